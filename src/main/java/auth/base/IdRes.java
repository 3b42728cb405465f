package auth.base;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IdRes {
    public static final int checkout_methods_list = R.id.checkout_methods_list;
    public static final int checkout_methods_progress = R.id.checkout_methods_progress;
}
