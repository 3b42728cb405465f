/*
 * Shared one-argument function that casts its argument to a ViewGroup and builds an
 * OrderInfoHolder; CheckoutAdapter registers it for OrderInfoItem.
 */
package checkout.items;

import android.view.ViewGroup;

import app.checkout.ui.OrderInfoHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InfoHolderFactory extends Lambda implements Function1 {
	public static final InfoHolderFactory instance = new InfoHolderFactory();

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new OrderInfoHolder(it));
	}

	InfoHolderFactory() {super(1);}
}
