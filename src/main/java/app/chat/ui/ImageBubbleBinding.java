/*
 * Binds the views of the ChatLayoutIds.imageBubble layout, whose root must be a LinearLayout.
 * inflate creates the tree unattached, optionally adds it to the parent, and calls bind. bind
 * requires a bubble container, an image view, a link-movement caption and a time text by id, and
 * treats the root as the message container; the binding exposes only thumbnail, captionText and
 * timeText. The first absent child makes bind throw a NullPointerException naming its id.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.imageBubble */
public final class ImageBubbleBinding {
  private final LinearLayout rootView;

  public final ImageView thumbnail;

  public final TextViewWithCustomLinkMovement captionText;

  public final TextView timeText;

  /**
   * bubble and messageContainer are required by bind but not stored; messageContainer is the same
   * object getRoot returns.
   */
  private ImageBubbleBinding(LinearLayout rootView, LinearLayout bubble,
      ImageView thumbnail, LinearLayout messageContainer,
      TextViewWithCustomLinkMovement captionText, TextView timeText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.captionText = captionText;
    this.timeText = timeText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.imageBubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires bubble, thumbnail, captionText and timeText, checked in that order. The first null
   * lookup is reported by its resource name.
   */
  public static ImageBubbleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ChatViewIds.bubble;
      // The bubble must be a LinearLayout here; a view of another type under this id throws
      // ClassCastException.
      LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = ChatViewIds.bubbleImage;
      // thumbnail is the view found under ChatViewIds.bubbleImage.
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // messageContainer is the root cast, not looked up, so it is never reported missing; a root
      // of another type throws ClassCastException here, before captionText is checked.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = ChatViewIds.messageText;
      // captionText is the view found under ChatViewIds.messageText and must be a
      // TextViewWithCustomLinkMovement.
      TextViewWithCustomLinkMovement captionText =
          (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ChatViewIds.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ImageBubbleBinding((LinearLayout) rootView, bubble, thumbnail, messageContainer,
          captionText, timeText);
    }
    // id holds the failing lookup's id only because each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
