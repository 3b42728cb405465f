package res;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class array {
        public static final int remote_options = com.bellalor.android.R.array.remote_options;
        public static final int temporary_options = com.bellalor.android.R.array.temporary_options;
    }

    public static final class attr {
        public static final int vk_accent = com.bellalor.android.R.attr.vk_accent;
    }

    public static final class color {
        public static final int gray = com.bellalor.android.R.color.gray;
        public static final int gray_dark = com.bellalor.android.R.color.gray_dark;
        public static final int main = com.bellalor.android.R.color.main;
        public static final int text_red = com.bellalor.android.R.color.text_red;
    }

    public static final class drawable {
        public static final int ic_close_black = com.bellalor.android.R.drawable.ic_close_black;
        public static final int shape_checkmark = com.bellalor.android.R.drawable.shape_checkmark;
    }

    public static final class id {
        public static final int actionButton = com.bellalor.android.R.id.actionButton;
        public static final int descriptionTextView = com.bellalor.android.R.id.descriptionTextView;
        public static final int filter_apply = com.bellalor.android.R.id.settingsButton; // FilterJobsActivity's SettingsBinding view
        public static final int filter_category = com.bellalor.android.R.id.notifyContainer; // FilterJobsActivity's SettingsBinding view
        public static final int filter_disabilities = com.bellalor.android.R.id.vibrateContainer; // FilterJobsActivity's SettingsBinding view
        public static final int filter_location = com.bellalor.android.R.id.aboutContainer; // FilterJobsActivity's SettingsBinding view
        public static final int filter_remote = com.bellalor.android.R.id.wifiContainer; // FilterJobsActivity's SettingsBinding view
        public static final int filter_reset = com.bellalor.android.R.id.wifiStatus; // FilterJobsActivity's SettingsBinding view
        public static final int filter_save_search = com.bellalor.android.R.id.fontContainer; // FilterJobsActivity's SettingsBinding view
        public static final int filter_temporary = com.bellalor.android.R.id.footerContainer; // FilterJobsActivity's SettingsBinding view
        public static final int header = com.bellalor.android.R.id.header;
        public static final int photo = com.bellalor.android.R.id.photo;
        public static final int photo_add = com.bellalor.android.R.id.backButton; // PhotoMotivationActivity's DetailScreenBinding view
        public static final int photo_avatar = com.bellalor.android.R.id.coverImage; // PhotoMotivationActivity's DetailScreenBinding view
        public static final int photo_choose = com.bellalor.android.R.id.collapsedTitle; // PhotoMotivationActivity's DetailScreenBinding view
        public static final int photo_continue = com.bellalor.android.R.id.shareButton; // PhotoMotivationActivity's DetailScreenBinding view
        public static final int photo_skip = com.bellalor.android.R.id.detailTitle; // PhotoMotivationActivity's DetailScreenBinding view
        public static final int product_disclaimer = com.bellalor.android.R.id.product_disclaimer;
        public static final int product_price = com.bellalor.android.R.id.product_price;
        public static final int purchase_disclaimer = com.bellalor.android.R.id.purchase_disclaimer;
        public static final int salary_daily = com.bellalor.android.R.id.settingsSubtitle; // FilterJobsActivity's SettingsBinding view
        public static final int salary_hourly = com.bellalor.android.R.id.languageText; // FilterJobsActivity's SettingsBinding view
        public static final int salary_monthly = com.bellalor.android.R.id.languageValue; // FilterJobsActivity's SettingsBinding view
        public static final int sort_default = com.bellalor.android.R.id.volumeValue; // FilterJobsActivity's SettingsBinding view
        public static final int sort_distance = com.bellalor.android.R.id.brightnessLabel; // FilterJobsActivity's SettingsBinding view
        public static final int sort_fresh = com.bellalor.android.R.id.brightnessValue; // FilterJobsActivity's SettingsBinding view
        public static final int text = com.bellalor.android.R.id.text;
        public static final int titleTextView = com.bellalor.android.R.id.titleTextView;
        public static final int value1TextView = com.bellalor.android.R.id.value1TextView;
    }

    public static final class layout {
        public static final int dialog_autobuy_create_confirm = com.bellalor.android.R.layout.dialog_autobuy_create_confirm;
        public static final int dialog_autobuy_manage = com.bellalor.android.R.layout.dialog_autobuy_manage;
        public static final int dialog_warning = com.bellalor.android.R.layout.dialog_warning;
        public static final int row_vas_value = com.bellalor.android.R.layout.row_vas_value;
    }

    public static final class plurals {
        public static final int vk_days = com.bellalor.android.R.plurals.vk_days;
        public static final int vk_subscription_period = com.bellalor.android.R.plurals.vk_subscription_period;
        public static final int vk_subscription_trial = com.bellalor.android.R.plurals.vk_subscription_trial;
        public static final int vk_votes = com.bellalor.android.R.plurals.vk_votes;
    }

    public static final class string {
        public static final int distance_any = com.bellalor.android.R.string.distance_any;
        public static final int exit = com.bellalor.android.R.string.exit;
        public static final int file_not_saved = com.bellalor.android.R.string.file_not_saved;
        public static final int info_about_cancel = com.bellalor.android.R.string.info_about_cancel;
        public static final int length_of_length = com.bellalor.android.R.string.length_of_length;
        public static final int location_any = com.bellalor.android.R.string.location_any;
        public static final int notice_for_event = com.bellalor.android.R.string.notice_for_event;
        public static final int notice_for_event_description = com.bellalor.android.R.string.notice_for_event_description;
        public static final int notice_multi_content = com.bellalor.android.R.string.notice_multi_content;
        public static final int notice_title = com.bellalor.android.R.string.notice_title;
        public static final int package_contains_limited_number_of_vacancies = com.bellalor.android.R.string.package_contains_limited_number_of_vacancies;
        public static final int payment_errore = com.bellalor.android.R.string.payment_errore;
        public static final int photo_added_subtitle = com.bellalor.android.R.string.photo_added_subtitle;
        public static final int photo_added_text = com.bellalor.android.R.string.photo_added_text;
        public static final int photo_motivation_subtitle = com.bellalor.android.R.string.photo_motivation_subtitle;
        public static final int photo_motivation_text = com.bellalor.android.R.string.photo_motivation_text;
        public static final int publication_credit_price = com.bellalor.android.R.string.publication_credit_price;
        public static final int reminder_about_cancel = com.bellalor.android.R.string.reminder_about_cancel;
        public static final int remote_work = com.bellalor.android.R.string.remote_work;
        public static final int rub_long = com.bellalor.android.R.string.rub_long;
        public static final int salary_any = com.bellalor.android.R.string.salary_any;
        public static final int salary_from_format = com.bellalor.android.R.string.salary_from_format;
        public static final int save_search_subtitle = com.bellalor.android.R.string.save_search_subtitle;
        public static final int save_search_title = com.bellalor.android.R.string.save_search_title;
        public static final int search_saved_subtitle = com.bellalor.android.R.string.search_saved_subtitle;
        public static final int search_saved_title = com.bellalor.android.R.string.search_saved_title;
        public static final int temporary_work = com.bellalor.android.R.string.temporary_work;
        public static final int temporary_work_only = com.bellalor.android.R.string.temporary_work_only;
        public static final int title_date_without_changes_wont_be_saved = com.bellalor.android.R.string.title_date_without_changes_wont_be_saved;
        public static final int try_again_pay = com.bellalor.android.R.string.try_again_pay;
        public static final int vk_create_subscription_confirm = com.bellalor.android.R.string.vk_create_subscription_confirm;
        public static final int vk_create_subscription_disclaimer = com.bellalor.android.R.string.vk_create_subscription_disclaimer;
        public static final int vk_create_subscription_dismiss = com.bellalor.android.R.string.vk_create_subscription_dismiss;
        public static final int vk_in_paiment_settings = com.bellalor.android.R.string.vk_in_paiment_settings;
        public static final int vk_subscription_default_title = com.bellalor.android.R.string.vk_subscription_default_title;
        public static final int vk_subscription_manage_header = com.bellalor.android.R.string.vk_subscription_manage_header;
        public static final int vk_subscription_next_payment = com.bellalor.android.R.string.vk_subscription_next_payment;
        public static final int vk_subscription_price_per_period = com.bellalor.android.R.string.vk_subscription_price_per_period;
        public static final int vk_subscription_trial_disclaimer = com.bellalor.android.R.string.vk_subscription_trial_disclaimer;
        public static final int vk_subscription_try_free = com.bellalor.android.R.string.vk_subscription_try_free;
        public static final int warning = com.bellalor.android.R.string.warning;
    }
}
