/*
 * Each field copies a color id from the app's generated R class under the same name. The id yields
 * a color only when it is resolved through a Context's resources.
 */
package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorRes {
    public static final int accentColor = R.color.accentColor;
    public static final int backgroundColor = R.color.backgroundColor;
    /**
     * ColorIds' defaultCard and highlightedCard read R.color.defaultCard and
     * R.color.highlightedCard, which are different resources from these.
     */
    public static final int cardDefault = R.color.cardDefault;
    public static final int cardHighlighted = R.color.cardHighlighted;
    public static final int cardHighlightedViewed = R.color.cardHighlightedViewed;
    public static final int cardViewed = R.color.cardViewed;
    public static final int disabledColor = R.color.disabledColor;
    public static final int distanceFar = R.color.distanceFar;
    public static final int distanceNear = R.color.distanceNear;
    public static final int page_background = R.color.page_background;
}
