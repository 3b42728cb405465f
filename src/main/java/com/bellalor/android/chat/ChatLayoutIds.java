/*
 * Holds layout resource ids for this package to inflate, one constant per layout file.
 */
package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ChatLayoutIds {
    public static final int actionBubble = R.layout.action_bubble;
    public static final int cardAction = R.layout.card_action;
    public static final int cardMessage = R.layout.card_message;
    /**
     * Points at chat_item, while ChatLayouts.chatItem points at chat_item2. The two constants name
     * different layouts and cannot replace each other.
     */
    public static final int chatItem = R.layout.chat_item;
    public static final int chatScreen = R.layout.chat_screen;
    public static final int dateHeader = R.layout.date_header;
    public static final int imageBubble = R.layout.image_bubble;
    public static final int linkMessage = R.layout.link_message;
    public static final int messageBubble = R.layout.message_bubble;
    public static final int textBubble = R.layout.text_bubble;
}
