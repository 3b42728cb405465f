/*
 * Binds the detail screen layout, whose CoordinatorLayout root holds an app bar with a collapsing
 * toolbar, title texts, back and share buttons, a cover image and a scrolling body text. The
 * one-argument inflate has no parent and never attaches; the three-argument form inflates and then
 * calls bind. bind checks ten child views by id in order and treats the root itself as the
 * coordinator layout. It throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding {
  private final CoordinatorLayout rootView;

  public final TextView titleText;

  public final Button backButton;

  public final AppBarLayout appBar;

  public final TextView collapsedTitle;

  public final TextView subtitleText;

  public final Button shareButton;

  public final MyImageView coverImage;

  public final NestedScrollView scrollView;

  public final TextView bodyText;

  /**
   * Receives the collapsing toolbar, and the root a second time as coordinatorLayout, along with
   * the other views. It stores only the root and nine views, so those two arguments are checked in
   * bind but not kept.
   */
  private DetailScreenBinding(CoordinatorLayout rootView, TextView titleText,
      Button backButton, AppBarLayout appBar,
      TextView collapsedTitle, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, TextView subtitleText,
      Button shareButton, MyImageView coverImage,
      NestedScrollView scrollView, TextView bodyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.appBar = appBar;
    this.collapsedTitle = collapsedTitle;
    this.subtitleText = subtitleText;
    this.shareButton = shareButton;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent layout params apply and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching happens through addView and needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds2.detailScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      id = ViewIds.detailTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.collapsedTitle;
      TextView collapsedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      // The collapsing toolbar must exist for binding to succeed, even though only the constructor
      // receives it and no field keeps it.
      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup is needed because the root passed in is used directly. This cast throws
      // ClassCastException for a root that is not a CoordinatorLayout, and it does so before the
      // remaining five ids are searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The subtitleText field is filled from the view with id ViewIds.captionText, so a missing
      // caption is reported under that id.
      id = ViewIds.captionText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      MyImageView coverImage = (MyImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast again here, which cannot fail
      // once the earlier cast has passed.
      return new DetailScreenBinding((CoordinatorLayout) rootView, titleText, backButton, appBar,
          collapsedTitle, collapsingToolbar, coordinatorLayout, subtitleText, shareButton,
          coverImage, scrollView, bodyText);
    }
    // Only a break reaches this point, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
