/*
 * Binds a recommendation layout under a CoordinatorLayout root and exposes iDontLikeButton,
 * likeButton, an image, a LinearLayout placeholder, and title and body text. inflate builds the
 * views and hands them to bind. bind checks the root type first and then resolves six children by
 * id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public final class RecommendationBinding {
  private final CoordinatorLayout rootView;

  public final Button iDontLikeButton;

  public final ImageView imageView;

  public final Button likeButton;

  public final LinearLayout placeholderView;

  public final TextView text;

  public final TextView title;

  /**
   * contentBox is the same object as rootView, produced by the cast at the start of bind.
   */
  private RecommendationBinding(CoordinatorLayout rootView, CoordinatorLayout contentBox,
      Button iDontLikeButton, ImageView imageView, Button likeButton,
      LinearLayout placeholderView, TextView text, TextView title) {
    this.rootView = rootView;
    this.iDontLikeButton = iDontLikeButton;
    this.imageView = imageView;
    this.likeButton = likeButton;
    this.placeholderView = placeholderView;
    this.text = text;
    this.title = title;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RecommendationBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting the root before any lookup means a root that is not a CoordinatorLayout fails at
      // once with ClassCastException, and no child is searched.
      CoordinatorLayout contentBox = (CoordinatorLayout) rootView;

      // Each step sets id and then breaks on null, so the message after the block names the first
      // missing view. With iDontLikeButton and imageView found but likeButton absent, it reports
      // ResourceIds.likeButton and skips the last three lookups.
      id = ResourceIds.iDontLikeButton;
      Button iDontLikeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (iDontLikeButton == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.likeButton;
      Button likeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = ResourceIds.placeholderView;
      LinearLayout placeholderView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The text and title fields come from the resource ids textTextView and titleTextView.
      id = ResourceIds.textTextView;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.titleTextView;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecommendationBinding((CoordinatorLayout) rootView, contentBox, iDontLikeButton,
          imageView, likeButton, placeholderView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecommendationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecommendationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens before bind, so if bind throws, the inflated view remains in parent.
    View view = inflater.inflate(LayoutIds.recommendation, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return RecommendationBinding.bind(view);
  }
}
