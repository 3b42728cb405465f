/*
 * Aliases view ids from the generated R, so that code in this package can refer to them by these
 * names.
 */
package recruiterres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IdRes {
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int apply_button = R.id.apply_button;
    /**
     * This alias differs from the id it points at: driver_category_default refers to
     * bCategoryTextView.
     */
    public static final int driver_category_default = R.id.bCategoryTextView;
    public static final int gender_any = R.id.gender_any;
    public static final int gender_female = R.id.gender_female;
    public static final int gender_male = R.id.gender_male;
    public static final int invites_and_responses_view = R.id.invites_and_responses_view;
    public static final int location_button = R.id.location_button;
    public static final int nationality_button = R.id.nationality_button;
    public static final int reset_filters = R.id.reset_filters;
    public static final int toolbar = R.id.toolbar;
}
