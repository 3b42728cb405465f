/*
 * Binds the button_row layout: a LinearLayout root holding one required button, reached through
 * inflate, which always goes on to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class ButtonRowBinding {

  private final LinearLayout rootView;

  public final Button button;

  private ButtonRowBinding(LinearLayout rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing button breaks out of the labeled block to the throw, whose message uses the resource
   * name of ViewIds.button. The root is cast to LinearLayout only once the button is found.
   */
  public static ButtonRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.button;
      Button button = ViewBindings.<Button>findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonRowBinding((LinearLayout) rootView, button);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * The parent only supplies layout params during inflation. The view is attached by addView only
   * when attachToParent is true, which then needs a non-null parent.
   */
  public static ButtonRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
