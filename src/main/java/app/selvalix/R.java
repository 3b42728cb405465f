package app.selvalix;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class bool {
        public static final int is_huawei_device = com.bellalor.android.R.bool.is_huawei_device;
    }
}
