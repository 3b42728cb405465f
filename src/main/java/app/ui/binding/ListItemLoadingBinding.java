package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.IdRes;

/**
 * Typed references to the three label and value rows, their dividers and the progress row of a
 * list item. The view is inflated elsewhere; this class offers only bind, no inflate.
 */
public final class ListItemLoadingBinding {
  public final View firstDivider;

  public final TextView firstLabelText;

  public final TextView firstValueText;

  public final View secondDivider;

  public final TextView secondLabelText;

  public final TextView secondValueText;

  public final View thirdDivider;

  public final TextView thirdLabelText;

  public final TextView thirdValueText;

  public final ProgressBar progressBar;

  public final TextView progressLabelText;

  public final TextView progressValueText;

  // the root layout is not kept
  private ListItemLoadingBinding(RelativeLayout rootView, View firstDivider,
      TextView firstLabelText, TextView firstValueText, View secondDivider,
      TextView secondLabelText, TextView secondValueText, View thirdDivider,
      TextView thirdLabelText, TextView thirdValueText, ProgressBar progressBar,
      TextView progressLabelText, TextView progressValueText) {
    this.firstDivider = firstDivider;
    this.firstLabelText = firstLabelText;
    this.firstValueText = firstValueText;
    this.secondDivider = secondDivider;
    this.secondLabelText = secondLabelText;
    this.secondValueText = secondValueText;
    this.thirdDivider = thirdDivider;
    this.thirdLabelText = thirdLabelText;
    this.thirdValueText = thirdValueText;
    this.progressBar = progressBar;
    this.progressLabelText = progressLabelText;
    this.progressValueText = progressValueText;
  }

  /**
   * Requires all twelve views under rootView and throws a NullPointerException naming the first
   * one missing, in the order below. rootView must also be a RelativeLayout.
   */
  public static ListItemLoadingBinding bind(View rootView) {
    // Tracks the latest lookup so the message after a break names the view that was missing.
    int id;
    missingId: {
      id = IdRes.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = IdRes.firstLabelText;
      TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = IdRes.firstValueText;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = IdRes.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = IdRes.secondLabelText;
      TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = IdRes.secondValueText;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = IdRes.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = IdRes.thirdLabelText;
      TextView thirdLabelText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabelText == null) {
        break missingId;
      }

      id = IdRes.thirdValueText;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = IdRes.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.progressLabelText;
      TextView progressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (progressLabelText == null) {
        break missingId;
      }

      id = IdRes.progressValueText;
      TextView progressValueText = ViewBindings.findChildViewById(rootView, id);
      if (progressValueText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type fails here with
      // a ClassCastException rather than a missing-view message. Arguments follow the constructor
      // order; swapped TextViews would still compile.
      return new ListItemLoadingBinding((RelativeLayout) rootView, firstDivider, firstLabelText,
          firstValueText, secondDivider, secondLabelText, secondValueText, thirdDivider,
          thirdLabelText, thirdValueText, progressBar, progressLabelText, progressValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
