/*
 * Collects thirty layout ids from R.layout. Most fields repeat the resource name, but a few are
 * renamed or point at a suffixed file, so check the right-hand side before editing a layout.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    public static final int activity_recruiter_choose_coupon_cont = R.layout.activity_recruiter_choose_coupon_cont;
    public static final int activity_recruiter_get_email_cont = R.layout.activity_recruiter_get_email_cont;
    public static final int card_item = R.layout.card_item;
    /**
     * Camel-case name for the dialog_swipe_hint layout.
     */
    public static final int dialogSwipeHint = R.layout.dialog_swipe_hint;
    /**
     * The dialog_ fields from here to dialog_vas keep their R names, so each matches its layout
     * file one to one.
     */
    public static final int dialog_auto_identifier_popup = R.layout.dialog_auto_identifier_popup;
    public static final int dialog_call_detector_information = R.layout.dialog_call_detector_information;
    public static final int dialog_close_vacancy = R.layout.dialog_close_vacancy;
    public static final int dialog_elevate = R.layout.dialog_elevate;
    public static final int dialog_how_to_enable_call_detector = R.layout.dialog_how_to_enable_call_detector;
    public static final int dialog_rejection_reason = R.layout.dialog_rejection_reason;
    public static final int dialog_spend_points = R.layout.dialog_spend_points;
    public static final int dialog_three_options = R.layout.dialog_three_options;
    public static final int dialog_vas = R.layout.dialog_vas;
    public static final int filter_bar = R.layout.filter_bar;
    /**
     * Points at form_screen_2; no layout named form_screen is referenced here.
     */
    public static final int form_screen = R.layout.form_screen_2;
    public static final int gallery_card = R.layout.gallery_card;
    public static final int header_stats = R.layout.header_stats;
    public static final int header_title = R.layout.header_title;
    /**
     * Points at item_profession_2 rather than an unsuffixed item_profession layout.
     */
    public static final int item_profession = R.layout.item_profession_2;
    public static final int item_promo_code = R.layout.item_promo_code;
    public static final int offer_detail = R.layout.offer_detail;
    public static final int photo_card = R.layout.photo_card;
    public static final int sign_in_form = R.layout.sign_in_form;
    public static final int simple_row = R.layout.simple_row;
    public static final int two_label = R.layout.two_label;
    public static final int two_text_button = R.layout.two_text_button;
    public static final int user_profile_screen = R.layout.user_profile_screen;
    public static final int vacancy_card = R.layout.vacancy_card;
    public static final int vacancy_promotion_info_view = R.layout.vacancy_promotion_info_view;
    /**
     * Like the other fields, this holds only the id; inflating the layout is left to callers.
     */
    public static final int view_recruiter_vacancies_page = R.layout.view_recruiter_vacancies_page;
}
