/*
 * Mirrors layout ids of the generated R class under the same names, so each constant equals the
 * R.layout field it names and follows it when the resources change.
 */
package bi;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    /**
     * Values are read from R when this class is initialized; deleting or renaming one of these
     * layout files stops this class compiling.
     */
    public static final int ac_regions = R.layout.ac_regions;
    /**
     * The three dialog layouts are separate resources; inflating one gives none of the views of
     * the others.
     */
    public static final int dialog_list_vas_with_count = R.layout.dialog_list_vas_with_count;
    public static final int dialog_vas_checkout = R.layout.dialog_vas_checkout;
    public static final int dialog_vas_step_picker = R.layout.dialog_vas_step_picker;
    public static final int item_feed_zero_state = R.layout.item_feed_zero_state;
    /**
     * The promocode banner and subtitle are two separate item layouts, each with its own id.
     */
    public static final int item_promocode_banner = R.layout.item_promocode_banner;
    public static final int item_promocode_subtitle = R.layout.item_promocode_subtitle;
    public static final int item_tab = R.layout.item_tab;
    public static final int item_vas = R.layout.item_vas;
    public static final int item_vas_checkout = R.layout.item_vas_checkout;
    public static final int list_item_header_captioned_text = R.layout.list_item_header_captioned_text;
    public static final int list_item_region = R.layout.list_item_region;
    public static final int recruiter_profile_header_view = R.layout.recruiter_profile_header_view;
    public static final int view_workers_page = R.layout.view_workers_page;
}
