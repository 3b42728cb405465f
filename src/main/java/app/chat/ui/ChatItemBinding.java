package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.chatItem */
public final class ChatItemBinding {
  private final LinearLayout rootView;

  public final View replyLine;

  public final TextViewWithCustomLinkMovement replyText;

  public final TextView replyAuthor;

  public final CardRelativeLayout bubble;

  public final TextView timeText;

  private ChatItemBinding(LinearLayout rootView, View replyLine,
      TextViewWithCustomLinkMovement replyText, TextView replyAuthor,
      CardRelativeLayout bubble, TextView statusText, LinearLayout messageContainer,
      TextView timeText) {
    this.rootView = rootView;
    this.replyLine = replyLine;
    this.replyText = replyText;
    this.replyAuthor = replyAuthor;
    this.bubble = bubble;
    this.timeText = timeText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.chatItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks replyLine, replyText, replyAuthor, bubble, statusText and timeText in that order, and
   * statusText is required to bind. id is updated before each lookup, so the exception names the
   * first one missing.
   */
  public static ChatItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ChatViewIds.replyLine;
      View replyLine = ViewBindings.findChildViewById(rootView, id);
      if (replyLine == null) {
        break missingId;
      }

      id = ChatViewIds.replyText;
      TextViewWithCustomLinkMovement replyText =
          (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = ChatViewIds.replyAuthor;
      TextView replyAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyAuthor == null) {
        break missingId;
      }

      id = ChatViewIds.bubble;
      // Here bubble must be a CardRelativeLayout; the same ID is cast to other types in other
      // bindings.
      CardRelativeLayout bubble = (CardRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = ChatViewIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is used as the message container without a lookup, so it is never the reported
      // missing view. A non-LinearLayout root throws ClassCastException here, before timeText is
      // checked.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = ChatViewIds.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ChatItemBinding((LinearLayout) rootView, replyLine, replyText, replyAuthor, bubble,
          statusText, messageContainer, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
