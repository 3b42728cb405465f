package app.resources3;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class color {
        public static final int active_black = com.bellalor.android.R.color.active_black;
        public static final int grey_4 = com.bellalor.android.R.color.grey_4;
        public static final int ripple_color = com.bellalor.android.R.color.ripple_color;
    }

    public static final class drawable {
        public static final int ic_marker_grey = com.bellalor.android.R.drawable.ic_marker_grey;
        public static final int ic_radio_active = com.bellalor.android.R.drawable.ic_radio_active;
        public static final int ic_radio_grey = com.bellalor.android.R.drawable.ic_radio_grey;
    }

    public static final class id {
        public static final int divider = com.bellalor.android.R.id.divider;
        public static final int google_logo = com.bellalor.android.R.id.google_logo;
        public static final int reason_text = com.bellalor.android.R.id.reason_text;
        public static final int textView = com.bellalor.android.R.id.textView;
        public static final int title = com.bellalor.android.R.id.title;
        public static final int titleView = com.bellalor.android.R.id.titleView;
    }

    public static final class layout {
        public static final int item_autocomplete = com.bellalor.android.R.layout.item_autocomplete;
        public static final int item_clickable = com.bellalor.android.R.layout.item_clickable;
        public static final int item_profession = com.bellalor.android.R.layout.item_profession;
        public static final int item_reason = com.bellalor.android.R.layout.item_reason;
    }

    public static final class string {
        public static final int error_try_again = com.bellalor.android.R.string.error_try_again;
        public static final int type_text_to_search = com.bellalor.android.R.string.type_text_to_search;
    }
}
