package vkauth;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class attr {
        public static final int content_accent = com.bellalor.android.R.attr.content_accent;
        public static final int content_primary = com.bellalor.android.R.attr.content_primary;
        public static final int content_secondary = com.bellalor.android.R.attr.content_secondary;
        public static final int shimmer_base = com.bellalor.android.R.attr.shimmer_base;
    }

    public static final class drawable {
        public static final int ic_welleza_card = com.bellalor.android.R.drawable.ic_welleza_card;
        public static final int welleza_container_bg = com.bellalor.android.R.drawable.welleza_container_bg;
        public static final int welleza_container_bg_single = com.bellalor.android.R.drawable.welleza_container_bg_single;
    }

    public static final class id {
        public static final int action_icon = com.bellalor.android.R.id.action_icon;
        public static final int amount = com.bellalor.android.R.id.amount;
        public static final int loading_action = com.bellalor.android.R.id.loading_action;
        public static final int loading_action_icon = com.bellalor.android.R.id.loading_action_icon;
        public static final int loading_avatar = com.bellalor.android.R.id.loading_avatar;
        public static final int loading_subtitle = com.bellalor.android.R.id.loading_subtitle;
        public static final int loading_title = com.bellalor.android.R.id.loading_title;
        public static final int loading_vk_pay_combo = com.bellalor.android.R.id.loading_vk_pay_combo;
        public static final int loading_vk_pay_combo_separator = com.bellalor.android.R.id.loading_vk_pay_combo_separator;
        public static final int subtitle = com.bellalor.android.R.id.subtitle;
        public static final int title = com.bellalor.android.R.id.title;
        public static final int vk_combo_container = com.bellalor.android.R.id.vk_combo_container;
        public static final int vk_combo_icon_box = com.bellalor.android.R.id.vk_combo_icon_box;
        public static final int vk_combo_label = com.bellalor.android.R.id.vk_combo_label;
        public static final int vk_combo_text = com.bellalor.android.R.id.vk_combo_text;
        public static final int vk_container_separator = com.bellalor.android.R.id.vk_container_separator;
        public static final int vk_pay_icon_box = com.bellalor.android.R.id.vk_pay_icon_box;
        public static final int vk_pay_label = com.bellalor.android.R.id.vk_pay_label;
        public static final int vk_pay_text = com.bellalor.android.R.id.vk_pay_text;
        public static final int welleza_combo_container = com.bellalor.android.R.id.welleza_combo_container;
        public static final int welleza_combo_separator = com.bellalor.android.R.id.welleza_combo_separator;
        public static final int welleza_container = com.bellalor.android.R.id.welleza_container;
    }

    public static final class string {
        public static final int vk_combo_title = com.bellalor.android.R.string.vk_combo_title;
        public static final int vk_pay_title = com.bellalor.android.R.string.vk_pay_title;
    }
}
