package app.auth.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Dimens {
    public static final int shimmer_height = R.dimen.shimmer_height;
    public static final int shimmer_width = R.dimen.shimmer_width;
}
