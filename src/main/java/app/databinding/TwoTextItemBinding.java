/*
 * Binds a layout whose root is itself a TwoTextView, so there is no child lookup and bind never
 * reports a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutIds2;

import com.bellalor.core.ui.widget.TwoTextView;

import java.util.Objects;

public final class TwoTextItemBinding {
  private final TwoTextView rootView;

  public final TwoTextView contentView;

  private TwoTextItemBinding(TwoTextView rootView, TwoTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  public TwoTextView getRoot() {
    return rootView;
  }

  public static TwoTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching through addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds2.twoTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextItemBinding bind(View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView. A root that is
    // not a TwoTextView throws ClassCastException on the cast below.
    Objects.requireNonNull(rootView, "rootView");
    // The layout's root is itself the only bound view.
    TwoTextView contentView = (TwoTextView) rootView;
    return new TwoTextItemBinding(contentView, contentView);
  }
}
