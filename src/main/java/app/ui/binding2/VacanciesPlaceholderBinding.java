/*
 * Binds a placeholder layout under a ConstraintLayout root that holds a button, an image and a
 * title, plus two Guideline views. bind requires all five children, guidelines included, and fails
 * on the first one absent. The binding exposes only the button, image and title. inflate takes a
 * parent and an attach flag, inflates the layout and returns the result of bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public final class VacanciesPlaceholderBinding {
  private final ConstraintLayout rootView;

  public final Button goToVacanciesButton;

  public final ImageView placeholderImage;

  public final TextView titleTextView;

  private VacanciesPlaceholderBinding(ConstraintLayout rootView, Guideline bottomEdgeGuideline,
      Button goToVacanciesButton, ImageView placeholderImage, TextView titleTextView,
      Guideline topEdgeGuideline) {
    this.rootView = rootView;
    this.goToVacanciesButton = goToVacanciesButton;
    this.placeholderImage = placeholderImage;
    this.titleTextView = titleTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VacanciesPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      // The guidelines are looked up like any child, so a layout missing either one fails binding
      // with its name in the message, even though no field holds it.
      id = ResourceIds.bottomEdgeGuideline;
      Guideline bottomEdgeGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomEdgeGuideline == null) {
        break missingId;
      }

      id = ResourceIds.goToVacanciesButton;
      Button goToVacanciesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToVacanciesButton == null) {
        break missingId;
      }

      id = ResourceIds.placeholderImage;
      ImageView placeholderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = ResourceIds.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This is the last lookup: reaching the constructor below means all five ids resolved and
      // each view had the expected type.
      id = ResourceIds.topEdgeGuideline;
      Guideline topEdgeGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topEdgeGuideline == null) {
        break missingId;
      }

      return new VacanciesPlaceholderBinding((ConstraintLayout) rootView, bottomEdgeGuideline,
          goToVacanciesButton, placeholderImage, titleTextView, topEdgeGuideline);
    }
    // Example: with the bottom guideline and button present but placeholderImage absent, id is
    // ResourceIds.placeholderImage here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VacanciesPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below. A non-null parent still supplies layout
    // parameters, and a true flag with a null parent throws NullPointerException before bind runs.
    View view = inflater.inflate(LayoutIds.vacanciesPlaceholder, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return VacanciesPlaceholderBinding.bind(view);
  }
}
