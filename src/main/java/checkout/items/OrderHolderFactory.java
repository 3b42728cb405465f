/*
 * Builds a ButtonHolder inside the given ViewGroup, wired to the Callback captured at
 * construction; CheckoutAdapter creates one for PayItem.
 */
package checkout.items;

import android.view.ViewGroup;

import app.checkout.ui.ButtonHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OrderHolderFactory extends Lambda implements Function1 {
	final CheckoutAdapter.Callback callback;

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new ButtonHolder(it, callback));
	}

	OrderHolderFactory(CheckoutAdapter.Callback callback) {
		super(1);
		this.callback = callback;
	}
}
