package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ChatLayouts {
    public static final int DIALOGS_PAGE = R.layout.dialogs_page;
    public static final int chatItem = R.layout.chat_item2;
}
