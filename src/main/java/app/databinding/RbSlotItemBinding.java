/*
 * Binds the slot item layout, whose root must be an RbSlot2ItemView. bind looks up the slotText,
 * slotButton, divider and slotImage children in that order and keeps them as titleText,
 * actionButton, divider and logoImage. inflate builds LayoutIds2.layoutRbSlotItem, adds it to the
 * parent when asked and calls bind. A layout missing any of the four views fails with a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.android.candidate.ui.view.ad.RbSlot2ItemView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RbSlotItemBinding {
  private final RbSlot2ItemView rootView;

  public final TextView titleText;

  public final Button actionButton;

  public final View divider;

  public final NetworkImageViewWithProgress logoImage;

  private RbSlotItemBinding(RbSlot2ItemView paramRbSlot2ItemView, TextView paramTextView, Button paramButton, View paramView, NetworkImageViewWithProgress paramNetworkImageViewWithProgress) {
    this.rootView = paramRbSlot2ItemView;
    this.titleText = paramTextView;
    this.actionButton = paramButton;
    this.divider = paramView;
    this.logoImage = paramNetworkImageViewWithProgress;
  }

  public static RbSlotItemBinding bind(View paramView) {
    int i = ViewIds.slotText;
    TextView textView = (TextView)ViewBindings.findChildViewById(paramView, i);
    if (textView != null) {
      i = ViewIds.slotButton;
      Button button = (Button)ViewBindings.findChildViewById(paramView, i);
      if (button != null) {
        i = ViewIds.divider;
        View view = ViewBindings.findChildViewById(paramView, i);
        if (view != null) {
          i = ViewIds.slotImage;
          NetworkImageViewWithProgress networkImageViewWithProgress = (NetworkImageViewWithProgress)ViewBindings.findChildViewById(paramView, i);
          if (networkImageViewWithProgress != null)
            return new RbSlotItemBinding((RbSlot2ItemView)paramView, textView, button, view, networkImageViewWithProgress); 
        } 
      } 
    } 
    // i still holds the id of the failed lookup; a layout without slotImage, for example, reports
    // ViewIds.slotImage.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The parent is passed with attachToRoot false so the root gets parent-generated layout params.
   * addView then attaches it only when paramBoolean is true, which needs a non-null parent.
   */
  public static RbSlotItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds2.layoutRbSlotItem, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public RbSlot2ItemView getRoot() {
    return this.rootView;
  }
}
