/*
 * Layout resource ids gathered as named constants: the first three are fixed integer literals, and
 * the rest are read from the generated R.layout class.
 */
package auth.base;

import com.bellalor.android.R;

public final class LayoutIds {
    /**
     * These values are used exactly as written and are not looked up in R.
     */
    public static final int checkoutLayout = 2130903054;
    public static final int checkoutItemLayout = 2130903055;
    public static final int checkoutFooterLayout = 2130903056;

    public static final int alertItem = R.layout.alert_item;
    public static final int bonusActionsItem = R.layout.bonus_actions_item;
    public static final int bonusesInfoItem = R.layout.bonuses_info_item;
    public static final int carouselPromosItem = R.layout.carousel_promos_item;
    public static final int earnActionItem = R.layout.earn_action_item;
    public static final int promoItem = R.layout.promo_item;
    public static final int receiptWithBonusesItem = R.layout.receipt_with_bonuses_item;
    public static final int termsItem = R.layout.terms_item;
}
