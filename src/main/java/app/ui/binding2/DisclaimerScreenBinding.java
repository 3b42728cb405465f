/*
 * Binds the disclaimer screen layout: an app bar, a toolbar and a container whose own contents are
 * bound by CallDetectorBinding. bind resolves the three ids in order and turns the container view
 * into a nested binding before looking for the toolbar. It throws naming the first missing id, and
 * the one-argument inflate builds the layout detached with no parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DisclaimerScreenBinding {

  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CallDetectorBinding disclaimer;

  public final Toolbar toolbar;

  private DisclaimerScreenBinding(final CoordinatorLayout rootView, final AppBarLayout appbarLayout,
      final CallDetectorBinding disclaimerContainer, final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appbarLayout;
    this.disclaimer = disclaimerContainer;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DisclaimerScreenBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      AppBarLayout appbarLayout;
      id = ResourceIds.appbarLayout;
      appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout != null) {
        View disclaimer;
        id = ResourceIds.disclaimerContainer;
        disclaimer = ViewBindings.findChildViewById(rootView, id);
        if (disclaimer != null) {
          // The nested bind runs before the toolbar check, so a failure inside the container
          // surfaces from CallDetectorBinding.bind even if the toolbar is also missing; nothing
          // here catches it.
          CallDetectorBinding disclaimerBinding = CallDetectorBinding.bind(disclaimer);
          Toolbar toolbar;
          id = ResourceIds.toolbar;
          toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            return new DisclaimerScreenBinding((CoordinatorLayout) rootView, appbarLayout, disclaimerBinding, toolbar);
          }
        }
      }
      // Any null lookup lands here with id set to the failing resource, for example
      // ResourceIds.toolbar when only the toolbar is absent.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DisclaimerScreenBinding inflate(final LayoutInflater inflater) {
    // With a null parent, the inflater generates no layout parameters for the root, and attaching
    // is skipped.
    return inflate(inflater, null, false);
  }

  public static DisclaimerScreenBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layoutDisclaimerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
