/*
 * Each field takes its value from the same-named id in the app's R. Removing or renaming that id
 * in a layout therefore breaks the build here, not at run time.
 */
package com.bellalor.android.chat;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ChatIds {
    /**
     * The mixed upper- and camel-case names follow the resource ids as declared. Renaming a field
     * here leaves the resource id unchanged.
     */
    public static final int ATTENTION_VIEW = R.id.ATTENTION_VIEW;
    public static final int CLOSE_BUTTON = R.id.CLOSE_BUTTON;
    public static final int HELP_BUTTON = R.id.HELP_BUTTON;
    public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
    public static final int SWIPE_REFRESH = R.id.SWIPE_REFRESH;
    public static final int actionLayout = R.id.actionLayout;
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeFrame = R.id.badgeFrame;
    public static final int bodyLayout = R.id.bodyLayout;
    public static final int contactIcon = R.id.contactIcon;
    public static final int contentFrame = R.id.contentFrame;
    public static final int iconImage = R.id.iconImage;
    /**
     * statusText, timeText and titleText are the same R ids as the ChatViewIds fields of those
     * names, so either constant finds the same view.
     */
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
}
