/*
 * Wraps a layout whose root is itself the only bound view. inflate builds it unattached and adds
 * it to the parent on request. bind casts the root to TextView and stores the same object as both
 * root and text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds2;

public final class TextBinding {
  private final TextView root;

  public final TextView text;

  private TextBinding(TextView root, TextView text) {
    this.root = root;
    this.text = text;
  }

  public TextView getRoot() {
    return root;
  }

  public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.textLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextBinding bind(View rootView) {
    // A null root is rejected with a message naming the argument, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;
    return new TextBinding((TextView) rootView, text);
  }
}
