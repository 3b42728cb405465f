/*
 * Holds two chat drawable resource ids, resolved once when the class loads.
 */
package com.bellalor.android.chat;

public final class ChatDrawableIds {
    public static final int firstDrawableId;
    public static final int secondDrawableId;
    static {
        firstDrawableId  =  R.drawable.chat_paperclip_2;
        secondDrawableId = R.drawable.chat_send;
    }

}
