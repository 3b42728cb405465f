/*
 * Mirrors view ids of the generated R class under the same names, so each constant here equals the
 * R.id field it names.
 */
package auth.base;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ViewIds {
    /**
     * Each value is read from R when this class is initialized; renaming or deleting one of these
     * ids in the layouts stops this class compiling.
     */
    public static final int alertSubtitle = R.id.alertSubtitle;
    public static final int alertTitle = R.id.alertTitle;
    public static final int bonusActionsList = R.id.bonusActionsList;
    public static final int bonusesToggle = R.id.bonusesToggle;
    public static final int carouselPromosList = R.id.carouselPromosList;
    public static final int earnActionRadio = R.id.earnActionRadio;
    public static final int earnActionSubtitle = R.id.earnActionSubtitle;
    public static final int earnActionTitle = R.id.earnActionTitle;
    /**
     * orderAmount, spendBonusesAmount and totalAmount are three separate ids; nothing here ties
     * their values or the amounts they show together.
     */
    public static final int orderAmount = R.id.orderAmount;
    public static final int programTerms = R.id.programTerms;
    public static final int promoIcon = R.id.promoIcon;
    public static final int promoText = R.id.promoText;
    public static final int spendBonusesAmount = R.id.spendBonusesAmount;
    public static final int totalAmount = R.id.totalAmount;
}
