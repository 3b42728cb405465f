/*
 * Wraps a detail row layout made of text views, a network image, two nested LinearLayouts and a
 * button. inflate creates the row and passes it to bind. bind runs eleven lookups in layout order
 * and builds the binding only when all succeed; otherwise it throws naming the first child not
 * found. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;

import app.res.LayoutIds2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final NetworkImageViewWithProgress photoImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView sixthText;

  private DetailRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull NetworkImageViewWithProgress photoImage,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull LinearLayout detailsLayout, @NonNull TextView fifthText,
      @NonNull LinearLayout actionLayout, @NonNull Button actionButton,
      @NonNull TextView sixthText, @NonNull TextView seventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.photoImage = photoImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.detailsLayout = detailsLayout;
    this.fifthText = fifthText;
    this.actionLayout = actionLayout;
    this.actionButton = actionButton;
    this.sixthText = sixthText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attachToRoot is false; parent only provides layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(LayoutIds2.detailRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first. If detailsLayout is absent, the first
    // five lookups succeed, the sixth breaks, and the message names ViewIds.detailsLayout.
    missingId: {
      id = ViewIds.detailFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.detailSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.detailPhotoImage;
      // A view under this id that is not a NetworkImageViewWithProgress fails the cast with
      // ClassCastException, not with the missing-view error.
      NetworkImageViewWithProgress photoImage =
          (NetworkImageViewWithProgress) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.detailThirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.detailFourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.detailsLayout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.detailFifthText;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewIds.detailActionLayout;
      // findChildViewById searches the whole subtree below the root, so views nested inside
      // detailsLayout or actionLayout are still found.
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.detailActionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.detailSixthText;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // This is the last required child; a layout lacking it fails to bind even when every earlier
      // lookup has succeeded.
      id = ViewIds.detailSeventhText;
      TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every field the constructor
      // sets holds a live view.
      return new DetailRowBinding2((LinearLayout) rootView, firstText, secondText, photoImage,
          thirdText, fourthText, detailsLayout, fifthText, actionLayout, actionButton, sixthText,
          seventhText);
    }
    // Only the first missing id is reported; later children are never searched once a break
    // happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
