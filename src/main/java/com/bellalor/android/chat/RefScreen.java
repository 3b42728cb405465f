package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class RefScreen {
    public static final int bannedPlaceholder = R.layout.banned_placeholder;
}
