package app.auth.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Layouts {
    public static final int shimmer_fragment = R.layout.shimmer_fragment;
}
