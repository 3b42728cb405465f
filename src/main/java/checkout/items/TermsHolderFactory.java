/*
 * Builds a TermsHolder inside the given ViewGroup, wired to the Callback captured at construction;
 * CheckoutAdapter creates one for DividerItem.
 */
package checkout.items;

import android.view.ViewGroup;

import app.checkout.ui.TermsHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TermsHolderFactory extends Lambda implements Function1 {
	final CheckoutAdapter.Callback callback;

	@Override
	public Object invoke(Object parent) {
		ViewGroup it = (ViewGroup) parent;
		return (new TermsHolder(it, callback));
	}

	TermsHolderFactory(CheckoutAdapter.Callback callback) {
		super(1);
		this.callback = callback;
	}
}
