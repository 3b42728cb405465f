/*
 * Gathers color resource ids; each is read directly as a color from the resources, without going
 * through the theme.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorRes {
    /**
     * Field names copy the resource names exactly, snake_case and camelCase alike, so a field can
     * be found by its resource name.
     */
    public static final int background = R.color.background;
    public static final int badge_background = R.color.badge_background;
    public static final int badge_text = R.color.badge_text;
    public static final int balance_insufficient = R.color.balance_insufficient;
    public static final int dialogBackground = R.color.dialogBackground;
    public static final int error = R.color.error;
    public static final int iconTint = R.color.iconTint;
    public static final int text_primary = R.color.text_primary;
    public static final int text_secondary = R.color.text_secondary;
}
