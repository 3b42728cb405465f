/*
 * Binds the text_pair layout, a LinearLayout root with two required TextViews, first_text and
 * second_text. bind looks them up in that order before building the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds2;
import app.res.ViewIds;

public final class TextPairBinding {

  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TextPairBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing first_text throws before second_text is searched. If first_text exists and
   * second_text does not, id was reassigned to second_text and the message names it. The cast to
   * LinearLayout runs only once both are found.
   */
  public static TextPairBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.first_text;
      TextView firstText = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.second_text;
      TextView secondText = ViewBindings.<TextView>findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TextPairBinding((LinearLayout) rootView, firstText, secondText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static TextPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the layout root. addView runs only for
    // attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
