package oa0;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class RefScreen {
    public static final int invite = R.string.invite;
    public static final int suggest = R.string.suggest;
}
