package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;

/**
 * Binds a layout whose root is itself a TextView, so there are no child lookups.
 */
public final class TextItemBinding {
  private final TextView root;

  private TextItemBinding(TextView rootView) {
    this.root = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new TextItemBinding((TextView) rootView);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
