/*
 * Ties a card-option layout to typed references for its button, three image views and a text view.
 * inflate builds the layout from LayoutIds.layoutCardOption and hands the root to bind. bind looks
 * up each child by id in a fixed order and either returns a binding holding all five or throws
 * naming the first id it could not find. All references are final once built.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardOptionBinding {

  private final CardRelativeLayout rootView;

  public final Button button;

  public final ImageView cancelImage;

  public final ImageView image;

  public final ImageView imageBackground;

  public final TextView text;

  private CardOptionBinding(final CardRelativeLayout rootView, final Button button,
      final ImageView cancelImage, final ImageView image, final ImageView imageBackground,
      final TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.cancelImage = cancelImage;
    this.image = image;
    this.imageBackground = imageBackground;
    this.text = text;
  }

  public CardRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order button, cancelImage, image, imageBackground, text, and each searches
   * the root's children rather than the root itself. The root is cast to CardRelativeLayout only
   * after all five are found, so a root of another type fails with ClassCastException instead of
   * the missing-id message.
   */
  public static CardOptionBinding bind(final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      Button button;
      id = ResourceIds.button;
      button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        ImageView cancelImage;
        id = ResourceIds.cancelImage;
        cancelImage = ViewBindings.findChildViewById(rootView, id);
        if (cancelImage != null) {
          ImageView image;
          id = ResourceIds.image;
          image = ViewBindings.findChildViewById(rootView, id);
          if (image != null) {
            ImageView imageBackground;
            id = ResourceIds.imageBackground;
            imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground != null) {
              TextView text;
              id = ResourceIds.textTextView;
              text = ViewBindings.findChildViewById(rootView, id);
              if (text != null) {
                return new CardOptionBinding((CardRelativeLayout) rootView, button, cancelImage, image, imageBackground, text);
              }
            }
          }
        }
      }
      // Reached only when some lookup returned null. For example, if image is absent, id still
      // equals ResourceIds.image, so the message names that resource.
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardOptionBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed with attach false, so it supplies layout parameters without the
    // inflater attaching the view. Attaching is done explicitly below, which needs a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.layoutCardOption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
