package app.auth.resources;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class attr {
        public static final int toolbar_icon_tint = com.bellalor.android.R.attr.toolbar_icon_tint;
    }

    public static final class drawable {
        public static final int bg_card_code = com.bellalor.android.R.drawable.bg_card_code;
        public static final int selector_card_code = com.bellalor.android.R.drawable.selector_card_code;
    }

    public static final class id {
        public static final int code_edit_text = com.bellalor.android.R.id.code_edit_text;
        public static final int design_bottom_sheet = com.bellalor.android.R.id.design_bottom_sheet;
        public static final int name_view = com.bellalor.android.R.id.name_view;
        public static final int placeholder = com.bellalor.android.R.id.placeholder;
        public static final int recycler = com.bellalor.android.R.id.recycler;
        public static final int toolbar = com.bellalor.android.R.id.toolbar;
        public static final int user_control_view = com.bellalor.android.R.id.user_control_view;
    }

    public static final class layout {
        public static final int auth_code_item = com.bellalor.android.R.layout.auth_code_item;
        public static final int dialog_country_picker = com.bellalor.android.R.layout.dialog_country_picker;
        public static final int subscription_view_reg_user_item = com.bellalor.android.R.layout.subscription_view_reg_user_item;
    }

    public static final class style {
        public static final int VkExternalAuthLibTheme_CountryPicker_Dialog = com.bellalor.android.R.style.VkExternalAuthLibTheme_CountryPicker_Dialog;
        public static final int VkExternalAuthLibTheme_Toolbar = com.bellalor.android.R.style.VkExternalAuthLibTheme_Toolbar;
    }
}
