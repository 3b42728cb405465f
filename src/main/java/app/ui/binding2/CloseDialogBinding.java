/*
 * Gives typed access to a dialog layout with a close button, a description text and a title text
 * under a LinearLayout root. bind looks them up in that order, stops at the first missing one and
 * throws with its resource name; otherwise all three become public fields. inflate, with or
 * without a parent, always returns through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CloseDialogBinding {
  private final LinearLayout root;

  public final Button closeButton;

  /**
   * Found under the id descriptionTextView.
   */
  public final TextView descriptionText;

  /**
   * Found under the id titleTextView.
   */
  public final TextView titleText;

  private CloseDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull TextView descriptionTextView, @NonNull TextView titleTextView) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionTextView;
    this.titleText = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloseDialogBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null the id to report is
    // already in place.
    missingId: {
      id = ResourceIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CloseDialogBinding((LinearLayout) rootView, closeButton, descriptionText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params on the root are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not parent; when asked,
    // the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.layoutCloseDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
