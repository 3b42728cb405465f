/*
 * Mirrors string ids of the generated R class under the same names, so each constant equals the
 * R.string field it names; the text itself lives in the string resources and changes with the
 * locale, not here.
 */
package bi;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    /**
     * Values are read from R when this class is initialized; removing any of these strings from
     * the resources stops this class compiling.
     */
    public static final int answer_no = R.string.answer_no;
    public static final int are_you_sure_reset_data = R.string.are_you_sure_reset_data;
    public static final int buy_or_look_package = R.string.buy_or_look_package;
    public static final int choose_another_coupon = R.string.choose_another_coupon;
    public static final int comment_sended_template = R.string.comment_sended_template;
    public static final int company_type = R.string.company_type;
    /**
     * The two company types each have a label id and a separate hint id; changing one text leaves
     * the other as it is.
     */
    public static final int company_type_agent = R.string.company_type_agent;
    public static final int company_type_agent_hint = R.string.company_type_agent_hint;
    public static final int company_type_direct_employer = R.string.company_type_direct_employer;
    public static final int company_type_direct_employer_hint = R.string.company_type_direct_employer_hint;
    public static final int complain_toast_success = R.string.complain_toast_success;
    /**
     * Holds only the id; any format arguments the string takes are supplied where it is resolved.
     */
    public static final int count_format = R.string.count_format;
    public static final int coupon_minus = R.string.coupon_minus;
    public static final int data_will_be_reset = R.string.data_will_be_reset;
    public static final int discount = R.string.discount;
    public static final int has_promo_applied = R.string.has_promo_applied;
    public static final int has_promo_you_can_pick = R.string.has_promo_you_can_pick;
    public static final int kontakt = R.string.kontakt;
    /**
     * The max and min discount warnings are separate strings, one for each bound, with independent
     * texts.
     */
    public static final int max_discount_warning = R.string.max_discount_warning;
    public static final int min_discount_warning = R.string.min_discount_warning;
    /**
     * min_rest and min_rest_no are distinct resources, so each can be worded on its own.
     */
    public static final int min_rest = R.string.min_rest;
    public static final int min_rest_no = R.string.min_rest_no;
    public static final int pay_with_arg = R.string.pay_with_arg;
    public static final int payment_history = R.string.payment_history;
    public static final int price_from = R.string.price_from;
    public static final int price_template = R.string.price_template;
    /**
     * The regions title, its filter variant and the subtitle are three independent strings.
     */
    public static final int regions_subtitle = R.string.regions_subtitle;
    public static final int regions_title = R.string.regions_title;
    public static final int regions_title_filter = R.string.regions_title_filter;
    /**
     * Like the other template entries here, this is just an id; its placeholders are filled where
     * the string is resolved.
     */
    public static final int resume_purchase_in_progress_template = R.string.resume_purchase_in_progress_template;
    public static final int resume_unlocked_template = R.string.resume_unlocked_template;
    public static final int settings_version = R.string.settings_version;
    public static final int subscriptions = R.string.subscriptions;
    public static final int such_packages = R.string.such_packages;
    public static final int tame = R.string.tame;
    public static final int tamo = R.string.tamo;
    public static final int times = R.string.times;
    public static final int tooltip_about_recruiter_db_contacts = R.string.tooltip_about_recruiter_db_contacts;
    public static final int total_with_colon = R.string.total_with_colon;
    public static final int yes = R.string.yes;
}
