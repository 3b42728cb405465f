package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DimenRes {
    public static final int appBarElevation = R.dimen.appBarElevation;
    public static final int bottomNavigationHeight = R.dimen.bottomNavigationHeight;
    public static final int bottom_navigation_height = R.dimen.bottom_navigation_height;
    public static final int filtersHeight = R.dimen.filtersHeight;
    public static final int listBottomPadding = R.dimen.listBottomPadding;
    public static final int tab_layout_height = R.dimen.tab_layout_height;
}
