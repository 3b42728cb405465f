/*
 * Builds a HorizontalListViewHolder inside the given ViewGroup, wired to the Callback captured at
 * construction; CheckoutAdapter creates one for CarouselPromosItem with its own callback.
 */
package checkout.items;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.items2.HorizontalListViewHolder;

final class ButtonHolderFactory extends Lambda implements Function1 {
	final CheckoutAdapter.Callback callback;

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new HorizontalListViewHolder(it, callback));
	}

	ButtonHolderFactory(CheckoutAdapter.Callback callback) {
		super(1);
		this.callback = callback;
	}
}
