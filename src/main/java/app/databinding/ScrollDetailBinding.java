/*
 * Wraps a scrolling detail layout whose root is a NestedScrollView holding title, subtitle and
 * body texts and two buttons. inflate builds the tree and bind finds the five children in order,
 * throwing naming the first missing one. The root itself is also exposed as scrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.widget.NestedScrollView;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  private ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button secondaryButton, @NonNull TextView bodyText,
      @NonNull Button primaryButton, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no attachment happens and the root's layout attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the scroll root because attachToRoot is false; the manual attach needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds2.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break path names the child that was not found, e.g.
    // ViewIds.scrollBodyText when only the body is missing.
    missingId: {
      id = ViewIds.scrollTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.scrollSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The secondary button must be present for binding to succeed, though no field keeps it.
      id = ViewIds.scrollSecondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.scrollBodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.scrollPrimaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // scrollView is the root itself, cast rather than looked up, so it and the root are the same
      // object.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Reached only when all five children were found; both root arguments are the same
      // NestedScrollView.
      return new ScrollDetailBinding((NestedScrollView) rootView, titleText, subtitleText,
          secondaryButton, bodyText, primaryButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
