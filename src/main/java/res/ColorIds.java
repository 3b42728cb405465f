/*
 * Maps nine names to ids from the generated R, but of three kinds: color resources, drawable
 * resources and theme attributes. Each kind has to be resolved in its own way.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorIds {
    public static final int add_icon_tint = R.drawable.add_icon_tint;
    /**
     * Theme attribute id: resolve it against a theme, for example with Theme.resolveAttribute,
     * before reading a color.
     */
    public static final int iconColor = R.attr.iconColor;
    public static final int label_text_tint = R.color.label_text_tint;
    public static final int lineColor = R.color.lineColor;
    public static final int menu_background = R.drawable.menu_background;
    public static final int removeIconColor = R.attr.removeIconColor;
    public static final int removeTextColor = R.attr.removeTextColor;
    public static final int selected_icon_tint = R.drawable.selected_icon_tint;
    public static final int textColor = R.attr.textColor;
}
