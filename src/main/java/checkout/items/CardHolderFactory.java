/*
 * Shared one-argument function that casts its argument to a ViewGroup and builds a
 * NestedListViewHolder; CheckoutAdapter registers it for BonusActionsItem.
 */
package checkout.items;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.items2.NestedListViewHolder;

final class CardHolderFactory extends Lambda implements Function1 {
	public static final CardHolderFactory instance = new CardHolderFactory();

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new NestedListViewHolder(it));
	}

	CardHolderFactory() {super(1);}
}
