package pinresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PinColors {
    public static final int digitText = R.attr.digitText;
    public static final int dotDefault = R.color.dotDefault;
    public static final int error = R.color.error;
    public static final int removeIcon = R.attr.removeIconColor;
    public static final int success = R.color.success;
}
