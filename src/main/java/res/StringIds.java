/*
 * Lists twenty-six string resource ids. Several names describe colors, fonts or channels, yet
 * every field here is an R.string id, so reading one yields text, not a color or typeface.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    /**
     * Light and dark variants come in pairs (accentColor and accentColorDark, and likewise for
     * background, button text, close and text colors). Each pair is two separate string ids.
     */
    public static final int accentColor = R.string.accentColor;
    public static final int accentColorDark = R.string.accentColorDark;
    public static final int add_label = R.string.add_label;
    public static final int appTitle = R.string.appTitle;
    public static final int backgroundColor = R.string.backgroundColor;
    public static final int backgroundColorDark = R.string.backgroundColorDark;
    public static final int buttonFont = R.string.buttonFont;
    public static final int buttonTextColor = R.string.buttonTextColor;
    public static final int buttonTextColorDark = R.string.buttonTextColorDark;
    public static final int closeColor = R.string.closeColor;
    public static final int closeColorDark = R.string.closeColorDark;
    public static final int contentFont = R.string.contentFont;
    /**
     * defaultChannelId and silentChannelId are both string ids; the value each one names sits in
     * the string resource, not in this class.
     */
    public static final int defaultChannelId = R.string.defaultChannelId;
    public static final int deleteCardError = R.string.deleteCardError;
    public static final int groupTitle = R.string.groupTitle;
    public static final int header_message = R.string.header_message;
    public static final int header_message_complete = R.string.header_message_complete;
    /**
     * The three notification*Name fields hold ids of strings, not of the color, icon or sound
     * resources those strings may name.
     */
    public static final int notificationColorName = R.string.notificationColorName;
    public static final int notificationIconName = R.string.notificationIconName;
    public static final int notificationSoundName = R.string.notificationSoundName;
    public static final int orderBalance = R.string.orderBalance;
    public static final int orderTitle = R.string.orderTitle;
    public static final int silentChannelId = R.string.silentChannelId;
    public static final int textColor = R.string.textColor;
    public static final int textColorDark = R.string.textColorDark;
    public static final int titleFont = R.string.titleFont;
}
