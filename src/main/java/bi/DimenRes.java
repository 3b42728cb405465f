package bi;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DimenRes {
    public static final int app_bar_elevation = R.dimen.app_bar_elevation;
}
