/*
 * Binds the views of the ChatLayoutIds.chatItem layout. inflate creates the tree unattached,
 * optionally adds it to the parent, and calls bind, which looks up a card container and three text
 * views by id and stores all four with the LinearLayout root. The first child not found stops the
 * lookups, and bind throws a NullPointerException naming that id's resource name.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.chatItem */
public final class ChatItemBinding {
  private final LinearLayout rootView;

  public final CardRelativeLayout cardLayout;

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView footerText;

  private ChatItemBinding(LinearLayout rootView, CardRelativeLayout cardLayout,
      TextView titleText, TextView bodyText, TextView footerText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call so root is the layout itself; the optional addView
    // happens separately afterwards.
    View root = inflater.inflate(ChatLayoutIds.chatItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bubble, titleText, bodyText and footerText in that order. id is updated before each
   * lookup, so the exception names the first one missing.
   */
  public static ChatItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ChatViewIds.bubble;
      // cardLayout is the view found under ChatViewIds.bubble and must be a CardRelativeLayout, or
      // the cast throws ClassCastException.
      CardRelativeLayout cardLayout = (CardRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ChatViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ChatViewIds.bodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ChatViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root that is not a LinearLayout.
      return new ChatItemBinding((LinearLayout) rootView, cardLayout, titleText, bodyText, footerText);
    }
    // Reached only by a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
