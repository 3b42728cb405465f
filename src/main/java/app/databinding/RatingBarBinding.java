/*
 * Wraps a LinearLayout holding a MaterialRatingBar. inflate builds the tree and bind finds the
 * single rating bar, throwing with its resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RatingBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRatingBar ratingBar;

  private RatingBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds2.ratingBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labeled block the other bindings use.
    int id = ViewIds.ratingBar;
    MaterialRatingBar ratingBar = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
    if (ratingBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the rating bar is found, so a missing bar is reported before a
    // wrong root type.
    return new RatingBarBinding((LinearLayout) rootView, ratingBar);
  }
}
