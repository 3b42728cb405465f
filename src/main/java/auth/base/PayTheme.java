package auth.base;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PayTheme {
    public static final int DISABLED = R.attr.DISABLED;
    public static final int iconTint = R.attr.iconTint;
    public static final int linkColor = R.attr.linkColor;
    public static final int textPrimary = R.attr.textPrimary;
    public static final int textSecondary = R.attr.textSecondary;
}
