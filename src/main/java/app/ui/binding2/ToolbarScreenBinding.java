/*
 * Binds the toolbar screen layout, exposing the app bar, toolbar, close button, scroll view, two
 * dialog text views and the root container as public fields. bind performs six id lookups in order
 * and throws naming the first missing one. The container is not looked up; it is the root
 * FrameLayout, cast directly. Both inflate variants inflate without attaching and then bind, so
 * every binding returned has passed the checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScreenBinding {
  /**
   * The same FrameLayout as the container field, reached through getRoot.
   */
  private final FrameLayout root;

  public final AppBarLayout appBarLayout;

  public final Button closeButton;

  /**
   * The same object as root; bind never searches for it by id.
   */
  public final FrameLayout container;

  public final TextView dialogMessageText;

  public final TextView dialogText;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  private ToolbarScreenBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button closeButton, @NonNull FrameLayout container,
      @NonNull TextView dialogMessageText, @NonNull TextView dialogText,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.closeButton = closeButton;
    this.container = container;
    this.dialogMessageText = dialogMessageText;
    this.dialogText = dialogText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarScreenBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Because the cast happens here, before the remaining lookups, a root that is not a
      // FrameLayout throws a ClassCastException once the app bar and the close button have been
      // found. id is not updated because no lookup happens.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.dialogMessageText;
      TextView dialogMessageText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageText == null) {
        break missingId;
      }

      id = ResourceIds.dialogText;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and container are the same view, cast twice.
      return new ToolbarScreenBinding((FrameLayout) rootView, appBarLayout, closeButton, container,
          dialogMessageText, dialogText, scrollView, toolbar);
    }
    // For example, if the scroll view is missing, id was last set to ResourceIds.scrollView, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root's layout attributes are not resolved against a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the FrameLayout root; the manual add needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutToolbarScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
