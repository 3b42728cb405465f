package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ChatStrings {
    public static final int EMPTY_TEXT_FIRST_TAB = R.string.EMPTY_TEXT_FIRST_TAB;
    public static final int EMPTY_TEXT_SECOND_TAB = R.string.EMPTY_TEXT_SECOND_TAB;
    public static final int TAB_TITLE_FIRST = R.string.TAB_TITLE_FIRST;
    public static final int TAB_TITLE_SECOND = R.string.TAB_TITLE_SECOND;
    public static final int TITLE = R.string.TITLE;
}
