/*
 * Checkout list adapter that binds each item class to a factory building its view holder, and
 * answers IntMapper queries by delegating to items that implement IndexedSource. The constructor
 * hands its one Callback to every factory that takes one, so payment-method, action, toggle and
 * placeholder events from all those holders reach the same object. mapCode and mapIndex share the
 * same lookup and fall back to 0.
 */
package checkout.items;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.ui.ActionHolder;
import app.checkout.ui.PaymentMethodHolder;
import app.divider.IntMapper;
import app.recycler.IndexedSource;
import listadapter.DelegateAdapter;
import ui.items2.PlaceholderViewHolder;
import ui.items2.ToggleViewHolder;

public class CheckoutAdapter extends DelegateAdapter implements IntMapper {
	public interface Callback extends PaymentMethodHolder.PaymentMethodCallback, ActionHolder.ActionCallback, ToggleViewHolder.ToggleCallback, PlaceholderViewHolder.PlaceholderCallback {}

	public CheckoutAdapter(@NonNull Callback callback) {
		super(true);
		// One view holder factory per item type
		register(OrderInfoItem.class, InfoHolderFactory.instance);
		// Each pairing here alone decides which holder an item class gets; for example DividerItem
		// is shown by TermsHolder through TermsHolderFactory, and TermsItem by TermsViewHolder.
		register(ChangePayMethodItem.class, new ReceiptHolderFactory(callback));
		register(PayItem.class, new OrderHolderFactory(callback));
		register(DividerItem.class, new TermsHolderFactory(callback));
		register(BonusesInfoItem.class, new SelectorHolderFactory(callback));
		register(ReceiptWithBonusesItem.class, BonusHolderFactory.instance);
		register(AlertItem.class, AmountHolderFactory.instance);
		register(TermsItem.class, SpacerHolderFactory.instance);
		register(CarouselPromosItem.class, new ButtonHolderFactory(callback));
		register(BonusActionsItem.class, CardHolderFactory.instance);
	}

	@Override
	public int mapCode(int position) {
		if (position == RecyclerView.NO_POSITION) return 0;
		// Any position other than NO_POSITION is used as an index into getItems() without a range
		// check, so it must be valid for the current list.
		Object source = getItems().get(position);
		IndexedSource indexedSource = source instanceof IndexedSource ? (IndexedSource) source : null;
		// Items that are not IndexedSource yield 0, the same value as NO_POSITION, so callers
		// cannot tell the two cases apart.
		return indexedSource != null ? indexedSource.mapCode(position) : 0;
	}

	@Override
	public int mapIndex(int position) {
		if (position == RecyclerView.NO_POSITION) return 0;
		Object source = getItems().get(position);
		IndexedSource indexedSource = source instanceof IndexedSource ? (IndexedSource) source : null;
		// Mirrors mapCode, asking the item for an index instead of a code.
		return indexedSource != null ? indexedSource.mapIndex(position) : 0;
	}
}
