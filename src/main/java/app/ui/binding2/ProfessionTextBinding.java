/*
 * Binds a layout whose root is itself the text view, so no ids are searched and the root and
 * prefProfessionTextView refer to the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources3.LayoutIds;

public final class ProfessionTextBinding {

  private final TextView rootView;

  public final TextView prefProfessionTextView;

  private ProfessionTextBinding(final TextView rootView,
      final TextView prefProfessionTextView) {
    this.rootView = rootView;
    this.prefProfessionTextView = prefProfessionTextView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static ProfessionTextBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other view type, and both
    // constructor arguments are this one reference.
    final TextView prefProfessionTextView = (TextView) rootView;
    return new ProfessionTextBinding((TextView) rootView, prefProfessionTextView);
  }

  public static ProfessionTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens explicitly below.
    final View root = inflater.inflate(LayoutIds.layoutProfessionText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
