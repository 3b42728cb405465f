/*
 * Holds view ids for this package's code to look views up by. Several of them are also reachable
 * under other names in SlotStateUtils.
 */
package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ChatViewIds {
    public static final int actionButton = R.id.actionButton;
    /**
     * SlotStateUtils.sendButton holds this same id, so a click check against either constant
     * matches this view.
     */
    public static final int actionIcon = R.id.actionIcon;
    public static final int appBar = R.id.appBar;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int bodyText = R.id.bodyText;
    public static final int bubble = R.id.bubble;
    public static final int bubbleIcon = R.id.bubbleIcon;
    public static final int bubbleImage = R.id.bubbleImage;
    public static final int captionText = R.id.captionText;
    public static final int cardButton = R.id.cardButton;
    public static final int cardIcon = R.id.cardIcon;
    public static final int footerText = R.id.footerText;
    public static final int inputDivider = R.id.inputDivider;
    /**
     * Same value as SlotStateUtils.avatarButton.
     */
    public static final int inputEndIcon = R.id.inputEndIcon;
    public static final int inputPanel = R.id.inputPanel;
    /**
     * Same value as SlotStateUtils.attachButton.
     */
    public static final int inputStartIcon = R.id.inputStartIcon;
    public static final int messageInput = R.id.messageInput;
    public static final int messageList = R.id.messageList;
    public static final int messageText = R.id.messageText;
    public static final int replyAuthor = R.id.replyAuthor;
    public static final int replyLine = R.id.replyLine;
    public static final int replyText = R.id.replyText;
    public static final int statusText = R.id.statusText;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    /**
     * Same value as SlotStateUtils.profileButton.
     */
    public static final int toolbarAvatar = R.id.toolbarAvatar;
    /**
     * Same value as SlotStateUtils.complainButton.
     */
    public static final int toolbarIcon = R.id.toolbarIcon;
}
