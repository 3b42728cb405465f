/*
 * Binds the views of the ChatLayoutIds.chatScreen layout: an app bar with toolbar, icon and
 * avatar, a message list, and an input panel with icons, dividers and an edit field. inflate
 * creates the tree and passes its root to bind, which checks twelve child ids in a fixed order and
 * then casts the root to LinearLayout. The constructor stores most views under different names and
 * drops appBar. If any child is absent, bind throws a NullPointerException naming the first
 * missing id.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.chat.ChatLayoutIds;
import com.bellalor.android.chat.ChatViewIds;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.MyToolbar;

import androidx.viewbinding.ViewBindings;

/** View binding for layout ChatLayoutIds.chatScreen */
public final class ChatScreenBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final ImageView attachButton;

  public final View divider;

  public final MyEditText inputField;

  public final View bottomDivider;

  public final ImageView sendButton;

  public final RecyclerView messageList;

  public final ImageView scrollDownButton;

  public final MyToolbar toolbar;

  public final ImageView menuButton;

  public final MyImageView avatarImage;

  /**
   * Parameters are stored under new names: inputPanel as contentLayout, inputStartIcon as
   * attachButton, inputDivider as divider, messageInput as inputField, inputEndIcon as sendButton,
   * actionIcon as scrollDownButton, toolbarIcon as menuButton, toolbarAvatar as avatarImage.
   * appBar is checked by bind but not kept.
   */
  private ChatScreenBinding(LinearLayout rootView, AppBarLayout appBar,
      LinearLayout inputPanel, ImageView inputStartIcon, View inputDivider,
      MyEditText messageInput, View bottomDivider, ImageView inputEndIcon,
      RecyclerView messageList, ImageView actionIcon, MyToolbar toolbar,
      ImageView toolbarIcon, MyImageView toolbarAvatar) {
    this.rootView = rootView;
    this.contentLayout = inputPanel;
    this.attachButton = inputStartIcon;
    this.divider = inputDivider;
    this.inputField = messageInput;
    this.bottomDivider = bottomDivider;
    this.sendButton = inputEndIcon;
    this.messageList = messageList;
    this.scrollDownButton = actionIcon;
    this.toolbar = toolbar;
    this.menuButton = toolbarIcon;
    this.avatarImage = toolbarAvatar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so addView is never called on null and the
   * layout is inflated without a parent.
   */
  public static ChatScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; passing true would return the parent
    // instead, which bind could not use.
    View root = inflater.inflate(ChatLayoutIds.chatScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatScreenBinding bind(View rootView) {
    int id;
    // The twelve lookups run in the order shown and id is updated before each, so the break leaves
    // id at the first view not found.
    missingId: {
      id = ChatViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ChatViewIds.inputPanel;
      LinearLayout inputPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = ChatViewIds.inputStartIcon;
      ImageView inputStartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputStartIcon == null) {
        break missingId;
      }

      id = ChatViewIds.inputDivider;
      // The dividers are plain Views, so no cast is applied and only their presence is checked.
      View inputDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputDivider == null) {
        break missingId;
      }

      id = ChatViewIds.messageInput;
      MyEditText messageInput = (MyEditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ChatViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ChatViewIds.inputEndIcon;
      ImageView inputEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputEndIcon == null) {
        break missingId;
      }

      id = ChatViewIds.messageList;
      RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = ChatViewIds.actionIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ChatViewIds.toolbar;
      // The toolbar must be a MyToolbar; a different view type under this id throws
      // ClassCastException rather than the missing-id message.
      MyToolbar toolbar = (MyToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ChatViewIds.toolbarIcon;
      ImageView toolbarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = ChatViewIds.toolbarAvatar;
      MyImageView toolbarAvatar = (MyImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatar == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a missing child is reported
      // before a wrong root type.
      return new ChatScreenBinding((LinearLayout) rootView, appBar, inputPanel, inputStartIcon,
          inputDivider, messageInput, bottomDivider, inputEndIcon, messageList, actionIcon, toolbar,
          toolbarIcon, toolbarAvatar);
    }
    // getResourceName converts the failing id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
