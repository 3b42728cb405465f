package app.res;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class drawable {
        public static final int ic_phone = com.bellalor.android.R.drawable.ic_phone;
    }

    public static final class string {
        public static final int vk_apps_access_allow = com.bellalor.android.R.string.vk_apps_access_allow;
        public static final int vk_apps_access_disallow = com.bellalor.android.R.string.vk_apps_access_disallow;
        public static final int vk_apps_phone_number_subtitle = com.bellalor.android.R.string.vk_apps_phone_number_subtitle;
        public static final int vk_apps_phone_number_title = com.bellalor.android.R.string.vk_apps_phone_number_title;
    }
}
