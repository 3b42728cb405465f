/*
 * Binds the views of the ChatLayoutIds.messageBubble layout, whose root must be a FrameLayout.
 * inflate creates the tree unattached, optionally adds it to the parent, and calls bind. bind
 * requires an icon, a card container, a link-movement message text and a time text by id, treats
 * the root as the message container, and stores all but the icon. The first child not found makes
 * bind throw a NullPointerException naming that id's resource name.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.messageBubble */
public final class MessageBubbleBinding {
  private final FrameLayout rootView;

  public final CardRelativeLayout cardLayout;

  public final FrameLayout messageContainer;

  public final TextViewWithCustomLinkMovement messageText;

  public final TextView timeText;

  /**
   * bubbleIcon is required by bind but not stored, so it cannot be reached through this binding.
   */
  private MessageBubbleBinding(FrameLayout rootView, ImageView bubbleIcon,
      CardRelativeLayout cardLayout, FrameLayout messageContainer,
      TextViewWithCustomLinkMovement messageText, TextView timeText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MessageBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind needs; the parent is attached
    // separately when attachToParent is true.
    View root = inflater.inflate(ChatLayoutIds.messageBubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bubbleIcon, cardLayout, messageText, timeText. id is set before each one,
   * so the break reports the first null result.
   */
  public static MessageBubbleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ChatViewIds.bubbleIcon;
      ImageView bubbleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleIcon == null) {
        break missingId;
      }

      id = ChatViewIds.bubble;
      // cardLayout is the view found under ChatViewIds.bubble and must be a CardRelativeLayout.
      CardRelativeLayout cardLayout = (CardRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // messageContainer is the root itself, so messageContainer and getRoot refer to the same
      // view; a root of another type throws ClassCastException here, before messageText is
      // checked.
      FrameLayout messageContainer = (FrameLayout) rootView;

      id = ChatViewIds.messageText;
      TextViewWithCustomLinkMovement messageText =
          (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ChatViewIds.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new MessageBubbleBinding((FrameLayout) rootView, bubbleIcon, cardLayout, messageContainer,
          messageText, timeText);
    }
    // Reached only by a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
