/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout.
 * inflate creates the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order, then either builds the binding or throws, naming the first id it could not find.
 * The app bar and the view under RefScreen.description must exist but are not kept, and the other
 * views end up in the public fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.boot.LayoutIds;
import boot.RefScreen;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Found under RefScreen.heading, while subtitle holds the view under RefScreen.title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton lastButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the view found under RefScreen.caption, not the one under RefScreen.description.
   */
  @NonNull
  public final TextView caption;

  /**
   * Receives both the description view (caption) and the caption view (caption1), but only
   * caption1 is stored and appbar is dropped.
   */
  private ImageButtonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
                              @NonNull Button button,
                              @NonNull TextView title,
                              @NonNull TextView caption,
      @NonNull ImageButton firstButton,
      @NonNull ImageButton secondButton,
                              @NonNull ImageButton thirdButton,
                             @NonNull TextView subtitle,
                              @NonNull Toolbar toolbar,
                              @NonNull TextView caption1, @NonNull ImageButton lastButton) {
    this.rootView = rootView;
      this.button = button;
      this.title = title;
      this.firstButton = firstButton;
    this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.caption = caption1;
    this.lastButton = lastButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params during inflation. Attaching is done separately, so
    // bind always receives the layout root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.layoutMessageTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = RefScreen.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = RefScreen.actionButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = RefScreen.heading;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = RefScreen.description;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }


      id = RefScreen.firstImageButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = RefScreen.secondImageButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = RefScreen.thirdImageButton;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = RefScreen.title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = RefScreen.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = RefScreen.caption;
      TextView caption1 = ViewBindings.findChildViewById(rootView, id);
      if (caption1 == null) {
        break missingId;
      }

      id = RefScreen.lastImageButton;
      ImageButton lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and it is
      // reached only after every child was found.
      return new ImageButtonsBinding((CoordinatorLayout) rootView, appbar, button, title, caption, firstButton, secondButton, thirdButton, subtitle, toolbar, caption1, lastButton);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
