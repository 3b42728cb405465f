package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class AttrIds {
    public static final int defaultIconColor = R.attr.defaultIconColor;
    public static final int warningIconColor = R.attr.warningIconColor;
}
