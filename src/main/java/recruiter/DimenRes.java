package recruiter;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DimenRes {
    public static final int itemSpacing = R.dimen.itemSpacing;
}
