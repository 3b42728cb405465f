package app;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class color {
        public static final int colorDarkGrey = com.bellalor.android.R.color.colorDarkGrey;
        public static final int colorLightGreen = com.bellalor.android.R.color.colorLightGreen;
    }

    public static final class id {
        public static final int alertSwitch = com.bellalor.android.R.id.alertSwitch;
        public static final int avatarView = com.bellalor.android.R.id.avatarView;
        public static final int badgeContainer = com.bellalor.android.R.id.badgeContainer;
        public static final int card_view = com.bellalor.android.R.id.card_view;
        public static final int contactButton = com.bellalor.android.R.id.contactButton;
        public static final int detailView = com.bellalor.android.R.id.detailView;
        public static final int employeeCount = com.bellalor.android.R.id.employeeCount;
        public static final int nameView = com.bellalor.android.R.id.nameView;
        public static final int receipt_date_pat = com.bellalor.android.R.id.receipt_date_pat;
        public static final int subtitle = com.bellalor.android.R.id.subtitle;
        public static final int title = com.bellalor.android.R.id.title;
    }

    public static final class layout {
        public static final int card_add_item = com.bellalor.android.R.layout.card_add_item;
        public static final int card_company = com.bellalor.android.R.layout.card_company;
        public static final int card_favorite_search_history = com.bellalor.android.R.layout.card_favorite_search_history;
        public static final int card_recruiter_hidden_item = com.bellalor.android.R.layout.card_recruiter_hidden_item;
    }

    public static final class plurals {
        public static final int jobs = com.bellalor.android.R.plurals.jobs;
    }

    public static final class string {
        public static final int can_not_see_your_profile = com.bellalor.android.R.string.can_not_see_your_profile;
    }
}
