/*
 * Wraps a header layout with an icon, a label, an action button, a counter text and a FlowLayout
 * of tags. inflate builds the tree and passes its root to bind, which finds the five children in
 * order and throws naming the first one missing. The root must be a LinearLayout, returned by
 * getRootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.apmem.tools.layouts.FlowLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderFlowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FlowLayout tagLayout;

  private HeaderFlowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull Button actionButton, @NonNull TextView counterText,
      @NonNull FlowLayout tagLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.tagLayout = tagLayout;
  }

  /**
   * Among the bindings in this package, only this one names its root accessor getRootLayout rather
   * than getRoot.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static HeaderFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams. Passing
    // false keeps the addView branch from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the header root itself; attaching by hand requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds2.headerFlow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it identifies the child that
    // was missing, e.g. ViewIds.headerCounterText when only the counter is absent.
    missingId: {
      id = ViewIds.headerIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.headerLabelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.headerActionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.headerCounterText;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.headerTagLayout;
      // FlowLayout comes from an external layout library; a view under this id of any other type
      // fails the cast with ClassCastException.
      FlowLayout tagLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The root cast happens last, after all five children are confirmed present.
      return new HeaderFlowBinding((LinearLayout) rootView, iconImage, labelText, actionButton,
          counterText, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
