package moduleres;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class color {
        public static final int promo_discount_text = com.bellalor.android.R.color.promo_discount_text;
    }

    public static final class id {
        public static final int amount_text = com.bellalor.android.R.id.amount_text;
        public static final int container_view = com.bellalor.android.R.id.container_view;
        public static final int expiry_text = com.bellalor.android.R.id.expiry_text;
        public static final int subtitle_text = com.bellalor.android.R.id.subtitle_text;
        public static final int title_text = com.bellalor.android.R.id.title_text;
    }

    public static final class layout {
        public static final int promo_card_item = com.bellalor.android.R.layout.promo_card_item;
    }

    public static final class string {
        public static final int promo_code_label_expires = com.bellalor.android.R.string.promo_code_label_expires;
        public static final int promo_code_label_ruble = com.bellalor.android.R.string.promo_code_label_ruble;
    }
}
