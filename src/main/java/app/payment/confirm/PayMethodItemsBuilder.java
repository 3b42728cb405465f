/*
 * Builds the bonus section shown when a payment method is confirmed, and toggles the bonus receipt
 * row in an existing track list. buildItems reads one snapshot from the bonuses repository and
 * appends, in fixed order, a balance item, spend and earn actions, terms, a receipt and a promo
 * carousel to the builder's own list. updateBonusItems works on the list the view currently shows:
 * it copies it, inserts or strips the receipt-with-bonuses row, and writes the copy back through
 * setTracks.
 */
package app.payment.confirm;

import auth.base.CheckoutSdk;

import payment.card.OrderedPaymentItem;

import com.vk.core.extensions.CollectionExtKt;

import checkout.items.BonusActionsItem;
import checkout.items.BonusesInfoItem;
import checkout.items.CarouselPromosItem;
import items.ReceiptItem;
import checkout.items.ReceiptWithBonusesItem;
import checkout.items.TermsItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import listadapter.Item;

import listing.TrackListPresenter;
import listing.TrackListView;

import provider.BonusesRepository;

public final class PayMethodItemsBuilder {

    /**
     * The view whose tracks updateBonusItems reads and replaces.
     */
    private final TrackListView presenter;
    private final BonusesRepository bonusesRepository;
    /**
     * Kept for the builder's lifetime; buildItems appends to it and returns this same list, not a
     * copy.
     */
    private final List<Item> items;

    public PayMethodItemsBuilder(TrackListPresenter<? extends TrackListView> view, TrackListView payMethodConfirmationPresenter, int index, OrderedPaymentItem payMethodData, BonusesRepository bonusesRepository) {
        presenter  = payMethodConfirmationPresenter;
        this.bonusesRepository  = bonusesRepository;
        this.items  = new ArrayList<>();
    }

    public final List<Item> buildItems() {
        // With bonuses switched off in the SDK config, the repository is not touched and callers
        // get an immutable empty list.
        if (!CheckoutSdk.instance.getConfig().getFeatures().isBonusesEnabled()) {
            return CollectionsKt.emptyList();
        }
        BonusesRepository.BonusesData bonusesData = this.bonusesRepository.getBonusesData();
        BonusesRepository.BonusInfo bonusInfo = bonusesData.getBonusInfo();

        this.items.add(new BonusesInfoItem(bonusInfo.getAmount(), false));
        // Spend carries the current, available and allowed amounts plus extra text; earn carries
        // only the earn amount, with an empty string as its second argument.
        List<Item> actions = CollectionsKt.listOf(new Item[]{new BonusActionsItem.SpendActionItem(bonusInfo.getSpendAmount(), bonusInfo.getAvailableAmount(), bonusInfo.isSpendingAvailable(), bonusInfo.getAdditionalInfo()), new BonusActionsItem.EarnActionItem(bonusInfo.getEarnAmount(), "")});

        this.items.add(new BonusActionsItem(actions));

        BonusesRepository.TermsInfo termsInfo = bonusesData.getTermsInfo();

        this.items.add(new TermsItem(termsInfo.getTermsTitle(), termsInfo.getTermsDescription()));

        BonusesRepository.ReceiptInfo receiptInfo = bonusesData.getReceiptInfo();

        this.items.add(new ReceiptItem(receiptInfo.getOrderAmount(), receiptInfo.getTotalAmount()));

        List<CarouselPromosItem.PromoItem> promos = new ArrayList<>();
        // Promos keep repository order; an empty promo list still adds a carousel with no entries.
        for (BonusesRepository.PromoInfo promoInfo : bonusesData.getPromos()) {
            promos.add(new CarouselPromosItem.PromoItem(promoInfo.getIconUrl(), promoInfo.getText()));
        }

        this.items.add(new CarouselPromosItem(promos));

        return this.items;
    }

    public final void updateBonusItems(boolean withBonuses) {
        List list = CollectionsKt.toMutableList(this.presenter.getTracks());
        if (withBonuses) {
            // Inserts just before the current last row, so that row stays at the end: with five
            // tracks the last index is 4, the new item lands at 4 and the old last moves to 5. An
            // empty list gives index -1 and the insert throws.
            list.add(CollectionsKt.getLastIndex(list), new ReceiptWithBonusesItem(100, 70, 400));
        } else {
            // Removes every receipt-with-bonuses row, not just the first.
            CollectionExtKt.removeAllMatching(list, BonusItemFilter.instance);
        }
        this.presenter.setTracks(list);
    }
}
