/*
 * Binds the ChatLayoutIds.linkMessage layout, whose LinearLayout root holds a link-movement text
 * view. inflate creates the tree unattached, optionally adds it to the parent, and calls bind,
 * which requires that one child by id and throws a NullPointerException naming the id when it is
 * absent.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.linkMessage */
public final class LinkBinding {
  private final LinearLayout rootView;

  public final TextViewWithCustomLinkMovement messageText;

  /**
   * messageContainer is the root itself and is not stored; getRoot already returns it.
   */
  private LinkBinding(LinearLayout rootView, LinearLayout messageContainer,
      TextViewWithCustomLinkMovement messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ChatLayoutIds.linkMessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinkBinding bind(View rootView) {
    // The root is cast before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before messageText is checked.
    LinearLayout messageContainer = (LinearLayout) rootView;

    int id = ChatViewIds.messageText;
    TextViewWithCustomLinkMovement messageText =
        (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
    // With one required view there is no labeled block; the missing case throws directly.
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LinkBinding((LinearLayout) rootView, messageContainer, messageText);
  }
}
