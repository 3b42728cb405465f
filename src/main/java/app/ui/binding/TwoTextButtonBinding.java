/*
 * Binds the two_text_button layout's LinearLayout root to typed fields for its apply button, two
 * TwoTextView children, their container and a label. The one-argument inflate passes no parent and
 * no attaching; both overloads end in bind. bind checks five ids in order and either returns the
 * binding or throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.core.ui.widget.TwoTextView;
import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

public final class TwoTextButtonBinding {
  private final LinearLayout rootView;

  public final LinearLayout containerLayout;

  public final Button actionButton;

  /**
   * left_two_text_view and right_two_text_view must both be TwoTextView or a subclass, or the
   * casts in bind throw ClassCastException.
   */
  public final TwoTextView leftTextView;

  public final TwoTextView rightTextView;

  /**
   * Child label_text; OfferDetailBinding binds the same id, which causes no conflict because each
   * bind searches only under its own root.
   */
  public final TextView labelText;

  /**
   * Only bind calls this, after all five lookups succeeded, so every field is non-null.
   */
  private TwoTextButtonBinding(LinearLayout rootView, Button actionButton,
      TwoTextView leftTextView, TwoTextView rightTextView, LinearLayout containerLayout,
      TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  public static TwoTextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.two_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextButtonBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = IdRes.apply_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.left_two_text_view;
      TwoTextView leftTextView = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = IdRes.right_two_text_view;
      TwoTextView rightTextView = (TwoTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = IdRes.two_text_container;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = IdRes.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root class shows up as
      // ClassCastException only when all five children exist.
      return new TwoTextButtonBinding((LinearLayout) rootView, actionButton, leftTextView,
          rightTextView, containerLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
