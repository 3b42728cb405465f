package app.resources2;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class id {
        public static final int view = com.bellalor.android.R.id.view;
    }
}
