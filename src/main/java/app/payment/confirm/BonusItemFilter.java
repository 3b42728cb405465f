/*
 * Predicate over list items that is true only for receipt-with-bonuses items; its single shared
 * instance is handed to a remove-all-matching call over the track list.
 */
package app.payment.confirm;

import checkout.items.ReceiptWithBonusesItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listadapter.Item;

final class BonusItemFilter extends Lambda<Boolean> implements Function1<Item, Boolean> {

    public static final BonusItemFilter instance = new BonusItemFilter();

    @Override
    public Boolean invoke(Item listItem) {
        return listItem instanceof ReceiptWithBonusesItem;
    }

    BonusItemFilter() {
        super(1);
    }
}
