/*
 * Inflates or wraps the button-row layout and returns typed references to its LinearLayout root
 * and its one required Button. inflate builds the view tree, attaches it if asked, and then hands
 * it to bind, which throws as soon as the button is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding2 {
  private final LinearLayout rootView;

  public final Button actionButton;

  private ButtonRowBinding2(LinearLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonRowBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets parent supply layout params without adding the
    // view. Attaching is done by hand just below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds2.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonRowBinding2 bind(View rootView) {
    int id = ViewIds.rowButton;
    // There is only one lookup, so a failure message always names ViewIds.rowButton. A root that
    // is not a LinearLayout throws ClassCastException at the constructor call.
    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ButtonRowBinding2((LinearLayout) rootView, actionButton);
  }
}
