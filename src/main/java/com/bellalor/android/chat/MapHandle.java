package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class MapHandle {
    public static final int banned = R.string.banned;
    public static final int connectionClosed = R.string.connectionClosed;
    public static final int delete = R.string.delete;
    public static final int emptyChat = R.string.emptyChat;
    public static final int noNetwork = R.string.noNetwork;
    public static final int online = R.string.online;
    public static final int resend = R.string.resend;
}
