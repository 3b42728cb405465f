package common;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class color {
        public static final int card_background = com.bellalor.android.R.color.card_background;
        public static final int highlighted_card_background = com.bellalor.android.R.color.highlighted_card_background;
    }

    public static final class drawable {
        public static final int default_cover = com.bellalor.android.R.drawable.default_cover;
        public static final int ic_all_categories = com.bellalor.android.R.drawable.ic_all_categories;
        public static final int ic_company_big_grey = com.bellalor.android.R.drawable.ic_company_big_grey;
        public static final int ic_highlighted = com.bellalor.android.R.drawable.ic_highlighted;
    }

    public static final class plurals {
        public static final int vacancies = com.bellalor.android.R.plurals.vacancies;
    }

    public static final class string {
        public static final int all_categories = com.bellalor.android.R.string.all_categories;
        public static final int apply = com.bellalor.android.R.string.apply;
        public static final int call = com.bellalor.android.R.string.call;
        public static final int nearby = com.bellalor.android.R.string.nearby;
        public static final int remote_work = com.bellalor.android.R.string.remote_work;
    }
}
