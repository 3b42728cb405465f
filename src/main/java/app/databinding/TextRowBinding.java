/*
 * Wraps a LinearLayout row holding a single custom text view. inflate creates it and bind finds
 * that view, throwing with its resource name if the lookup returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.widget.MyTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView messageText;

  private TextRowBinding(@NonNull LinearLayout rootView, @NonNull MyTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the row root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds2.textRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // A single required child needs no labeled block; a view with this id that is not a MyTextView
    // fails the cast instead.
    int id = ViewIds.messageText;
    MyTextView messageText = (MyTextView) ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast to LinearLayout happens only after the message text view is found.
    return new TextRowBinding((LinearLayout) rootView, messageText);
  }
}
