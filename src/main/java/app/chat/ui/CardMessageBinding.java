/*
 * Binds the views of the ChatLayoutIds.cardMessage layout, whose root must be a FrameLayout.
 * inflate creates the tree unattached, optionally adds it to the parent, and hands the root to
 * bind. bind requires five child views by id plus the root cast, yet the binding keeps only
 * avatarImage, messageContainer and timeText. Any absent child makes bind throw a
 * NullPointerException that names the missing id.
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

/** View binding for layout ChatLayoutIds.cardMessage */
public final class CardMessageBinding {
  private final FrameLayout rootView;

  public final ImageView avatarImage;

  public final FrameLayout messageContainer;

  public final TextView timeText;

  /**
   * captionText, bubble and messageText are required by bind but not stored, so callers cannot
   * reach them through this binding.
   */
  private CardMessageBinding(FrameLayout rootView, ImageView avatarImage,
      TextView captionText, CardRelativeLayout bubble, FrameLayout messageContainer,
      TextViewWithCustomLinkMovement messageText, TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.messageContainer = messageContainer;
    this.timeText = timeText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.cardMessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks avatarImage, captionText, bubble, messageText and timeText in that order. id is set
   * before each lookup, so the thrown message names the first missing one.
   */
  public static CardMessageBinding bind(View rootView) {
    int id;
    missingId: {
      // avatarImage is the view found under ChatViewIds.bubbleIcon.
      id = ChatViewIds.bubbleIcon;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ChatViewIds.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ChatViewIds.bubble;
      // The bubble view must be a CardRelativeLayout; a view of another type under this id throws
      // ClassCastException instead of the missing-id message.
      CardRelativeLayout bubble = (CardRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // messageContainer is the root itself, so it is the same object getRoot returns and cannot
      // be reported as missing.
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

      return new CardMessageBinding((FrameLayout) rootView, avatarImage, captionText, bubble,
          messageContainer, messageText, timeText);
    }
    // getResourceName turns the last assigned id, the one that failed, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
