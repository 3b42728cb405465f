/*
 * Binds the button card layout: inflate builds LayoutIds2.layoutButtonCard, adds it to the parent
 * when asked and passes the root to bind. bind requires a cardButton child, a CardRelativeLayout
 * root and a cardTitleText child, in that order, and throws NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonCardBinding {
  private final CardRelativeLayout rootView;

  public final Button actionButton;

  /**
   * The second CardRelativeLayout and the TextView are accepted but not stored; only the root and
   * the button become fields.
   */
  private ButtonCardBinding(CardRelativeLayout paramCardRelativeLayout1, Button paramButton, CardRelativeLayout paramCardRelativeLayout2, TextView paramTextView) {
    this.rootView = paramCardRelativeLayout1;
    this.actionButton = paramButton;
  }

  public static ButtonCardBinding bind(View paramView) {
    int i = ViewIds.cardButton;
    Button button = (Button)ViewBindings.findChildViewById(paramView, i);
    if (button != null) {
      // The root is cast after the button is found but before the title lookup, so a wrong root
      // type throws ClassCastException even when the title is also missing.
      CardRelativeLayout cardRelativeLayout = (CardRelativeLayout)paramView;
      i = ViewIds.cardTitleText;
      TextView textView = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView != null)
        return new ButtonCardBinding((CardRelativeLayout)paramView, button, cardRelativeLayout, textView); 
    } 
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * With paramBoolean true, paramViewGroup must be non-null, because addView is called on it.
   */
  public static ButtonCardBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds2.layoutButtonCard, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public CardRelativeLayout getRoot() {
    return this.rootView;
  }
}
