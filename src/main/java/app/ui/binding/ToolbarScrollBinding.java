/*
 * Gives typed access to the views of the toolbar_scroll layout: inflate builds the tree and bind
 * resolves twelve required children by id before calling the private constructor. Lookups stop at
 * the first absent view, and its resource name goes into a NullPointerException. The root is cast
 * to LinearLayout only after all lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.ui.widget.NestedScrollView;

import resources.IdRes;
import resources.LayoutRes;

public final class ToolbarScrollBinding {
  /**
   * The inflated root, cast in bind and returned by getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Each public view field holds the view whose id matches its own name, for example captionText
   * from caption_text; actionButton comes from action_button.
   */
  public final TextView captionText;

  public final TextView detailText;

  public final Button actionButton;

  public final TextView footerText;

  public final TextView hintText;

  public final TextView labelText;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Called only from bind after every lookup has returned non-null, so every field is non-null.
   */
  private ToolbarScrollBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText,
      @NonNull TextView detailText, @NonNull Button actionButton, @NonNull TextView footerText,
      @NonNull TextView hintText, @NonNull TextView labelText, @NonNull TextView subtitleText,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.detailText = detailText;
    this.actionButton = actionButton;
    this.footerText = footerText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is done by the addView below.
    View root = inflater.inflate(LayoutRes.toolbar_scroll, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarScrollBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = IdRes.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // appbar_layout and scroll_view must both exist for bind to succeed, but neither is passed
      // to the constructor.
      id = IdRes.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = IdRes.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = IdRes.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = IdRes.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = IdRes.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = IdRes.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after all
      // twelve lookups have passed.
      return new ToolbarScrollBinding((LinearLayout) rootView, captionText, detailText, actionButton,
          footerText, hintText, labelText, subtitleText, toolbar, titleText, valueText);
    }
    // getResourceName returns package:type/entry, so a missing value_text gives a message ending
    // in id/value_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
