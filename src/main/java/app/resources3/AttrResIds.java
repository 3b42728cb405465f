/*
 * Theme attribute ids. Unlike a plain resource id, each one names a slot that is resolved against
 * the current theme at runtime, for example through Theme.resolveAttribute.
 */
package app.resources3;

/**
 * Attr resources of the app, by the names the code uses.
 */
public final class AttrResIds {

    public static final int actionBarSize = com.bellalor.android.R.attr.actionBarSize;
    public static final int bottomSheetDialogTheme = com.bellalor.android.R.attr.bottomSheetDialogTheme;
    public static final int materialButtonStyle = com.bellalor.android.R.attr.materialButtonStyle;
    /**
     * The borderless variant is a separate attribute, so choosing it changes which theme value is
     * looked up.
     */
    public static final int selectableItemBackground = com.bellalor.android.R.attr.selectableItemBackground;
    public static final int selectableItemBackgroundBorderless = com.bellalor.android.R.attr.selectableItemBackgroundBorderless;
}
