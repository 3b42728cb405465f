/*
 * Binds the views of the ChatLayoutIds.cardAction layout, whose root must be a CardRelativeLayout.
 * inflate creates the tree unattached, optionally adds it to the parent, and passes the root to
 * bind. bind requires four child views by id and the root cast, but the binding exposes only the
 * action button and titleText besides the root. A missing child ends in a NullPointerException
 * naming its resource name.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.cardAction */
public final class CardActionBinding {
  private final CardRelativeLayout rootView;

  public final Button actionButton;

  public final TextView titleText;

  /**
   * Only actionButton and titleText are stored; cardIcon, card and messageText must be found by
   * bind but are then dropped.
   */
  private CardActionBinding(CardRelativeLayout rootView, Button actionButton,
      ImageView cardIcon, CardRelativeLayout card, TextView messageText,
      TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  public CardRelativeLayout getRoot() {
    return rootView;
  }

  public static CardActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.cardAction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks actionButton, cardIcon, messageText and titleText in order. The first absent one is named
   * in the NullPointerException.
   */
  public static CardActionBinding bind(View rootView) {
    int id;
    missingId: {
      // The button that becomes actionButton is looked up under ChatViewIds.cardButton.
      id = ChatViewIds.cardButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ChatViewIds.cardIcon;
      ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // card is the root itself, cast rather than looked up, so it is never reported as missing; a
      // root of another type throws ClassCastException here, before messageText is checked.
      CardRelativeLayout card = (CardRelativeLayout) rootView;

      id = ChatViewIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // titleText holds the view found under ChatViewIds.timeText.
      id = ChatViewIds.timeText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardActionBinding((CardRelativeLayout) rootView, actionButton, cardIcon, card,
          messageText, titleText);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
