/*
 * Binds the two_label layout's LinearLayout root and its labels to typed fields. inflate builds
 * the layout, optionally attaches it to the parent, and calls bind, which checks start_label,
 * end_label and value_label in that order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

/**
 * end_label is kept as textView (the header's click target) and value_label as textView2.
 * start_label must still exist, or bind throws.
 */
public final class TwoLabelBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  public final TextView textView2;

  private TwoLabelBinding(LinearLayout rootView, TextView textView1, TextView textView,
      TextView textView2) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws NullPointerException before
   * bind runs.
   */
  public static TwoLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.two_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoLabelBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = IdRes.start_label;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.end_label;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdRes.value_label;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only after all three labels are found, so a root that is not a
      // LinearLayout surfaces as ClassCastException and never as the missing-view message.
      return new TwoLabelBinding((LinearLayout) rootView, textView1, textView, textView2);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
