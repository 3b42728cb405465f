package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Attrs {
    public static final int iconTint = R.attr.iconTint;
}
