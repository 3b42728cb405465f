package app.ui.animation;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class id {
        public static final int tip_body = com.bellalor.android.R.id.tip_body;
        public static final int tip_bubble = com.bellalor.android.R.id.tip_bubble;
        public static final int tip_content = com.bellalor.android.R.id.tip_content;
        public static final int tip_description = com.bellalor.android.R.id.tip_description;
        public static final int tip_title = com.bellalor.android.R.id.tip_title;
        public static final int tip_view = com.bellalor.android.R.id.tip_view;
    }
}
