/*
 * Mirrors drawable ids of the generated R class under the same names, so each constant equals the
 * R.drawable field it names.
 */
package bi;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableRes {
    /**
     * The plain and selected card backgrounds are separate drawables; this class only holds both
     * ids and chooses neither.
     */
    public static final int background_card_vas = R.drawable.background_card_vas;
    public static final int background_card_vas_selected = R.drawable.background_card_vas_selected;
    public static final int background_loading_placeholder = R.drawable.background_loading_placeholder;
    /**
     * The off and on toggle images, like the two counter images below, are independent ids; a
     * state switch must set the matching one itself.
     */
    public static final int button_toggle_off = R.drawable.button_toggle_off;
    public static final int button_toggle_on = R.drawable.button_toggle_on;
    public static final int counter_default = R.drawable.counter_default;
    public static final int counter_selected = R.drawable.counter_selected;
    public static final int ic_check_mark = R.drawable.ic_check_mark;
    public static final int ic_close_search = R.drawable.ic_close_search;
    public static final int ic_info = R.drawable.ic_info;
    public static final int recruiter_background_drawable = R.drawable.recruiter_background_drawable;
}
