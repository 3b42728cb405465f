/*
 * Wraps a card layout holding a progress-aware network image, a title and a subtitle. inflate
 * builds the card and calls bind, which looks up the three children in order and stops at the
 * first one missing. The root must be a CardRelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardRelativeLayout;

import app.res.LayoutIds2;
import app.res.ViewIds;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding {
  @NonNull
  private final CardRelativeLayout rootView;

  @NonNull
  public final NetworkImageViewWithProgress progressImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardImageBinding(@NonNull CardRelativeLayout rootView,
      @NonNull NetworkImageViewWithProgress progressImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public CardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the card root; attaching is done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds2.cardImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out of this block jumps to the error path with id
    // still set to the child that was not found.
    missingId: {
      id = ViewIds.cardProgressImage;
      NetworkImageViewWithProgress progressImage =
          (NetworkImageViewWithProgress) ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new CardImageBinding((CardRelativeLayout) rootView, progressImage, titleText,
          subtitleText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
