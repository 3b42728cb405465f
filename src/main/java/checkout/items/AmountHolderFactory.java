/*
 * Shared one-argument function that casts its argument to a ViewGroup and builds an
 * AlertViewHolder in it; CheckoutAdapter registers it for AlertItem.
 */
package checkout.items;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.items2.AlertViewHolder;

final class AmountHolderFactory extends Lambda implements Function1 {
	public static final AmountHolderFactory instance = new AmountHolderFactory();

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new AlertViewHolder(it));
	}

	AmountHolderFactory() {super(1);}
}
