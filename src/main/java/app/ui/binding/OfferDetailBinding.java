/*
 * Binds the offer_detail layout, whose root is a RelativeLayout, to typed fields for its title,
 * button, dividers and text views. Both inflate overloads end in bind, and bind can also take a
 * root inflated elsewhere. bind checks each required id in a fixed order and either builds the
 * binding or throws with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the children of the offer_detail layout. Names are positional: textView1 is label_text,
 * textView2 offer_terms, textView3 offer_description, dividerView2 bottom_divider, footerText bottom_text.
 */
public final class OfferDetailBinding {
  /**
   * Root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final Button actionButton;

  public final View dividerView2;

  public final View dividerView;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView titleText;

  public final TextView footerText;

  /**
   * Private and reached only from bind after all lookups succeeded, so every stored field is
   * non-null; parameters follow bind's lookup order.
   */
  private OfferDetailBinding(RelativeLayout rootView, TextView textView, View dividerView,
      TextView titleText, Button actionButton, RelativeLayout root, TextView textView1,
      TextView textView2, TextView textView3, View dividerView2, TextView captionText,
      TextView footerText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.dividerView2 = dividerView2;
    this.footerText = footerText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a container itself.
   */
  public static OfferDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException; the
   * view is added before bind runs, so it stays in parent if bind fails.
   */
  public static OfferDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfferDetailBinding bind(View rootView) {
    // Looks up the required children in order; the first missing one is reported by its id.
    int id;
    // All ten ids are required, including offer_label and bottom_caption, which no field
    // keeps. Removing any of them from the layout makes bind throw.
    missingId: {
      id = IdRes.offer_label;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdRes.offer_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.offer_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.offer_button;
      // offer_button must be a Button or a subclass; any other class fails this cast with
      // ClassCastException.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast runs only after offer_label, offer_divider, offer_title and offer_button are
      // found, so a wrong root class shows up as ClassCastException only when those four exist.
      RelativeLayout root = (RelativeLayout) rootView;

      id = IdRes.label_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.offer_terms;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = IdRes.offer_description;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = IdRes.bottom_divider;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = IdRes.bottom_caption;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = IdRes.bottom_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new OfferDetailBinding(root, textView, dividerView, titleText, actionButton, root,
          textView1, textView2, textView3, dividerView2, captionText, footerText);
    }
    // getResourceName turns the id into a package:type/entry name, for example one ending in
    // id/bottom_caption when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports the layout mismatch at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
