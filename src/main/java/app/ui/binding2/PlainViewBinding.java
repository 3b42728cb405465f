/*
 * Wraps an inflated view without any child lookups. bind only rejects a null root, and inflate
 * builds LayoutIds.layoutPlainView, optionally adds it to the parent and binds it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;

public final class PlainViewBinding {

  private final View rootView;

  private PlainViewBinding(final View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static PlainViewBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainViewBinding(rootView);
  }

  public static PlainViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // A true attachToParent requires a non-null parent; otherwise the parent only provides layout
    // parameters.
    final View root = inflater.inflate(LayoutIds.layoutPlainView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
