/*
 * Binds a photo item laid out in a LinearLayout with a caption TextView, a MaterialButton and a
 * NetworkImageViewWithProgress. inflate creates the tree and forwards it to bind. bind looks up
 * the three children in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final MaterialButton actionButton;

  public final NetworkImageViewWithProgress photoView;

  /**
   * The trailing root argument receives the same LinearLayout as rootView and is not stored.
   */
  private PhotoItemBinding(LinearLayout rootView, TextView titleText,
      MaterialButton actionButton, NetworkImageViewWithProgress photoView,
      LinearLayout root) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.photoView = photoView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent contributes only layout params here; attaching goes through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds2.photoItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoItemBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      // titleText is read from the id ViewIds.captionText, so a layout without that id fails at
      // this first step and reports it.
      id = ViewIds.captionText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.photoView;
      NetworkImageViewWithProgress photoView =
          (NetworkImageViewWithProgress) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Cast once and passed twice. A root that is not a LinearLayout throws ClassCastException
      // here, after all three children were found.
      LinearLayout linearLayout = (LinearLayout) rootView;
      return new PhotoItemBinding(linearLayout, titleText, actionButton, photoView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
