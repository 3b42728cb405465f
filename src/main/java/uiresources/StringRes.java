package uiresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int filtersButtonLabel = R.string.filtersButtonLabel;
    public static final int showListLabel = R.string.showListLabel;
    public static final int showMapLabel = R.string.showMapLabel;
    public static final int sortByDefault = R.string.sortByDefault;
    public static final int sortByDistance = R.string.sortByDistance;
    public static final int sortByFresh = R.string.sortByFresh;
}
