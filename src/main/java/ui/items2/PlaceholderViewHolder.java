/*
 * Promo card in the carousel. The layout's VKPlaceholderView is swapped for an image view from the
 * app's image provider, and bind loads the icon URL and the text. A tap on the card forwards the
 * bound promo to PlaceholderCallback.
 */
package ui.items2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.superapp.api.AppServices;

import auth.base.LayoutIds;
import auth.base.ViewIds;

import checkout.items.CarouselPromosItem;

import com.vk.core.ui.themes.VKPlaceholderView;

import listadapter.ItemViewHolder;

import view.Banner;

public final class PlaceholderViewHolder extends ItemViewHolder<CarouselPromosItem.PromoItem> {
    private final Banner<View> placeholder;
    private final PlaceholderCallback callback;
    private final TextView textView;
    private CarouselPromosItem.PromoItem model;

    public PlaceholderViewHolder(ViewGroup parent, PlaceholderCallback callback) {
        super(LayoutIds.promoItem, parent);
        this.callback = callback;
        VKPlaceholderView placeholderView = (VKPlaceholderView) itemView.findViewById(ViewIds.promoIcon);
        textView = (TextView) itemView.findViewById(ViewIds.promoText);
        placeholder = AppServices.getImageProvider().getViewFactory().createView(getContext());
        // The banner's view takes the placeholder's place in the hierarchy, so icon loads go to a
        // view the image provider controls.
        placeholderView.replaceWith(placeholder.getView());
        itemView.setOnClickListener(view -> onClick(this, view));
    }

    @Override
    public void bind(CarouselPromosItem.PromoItem item) {
        // The bound item is kept so clicks report the card currently shown, not the one first
        // bound to this recycled holder.
        model = item;
        placeholder.load(item.getIconUrl(), new Banner.Style());
        textView.setText(item.getText());
    }

    public interface PlaceholderCallback {
        void onInfoClick(CarouselPromosItem.PromoItem promoItem);
    }

    private static final void onClick(PlaceholderViewHolder this$0, View view) {
        CarouselPromosItem.PromoItem promoItem = this$0.model;
        // Taps before the first bind have no model and are ignored.
        if (promoItem != null) {
            this$0.callback.onInfoClick(promoItem);
        }
    }
}
