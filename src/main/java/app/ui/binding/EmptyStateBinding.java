/*
 * Gives typed access to the views of the empty_state layout. inflate builds the tree detached,
 * adds it to a parent only when asked, and hands it to bind. bind resolves every required id
 * beneath the root and either returns an object holding the views or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class EmptyStateBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView subtitleText;

  /**
   * Refers to the same FrameLayout as the private root, because bind passes the root view into
   * both constructor slots.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The scroll view and toolbar layout arrive here but are not kept; bind still requires both, so
   * a layout lacking either throws instead of binding.
   */
  private EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull TextView subtitleText,
      @NonNull FrameLayout contentFrame, @NonNull TextView emptyText,
      @NonNull TextView titleText, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarLayout) {
    this.root = rootView;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToRoot false, the inflater uses the parent only to build layout
    // params for the new root. When attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(Layouts.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the view it was looking for,
    // so the code after the block reports exactly that one.
    missingId: {
      id = Ids.empty_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after empty_subtitle is found, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = Ids.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = Ids.empty_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.toolbar_layout;
      LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new EmptyStateBinding(root, subtitleText, root, emptyText, titleText,
          scrollView, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
