package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Id {
    public static final int X = R.id.X;
    public static final int f = R.id.f;
    public static final int g0 = R.id.g0;
}
