package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class EventManager {
    public static final int endMarginLeft = R.dimen.endMarginLeft;
    public static final int marginRight = R.dimen.marginRight;
    public static final int startMarginBottom = R.dimen.startMarginBottom;
    public static final int startMarginLeft = R.dimen.startMarginLeft;
}
