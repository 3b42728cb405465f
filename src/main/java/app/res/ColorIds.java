package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorIds {
    public static final int applicationStatusText = R.color.applicationStatusText;
    public static final int defaultCard = R.color.defaultCard;
    public static final int highlightedCard = R.color.highlightedCard;
    public static final int textColor = R.color.textColor;
}
