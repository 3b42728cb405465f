/*
 * Gives twenty-five color resource names fixed int fields, each copied from the R.color entry of
 * the same name. Callers can refer to colors through this class while the ids stay the ones
 * generated for the app.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorRes {
    /**
     * Same id as Colors.accent, since both copy R.color.accent; retargeting one field does not
     * change the other.
     */
    public static final int accent = R.color.accent;
    public static final int badge_background = R.color.badge_background;
    public static final int badge_text = R.color.badge_text;
    public static final int black_3 = R.color.black_3;
    public static final int button_in_progress = R.color.button_in_progress;
    public static final int button_text = R.color.button_text;
    public static final int disabled_text = R.color.disabled_text;
    public static final int error_text = R.color.error_text;
    /**
     * Shares its target with res.R.color.gray_dark, so both names resolve to one color.
     */
    public static final int gray_dark = R.color.gray_dark;
    public static final int gray_darkest = R.color.gray_darkest;
    public static final int imagePlaceholder = R.color.imagePlaceholder;
    public static final int primary_dark = R.color.primary_dark;
    public static final int primary_text = R.color.primary_text;
    public static final int ripple = R.color.ripple;
    public static final int secondary_text = R.color.secondary_text;
    public static final int status_bar = R.color.status_bar;
    public static final int text_black = R.color.text_black;
    public static final int text_confirmed = R.color.text_confirmed;
    public static final int text_primary = R.color.text_primary;
    public static final int text_secondary = R.color.text_secondary;
    public static final int text_title = R.color.text_title;
    public static final int text_unconfirmed = R.color.text_unconfirmed;
    public static final int toolbar_title = R.color.toolbar_title;
    public static final int toolbar_title_closed = R.color.toolbar_title_closed;
    public static final int white = R.color.white;
}
