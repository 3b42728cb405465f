/*
 * Binds the simple_row layout's RelativeLayout root and its title, icon and subtitle views to
 * typed fields. Either inflate overload ends in bind, which looks up row_title, row_icon and
 * row_subtitle in that order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class SimpleRowBinding {
  private final RelativeLayout rootView;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Only bind calls this, passing its cast root for both root parameters, after all three lookups
   * succeeded.
   */
  private SimpleRowBinding(RelativeLayout rootView, RelativeLayout root, TextView titleText,
      ImageView iconImage, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root, which gets no
   * parent-derived layout params.
   */
  public static SimpleRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleRowBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException even when all three children exist.
      RelativeLayout root = (RelativeLayout) rootView;

      id = IdRes.row_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.row_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdRes.row_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SimpleRowBinding(root, root, titleText, iconImage, subtitleText);
    }
    // getResourceName makes the message name the id, for example one ending in id/row_icon if that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
