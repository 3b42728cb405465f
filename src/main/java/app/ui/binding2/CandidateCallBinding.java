/*
 * Gives typed access to the candidate call layout's info text and close button. bind looks up six
 * child views in a fixed order (title, info, photo, close button, guideline, logo) and stops at
 * the first one that is absent, turning its id into a readable name for the exception. Only when
 * all six exist does it build the binding around the FrameLayout root. inflate always routes
 * through bind, so an inflated binding has passed the same checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CandidateCallBinding {
  private final FrameLayout root;

  /**
   * Bound to the view with id candidateCallInfo, not the one with id callTitle.
   */
  public final TextView callInfo;

  public final ImageView closeButton;

  private CandidateCallBinding(@NonNull FrameLayout rootView, @NonNull TextView callTitle,
      @NonNull TextView candidateCallInfo, @NonNull ImageView candidatePhoto,
      @NonNull ImageView closeButton, @NonNull Guideline photoBarrier,
      @NonNull ImageView vkLogoIcon) {
    this.root = rootView;
    this.callInfo = candidateCallInfo;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CandidateCallBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      id = ResourceIds.callTitle;
      TextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = ResourceIds.candidateCallInfo;
      TextView candidateCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (candidateCallInfo == null) {
        break missingId;
      }

      id = ResourceIds.candidatePhoto;
      ImageView candidatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (candidatePhoto == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.photoBarrier;
      // findChildViewById returns its result as whatever type it is assigned to, so a view under
      // this id that is not a Guideline throws a ClassCastException here instead of breaking out.
      Guideline photoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (photoBarrier == null) {
        break missingId;
      }

      id = ResourceIds.vkLogoIcon;
      ImageView vkLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vkLogoIcon == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a FrameLayout
      // surfaces as a ClassCastException, not as a missing-view error.
      return new CandidateCallBinding((FrameLayout) rootView, callTitle, candidateCallInfo,
          candidatePhoto, closeButton, photoBarrier, vkLogoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CandidateCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself, so it returns the layout root; when
    // attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.layoutCandidateCall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
