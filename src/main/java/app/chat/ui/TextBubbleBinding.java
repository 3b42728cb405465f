/*
 * Binds the views of the ChatLayoutIds.textBubble layout, whose root must be a LinearLayout.
 * inflate creates the tree unattached, optionally adds it to the parent, and calls bind, which
 * requires a card bubble, a link-movement text and a time text by id and treats the root as the
 * message container. Only linkText and timeText are exposed. An absent child makes bind throw a
 * NullPointerException naming the first missing id.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardLinearLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.textBubble */
public final class TextBubbleBinding {
  private final LinearLayout rootView;

  public final TextViewWithCustomLinkMovement linkText;

  public final TextView timeText;

  /**
   * bubble and messageContainer are required by bind but not stored; messageContainer is the same
   * object getRoot returns.
   */
  private TextBubbleBinding(LinearLayout rootView, CardLinearLayout bubble,
      LinearLayout messageContainer, TextViewWithCustomLinkMovement linkText,
      TextView timeText) {
    this.rootView = rootView;
    this.linkText = linkText;
    this.timeText = timeText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.textBubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires bubble, linkText and timeText, checked in that order. The first absent one is
   * named in the NullPointerException.
   */
  public static TextBubbleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ChatViewIds.bubble;
      // The bubble must be a CardLinearLayout; a view of another type under this id throws
      // ClassCastException instead of the missing-id message.
      CardLinearLayout bubble = (CardLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it is never reported missing; a root of another type
      // throws ClassCastException here, before linkText is checked.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = ChatViewIds.messageText;
      // linkText is the view found under ChatViewIds.messageText.
      TextViewWithCustomLinkMovement linkText =
          (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ChatViewIds.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new TextBubbleBinding((LinearLayout) rootView, bubble, messageContainer, linkText,
          timeText);
    }
    // getResourceName converts the id left by the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
