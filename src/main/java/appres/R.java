package appres;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class color {
        public static final int accent = com.bellalor.android.R.color.accent;
        public static final int action_button_background_off = com.bellalor.android.R.color.action_button_background_off;
        public static final int action_button_background_on = com.bellalor.android.R.color.action_button_background_on;
        public static final int action_button_text_off = com.bellalor.android.R.color.action_button_text_off;
        public static final int badge_background = com.bellalor.android.R.color.badge_background;
        public static final int badge_text = com.bellalor.android.R.color.badge_text;
        public static final int text_primary = com.bellalor.android.R.color.text_primary;
        public static final int text_secondary = com.bellalor.android.R.color.text_secondary;
    }

    public static final class drawable {
        public static final int ic_access_time_gray_16 = com.bellalor.android.R.drawable.ic_access_time_gray_16;
        public static final int ic_circle_14 = com.bellalor.android.R.drawable.ic_circle_14;
        public static final int ic_close_red_ripple = com.bellalor.android.R.drawable.ic_close_red_ripple;
        public static final int ic_notification_warning_16 = com.bellalor.android.R.drawable.ic_notification_warning_16;
        public static final int ic_schedule_main_24 = com.bellalor.android.R.drawable.ic_schedule_main_24;
        public static final int ic_trash_ripple = com.bellalor.android.R.drawable.ic_trash_ripple;
        public static final int ic_update_24 = com.bellalor.android.R.drawable.ic_update_24;
    }

    public static final class plurals {
        public static final int plural_label_views_vacancy = com.bellalor.android.R.plurals.plural_label_views_vacancy;
        public static final int plural_vacancy_info_applications = com.bellalor.android.R.plurals.plural_vacancy_info_applications;
    }

    public static final class string {
        public static final int action_button_label_off = com.bellalor.android.R.string.action_button_label_off;
        public static final int action_button_label_on = com.bellalor.android.R.string.action_button_label_on;
        public static final int application_unread_label = com.bellalor.android.R.string.application_unread_label;
        public static final int job_vacancy_refresh_label = com.bellalor.android.R.string.job_vacancy_refresh_label;
        public static final int job_vacancy_refresh_ready_label = com.bellalor.android.R.string.job_vacancy_refresh_ready_label;
        public static final int secondary_button_label = com.bellalor.android.R.string.secondary_button_label;
        public static final int secondary_button_label_default = com.bellalor.android.R.string.secondary_button_label_default;
        public static final int secondary_button_label_short = com.bellalor.android.R.string.secondary_button_label_short;
        public static final int status_label_improper = com.bellalor.android.R.string.status_label_improper;
        public static final int vacancy_views_today_label = com.bellalor.android.R.string.vacancy_views_today_label;
    }
}
