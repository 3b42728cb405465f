package app.pay2;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class string {
        public static final int biometric_cancel = com.bellalor.android.R.string.biometric_cancel;
    }
}
