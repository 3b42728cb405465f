/*
 * Binds the home screen layout under a LinearLayout root: a CircleIndicator, a
 * DynamicHeightAutoViewPager, two buttons and a sign-in text view. inflate creates the views and
 * passes them to bind. bind resolves the five children in a fixed order and returns a binding only
 * if all are present.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import com.bellalor.core.ui.widget.CircleIndicator;
import com.bellalor.core.ui.widget.DynamicHeightAutoViewPager;

public final class HomeScreenBinding {
  private final LinearLayout rootView;

  public final CircleIndicator indicator;

  public final Button postVacancyButton;

  public final Button searchJobButton;

  /**
   * Looked up and typed as TextView, so any TextView subclass with this id, a Button included,
   * satisfies bind.
   */
  public final TextView signInButton;

  public final DynamicHeightAutoViewPager viewPager;

  private HomeScreenBinding(LinearLayout rootView, CircleIndicator indicator,
      Button postVacancyButton, Button searchJobButton, TextView signInBtn,
      DynamicHeightAutoViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.postVacancyButton = postVacancyButton;
    this.searchJobButton = searchJobButton;
    this.signInButton = signInBtn;
    this.viewPager = viewpager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeScreenBinding bind(View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so the exception after the block always
    // reports the first absent child. With indicator present and postVacancyButton absent, the
    // name of ResourceIds.postVacancyButton is reported and the three later lookups are skipped.
    missingId: {
      id = ResourceIds.indicator;
      CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.postVacancyButton;
      Button postVacancyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (postVacancyButton == null) {
        break missingId;
      }

      id = ResourceIds.searchJobButton;
      Button searchJobButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchJobButton == null) {
        break missingId;
      }

      // The resource id is signInBtn while the field is signInButton; bind and the constructor map
      // one to the other.
      id = ResourceIds.signInBtn;
      TextView signInButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = ResourceIds.viewpager;
      DynamicHeightAutoViewPager viewPager =
          (DynamicHeightAutoViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeScreenBinding((LinearLayout) rootView, indicator, postVacancyButton,
          searchJobButton, signInButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.homeScreen, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return HomeScreenBinding.bind(view);
  }
}
