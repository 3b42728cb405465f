/*
 * Wraps a layout whose root is a TwoTextView. inflate creates it unattached and adds it to the
 * parent when asked. bind casts that root and keeps the same instance as both root and text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutIds2;

import com.bellalor.core.ui.widget.TwoTextView;

public final class TwoTextViewBinding {
  private final TwoTextView root;

  public final TwoTextView text;

  private TwoTextViewBinding(TwoTextView root, TwoTextView text) {
    this.root = root;
    this.text = text;
  }

  public TwoTextView getRoot() {
    return root;
  }

  public static TwoTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.twoTextViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextViewBinding bind(View rootView) {
    // A null root fails here with a named message; a non-null root of another view type fails at
    // the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TwoTextView text = (TwoTextView) rootView;
    return new TwoTextViewBinding((TwoTextView) rootView, text);
  }
}
