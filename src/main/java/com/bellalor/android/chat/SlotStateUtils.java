package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R: the
 * chat screen's views (ChatScreenBinding) that BaseChatActivity.onClick tells apart.
 */
public final class SlotStateUtils {
    public static final int attachButton = R.id.inputStartIcon;
    public static final int avatarButton = R.id.inputEndIcon;
    public static final int complainButton = R.id.toolbarIcon;
    public static final int profileButton = R.id.toolbarAvatar;
    public static final int sendButton = R.id.actionIcon;
}
