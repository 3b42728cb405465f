package com.vk.core.snackbar;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class attr {
        public static final int iconAttr = com.bellalor.android.R.attr.iconAttr;
        public static final int titleAttr = com.bellalor.android.R.attr.titleAttr;
    }

    public static final class id {
        public static final int snackbar_action = com.bellalor.android.R.id.snackbar_action;
        public static final int snackbar_text = com.bellalor.android.R.id.snackbar_text;
    }

    public static final class layout {
        public static final int titled_message_content_layout = com.bellalor.android.R.layout.titled_message_content_layout;
    }
}
