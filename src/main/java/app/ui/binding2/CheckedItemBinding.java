/*
 * Wraps a layout whose root is itself a CheckedTextView, so no child lookup is needed and bind
 * only casts the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;

public final class CheckedItemBinding {
  private final CheckedTextView root;

  public final CheckedTextView textView;

  private CheckedItemBinding(CheckedTextView rootView, CheckedTextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @NonNull
  public CheckedTextView getRoot() {
    return root;
  }

  @NonNull
  public static CheckedItemBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this explicit check gives a
    // NullPointerException naming the parameter when the view is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and textView end up as the same object; a root of any other type throws a
    // ClassCastException here.
    CheckedTextView textView = (CheckedTextView) rootView;

    return new CheckedItemBinding((CheckedTextView) rootView, textView);
  }

  @NonNull
  public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutCheckedItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
