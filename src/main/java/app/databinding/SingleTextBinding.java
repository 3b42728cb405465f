/*
 * Binds the single_text layout, whose root is a TextView, with no child lookups: bind checks for
 * null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds2;

public final class SingleTextBinding {

  private final TextView rootView;

  private SingleTextBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  /**
   * A null root throws a NullPointerException with message rootView before the cast is tried. A
   * root of another type fails the cast with ClassCastException.
   */
  public static SingleTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;
    return new SingleTextBinding((TextView) rootView, textView);
  }

  public static SingleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
