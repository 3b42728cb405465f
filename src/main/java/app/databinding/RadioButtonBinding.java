/*
 * Binds the radio_button layout, whose root is itself a RadioButton with no child views to look
 * up, so bind only null-checks and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.res.LayoutIds2;

public final class RadioButtonBinding {

  private final RadioButton rootView;

  private RadioButtonBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  public RadioButton getRoot() {
    return rootView;
  }

  /**
   * A null root throws with the message rootView. A root that is not a RadioButton fails the cast
   * with ClassCastException.
   */
  public static RadioButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioButtonBinding((RadioButton) rootView);
  }

  public static RadioButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
