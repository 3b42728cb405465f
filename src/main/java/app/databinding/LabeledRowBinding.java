/*
 * Binds the labeled_row layout, a LinearLayout row with a label TextView and a MyTextView value.
 * bind requires label_text, value_text and hint_text to be found under the root and throws for the
 * first one missing. inflate inflates the layout and passes the root through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.widget.MyTextView;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class LabeledRowBinding {

  private final LinearLayout rootView;

  public final TextView labelText;

  /**
   * Is the root view itself, so this field and getRoot return the same LinearLayout.
   */
  public final LinearLayout rowLayout;

  public final MyTextView valueText;

  private LabeledRowBinding(LinearLayout rootView, TextView labelText, LinearLayout rowLayout,
      MyTextView valueText, TextView hintText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.rowLayout = rowLayout;
    this.valueText = valueText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout for rowLayout only after label_text is found. A root of
   * another type therefore gives a ClassCastException only when label_text exists. A missing
   * value_text or hint_text still aborts the bind with that id in the message.
   */
  public static LabeledRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.label_text;
      TextView labelText = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      LinearLayout rowLayout = (LinearLayout) rootView;

      id = ViewIds.value_text;
      MyTextView valueText = ViewBindings.<MyTextView>findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new LabeledRowBinding((LinearLayout) rootView, labelText, rowLayout, valueText,
          hintText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LabeledRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself; addView runs only for
    // attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.labeled_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
