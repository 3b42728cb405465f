package common;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class EventManager {
    public static final int TAB_HEIGHT = R.dimen.TAB_HEIGHT;
}
