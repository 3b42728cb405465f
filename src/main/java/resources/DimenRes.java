/*
 * Gathers dimension ids; each yields a size only when read through the resources, converted to
 * pixels for the current screen density.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DimenRes {
    public static final int bottomNavigationElevation = R.dimen.bottomNavigationElevation;
    public static final int bottomNavigationHeight = R.dimen.bottomNavigationHeight;
    public static final int cardRadius = R.dimen.cardRadius;
    /**
     * Field names repeat the resource names exactly.
     */
    public static final int dimenBottomNavHeight = R.dimen.dimenBottomNavHeight;
    public static final int dimenFloatingGap = R.dimen.dimenFloatingGap;
    public static final int iconWidth = R.dimen.iconWidth;
    public static final int tooltipWidth = R.dimen.tooltipWidth;
}
