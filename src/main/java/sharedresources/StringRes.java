package sharedresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int company_payment_failed = R.string.company_payment_failed;
    public static final int ok = R.string.ok;
    public static final int order_declined_message = R.string.order_declined_message;
}
