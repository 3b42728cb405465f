package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class SlotStateUtils {
    public static final int attachButton = R.id.attachButton;
    public static final int avatarButton = R.id.avatarButton;
    public static final int complainButton = R.id.complainButton;
    public static final int profileButton = R.id.profileButton;
    public static final int sendButton = R.id.sendButton;
}
