/*
 * Binds the views of one dialog layout to typed fields. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, and then passes the root to bind. bind
 * looks up the five required children by id in a fixed order and builds the holder only when all
 * of them are found. The first missing child stops the lookup, and its resource name goes into the
 * exception. The root is cast to LinearLayout, so the layout's top view must be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class DialogBinding {
  private final LinearLayout rootLayout;

  public final TextView title;

  public final MaterialButton actionButton;

  public final Button cancelButton;

  public final Button confirmButton;

  public final MaterialButton secondaryButton;

  private DialogBinding(LinearLayout rootLayout, TextView title, MaterialButton actionButton,
      Button cancelButton, Button confirmButton, MaterialButton secondaryButton,
      LinearLayout rootLayout2) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.secondaryButton = secondaryButton;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand so that the returned root is always the
    // inflated view, which bind needs; if attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(LayoutIds2.dialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves the labelled block early, skips construction and falls through to the error
    // path, with id still holding the id that was not found.
    missingId: {
      id = ViewIds.dialogTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.dialogActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.dialogCancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.dialogConfirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.dialogSecondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new DialogBinding((LinearLayout) rootView, title, actionButton, cancelButton, confirmButton, secondaryButton, (LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
