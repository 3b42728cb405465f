package auth.base;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class id {
        public static final int btnOnboarding = com.bellalor.android.R.id.btnOnboarding;
        public static final int cbOnboarding = com.bellalor.android.R.id.cbOnboarding;
        public static final int container = com.bellalor.android.R.id.container;
        public static final int item_pay_method_container = com.bellalor.android.R.id.item_pay_method_container;
        public static final int item_pay_method_logo = com.bellalor.android.R.id.item_pay_method_logo;
        public static final int item_pay_method_title = com.bellalor.android.R.id.item_pay_method_title;
        public static final int logo = com.bellalor.android.R.id.logo;
        public static final int pay_method_text = com.bellalor.android.R.id.pay_method_text;
        public static final int rootOnboarding = com.bellalor.android.R.id.rootOnboarding;
        public static final int tlOnboarding = com.bellalor.android.R.id.tlOnboarding;
        public static final int toolbarOnboarding = com.bellalor.android.R.id.toolbarOnboarding;
        public static final int vpOnboarding = com.bellalor.android.R.id.vpOnboarding;
    }

    public static final class layout {
        public static final int base_loading = com.bellalor.android.R.layout.base_loading;
        public static final int fragment_onboarding = com.bellalor.android.R.layout.fragment_onboarding;
        public static final int item_pay_method = com.bellalor.android.R.layout.item_pay_method;
    }

    public static final class string {
        public static final int confirm_message = com.bellalor.android.R.string.confirm_message;
    }
}
