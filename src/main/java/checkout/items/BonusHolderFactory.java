/*
 * Shared one-argument function that casts its argument to a ViewGroup and builds a
 * TransactionInfoViewHolder; CheckoutAdapter registers it for ReceiptWithBonusesItem.
 */
package checkout.items;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.items2.TransactionInfoViewHolder;

final class BonusHolderFactory extends Lambda implements Function1 {
	public static final BonusHolderFactory instance = new BonusHolderFactory();

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new TransactionInfoViewHolder(it));
	}

	BonusHolderFactory() {super(1);}
}
