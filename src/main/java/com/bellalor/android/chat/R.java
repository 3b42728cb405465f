package com.bellalor.android.chat;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class drawable {
        public static final int chat_paperclip_2 = com.bellalor.android.R.drawable.chat_paperclip_2;
        public static final int chat_send = com.bellalor.android.R.drawable.chat_send;
    }
}
