/*
 * Constants that mirror the app's generated ids, so this package can read them without importing
 * the app's R.
 */
package app.bottomsheet;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Dimens {
    public static final int BASE_COLOR = R.attr.BASE_COLOR;
    public static final int HIGHLIGHT_COLOR = R.attr.HIGHLIGHT_COLOR;
    /**
     * These two hint constants come from R.dimen, while the other five come from R.attr.
     */
    public static final int hintColorActive = R.dimen.hintColorActive;
    public static final int hintColorInactive = R.dimen.hintColorInactive;
    public static final int rippleColor = R.attr.rippleColor;
    public static final int strokeColor = R.attr.strokeColor;
    public static final int themeProbeAttribute = R.attr.themeProbeAttribute;
}
