/*
 * Creates a PlaceholderViewHolder for each promo card in the carousel. Every card gets the owning
 * HorizontalListViewHolder's click callback through its static getCallback accessor.
 */
package ui.items2;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CardItemFactory extends Lambda implements Function1 {
    final HorizontalListViewHolder holder;

    CardItemFactory(HorizontalListViewHolder horizontalViewHolder) {
        super(1);
        this.holder = horizontalViewHolder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewGroup parent = (ViewGroup) obj;
        return new PlaceholderViewHolder(
                parent,
                HorizontalListViewHolder.getCallback(this.holder));
    }
}
