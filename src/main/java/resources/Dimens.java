package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Dimens {
    public static final int chipSpacing = R.dimen.chipSpacing;
}
