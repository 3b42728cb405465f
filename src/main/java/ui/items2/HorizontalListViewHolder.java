/*
 * Carousel row: binding a CarouselPromosItem feeds its promos into a nested horizontal
 * RecyclerView whose cards are PlaceholderViewHolders built by CardItemFactory. The callback given
 * here is handed to every card, so card taps reach whoever owns this row.
 */
package ui.items2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.base.LayoutIds;
import auth.base.ViewIds;

import checkout.items.CarouselPromosItem;

import decoration.SpacingItemDecoration;

import listadapter.DelegateAdapter;
import listadapter.ItemViewHolder;

public final class HorizontalListViewHolder extends ItemViewHolder<CarouselPromosItem> {

    private final DelegateAdapter adapter;
    private final PlaceholderViewHolder.PlaceholderCallback callback;

    public HorizontalListViewHolder(ViewGroup parent,
                                    PlaceholderViewHolder.PlaceholderCallback callback) {
        super(LayoutIds.carouselPromosItem, parent);
        this.callback = callback;
        final RecyclerView carouselListView = (RecyclerView) itemView.findViewById(ViewIds.carouselPromosList);
        adapter = new DelegateAdapter(true) {

            {
                // The factory is registered in the anonymous subclass's initializer, so the
                // PromoItem mapping exists before the adapter is attached to the list.
                addFactory(CarouselPromosItem.PromoItem.class, new CardItemFactory(HorizontalListViewHolder.this));
            }
        };
        carouselListView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        carouselListView.setAdapter(adapter);
        // Adds 6 dp of spacing between cards, converted to pixels for the current screen density.
        carouselListView.addItemDecoration(new SpacingItemDecoration(com.vk.core.util.DensityUtils.dp(6)));
        new CenterSnapHelper().attachToRecyclerView(carouselListView);
    }

    /**
     * Static accessor through which CardItemFactory reads the private callback.
     */
    public static final PlaceholderViewHolder.PlaceholderCallback getCallback(HorizontalListViewHolder holder) {
        return holder.callback;
    }

    @Override
    public void bind(CarouselPromosItem item) {
        // Each bind replaces the whole promo list, so a recycled row shows only the new item's
        // cards.
        adapter.setItems(item.getPromos());
    }
}
