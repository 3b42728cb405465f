/*
 * Binds the button-and-text layout, whose root must be a LinearLayout. bind requires the
 * textButton, descriptionText and titleText children in that order and throws NullPointerException
 * naming the first one missing. inflate builds LayoutIds2.layoutButtonText, adds it to the parent
 * when asked and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  public final TextView titleText;

  /**
   * titleText receives the last argument, the titleText view, not the descriptionText view passed before
   * it.
   */
  private ButtonTextBinding(LinearLayout paramLinearLayout, Button paramButton, TextView paramTextView1, TextView paramTextView2) {
    this.rootView = paramLinearLayout;
    this.actionButton = paramButton;
    this.titleText = paramTextView2;
  }

  public static ButtonTextBinding bind(View paramView) {
    int i = ViewIds.textButton;
    Button button = (Button)ViewBindings.findChildViewById(paramView, i);
    if (button != null) {
      // descriptionText must be present for bind to succeed even though no field keeps it.
      i = ViewIds.descriptionText;
      TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView1 != null) {
        i = ViewIds.titleText;
        TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
        // The root is cast to LinearLayout only after all three lookups succeed, so a missing
        // child is reported before a wrong root type.
        if (textView2 != null)
          return new ButtonTextBinding((LinearLayout)paramView, button, textView1, textView2); 
      } 
    } 
    // i names the id whose lookup failed. For example, a layout without titleText yields a message
    // with ViewIds.titleText's resource name.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * A null parent means the root receives no parent-generated layout params, and false keeps
   * addView from running.
   */
  public static ButtonTextBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false. Attaching happens only through addView when
   * paramBoolean is true, which requires a non-null paramViewGroup.
   */
  public static ButtonTextBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds2.layoutButtonText, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
