/*
 * Gathers color-related ids; each field holds an id, not a color value.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorIds {
    /**
     * A drawable id, loaded straight from resources; the attribute ids below give a color only
     * once resolved against the current theme.
     */
    public static final int checkIconColor = R.drawable.check_icon_color;
    public static final int customTabColor = R.attr.customTabColor;
    public static final int customTabIconColor = R.attr.customTabIconColor;
    public static final int itemTextColor = R.attr.itemTextColor;
    public static final int navigationIconColor = R.attr.navigationIconColor;
    public static final int subtitleTextColor = R.attr.subtitleTextColor;
    public static final int titleTextColor = R.attr.titleTextColor;
}
