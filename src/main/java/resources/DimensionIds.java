package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DimensionIds {
    public static final int bottomBarHeight = R.dimen.bottomBarHeight;
    public static final int tabLayoutHeight = R.dimen.tabLayoutHeight;
}
