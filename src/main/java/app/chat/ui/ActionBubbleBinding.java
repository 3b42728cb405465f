/*
 * Binds the views of the ChatLayoutIds.actionBubble layout. inflate builds the view tree and
 * passes its root to bind, which finds a link-movement text view and a button by id and keeps both
 * with the LinearLayout root. If either child is absent, bind throws a NullPointerException naming
 * that id's resource name instead of returning a partial binding.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.TextViewWithCustomLinkMovement;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.actionBubble */
public final class ActionBubbleBinding {
  private final LinearLayout rootView;

  public final TextViewWithCustomLinkMovement messageText;

  public final Button actionButton;

  private ActionBubbleBinding(LinearLayout rootView,
      TextViewWithCustomLinkMovement messageText, Button actionButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActionBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so root is the inflated layout
    // itself rather than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ChatLayoutIds.actionBubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionBubbleBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, and
    // the code after the block reports that one.
    missingId: {
      id = ChatViewIds.messageText;
      TextViewWithCustomLinkMovement messageText =
          (TextViewWithCustomLinkMovement) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ChatViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ActionBubbleBinding((LinearLayout) rootView, messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
