/*
 * Shows the identity cards of one type in a RecyclerView list and reports the user's choice. The
 * constructor builds the item list once from the identity context and type. Each item's view type
 * is a layout resource, which onCreateViewHolder inflates into either a title holder or a card
 * holder. Clicking a card passes the type, that card's id and the context to the selectCard
 * callback, while clicking the title passes a null id. A card shows its selected mark only when
 * its id equals the id given at construction.
 */
package app.browser.identity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cards.IdentityCards;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext;

import kotlin.jvm.functions.Function1;
import functions.Function3;

import kinds.IdentityItem;
import app.kinds.ItemKind;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

import resources.ColorRes;
import resources.DrawableRes;
import resources.ResIds;

import ui.RippleDrawableFactory;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class WebIdentityCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final WebIdentityContext identityContext;
    private final String type;
    /**
     * Compared against each card's id in bind to decide which card gets the check mark; the field
     * is final, so a click on its own never moves the mark.
     */
    private final int selectedCardId;
    private final Function3<String, Integer, WebIdentityContext, Unit> selectCard;
    private final List<ItemKind> items;

    public WebIdentityCardsAdapter(@NotNull WebIdentityContext identityContext, @NotNull String type, int selectedCardId,
            @NotNull Function3<? super String, ? super Integer, ? super WebIdentityContext, Unit> selectCard) {
        Intrinsics.checkNotNullParameter(identityContext, "identityContext");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(selectCard, "selectCard");
        this.identityContext = identityContext;
        this.type = type;
        this.selectedCardId = selectedCardId;
        this.selectCard = (Function3<String, Integer, WebIdentityContext, Unit>) selectCard;
        // The list is built here and never replaced, so the positions handed to bind and to the
        // click handlers index into this same list.
        this.items = IdentityCards.INSTANCE.buildItems(identityContext, type);
    }

    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Title holders take no item, since their text depends only on the adapter's type. Card
        // holders cast the item at this position to IdentityItem, so the card view type must only
        // be reported for such items.
        if (holder instanceof CardTitleHolder) {
            ((CardTitleHolder) holder).bind();
        } else if (holder instanceof CardHolder) {
            ((CardHolder) holder).bind((IdentityItem) this.items.get(i));
        }
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
        RecyclerView.ViewHolder cardHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is the layout resource to inflate.
        ItemKind.Companion companion = ItemKind.Companion;
        // Any view type other than the title or card layout ends in IllegalStateException, so
        // every item must report one of those two.
        if (i == companion.getTitleLayout()) {
            View fromLayout = LayoutInflater.from(parent.getContext()).inflate(i, parent, false);
            Intrinsics.checkNotNullExpressionValue(fromLayout, "from(parent.context).inf\u2026(viewType, parent, false)");
            cardHolder = new CardTitleHolder(fromLayout);
        } else {
            if (!(i == companion.getCardLayout())) {
                throw new IllegalStateException("unsupported this viewType");
            }
            View fromLayout2 = LayoutInflater.from(parent.getContext()).inflate(i, parent, false);
            Intrinsics.checkNotNullExpressionValue(fromLayout2, "from(parent.context).inf\u2026(viewType, parent, false)");
            cardHolder = new CardHolder(fromLayout2);
        }
        return cardHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Returns the item's layout resource, which onCreateViewHolder then inflates directly.
        return this.items.get(i).getViewType();
    }

    public final class CardTitleHolder extends RecyclerView.ViewHolder {
        public CardTitleHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The whole title row is clickable, and a click passes a null card id to selectCard
            // together with the adapter's type and context.
            ViewExtensionsKt.safeClick(view, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view2) {
                    View it = view2;
                    Intrinsics.checkNotNullParameter(it, "it");
                    WebIdentityCardsAdapter.getSelectCard(WebIdentityCardsAdapter.this).invoke(WebIdentityCardsAdapter.this.type, null, WebIdentityCardsAdapter.this.identityContext);
                    return Unit.INSTANCE;
                }
            });
        }

        public final void bind() {
            // The title layout's root view must be a TextView, or this cast fails.
            TextView textView = (TextView) this.itemView;
            IdentityCards identityCards = IdentityCards.INSTANCE;
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            textView.setText(identityCards.getTitle(context, WebIdentityCardsAdapter.this.type));
        }
    }

    public final class CardHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView subtitle;
        private final ImageView selectedMark;

        public CardHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.title = (TextView) view.findViewById(ResIds.title);
            this.subtitle = (TextView) view.findViewById(ResIds.subtitle);
            ImageView imageView = (ImageView) view.findViewById(ResIds.selectedMark);
            this.selectedMark = imageView;
            RippleDrawableFactory rippleDrawableFactory = RippleDrawableFactory.INSTANCE;
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // The tinted check icon is set once here, so bind only has to toggle its visibility.
            imageView.setImageDrawable(rippleDrawableFactory.createTintedIcon(context, DrawableRes.selectedIcon, ColorRes.iconTint));
            ViewExtensionsKt.safeClick(view, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view2) {
                    View it = view2;
                    Intrinsics.checkNotNullParameter(it, "it");
                    Function3 function3 = WebIdentityCardsAdapter.this.selectCard;
                    WebIdentityCardsAdapter adapter = WebIdentityCardsAdapter.this;
                    // The position is read at click time rather than captured at construction,
                    // because a recycled holder shows different items over its life.
                    function3.invoke(adapter.type, ((IdentityItem) adapter.items.get(getAdapterPosition())).getCard().getId(), adapter.identityContext);
                    return Unit.INSTANCE;
                }
            });
        }

        public final void bind(@NotNull IdentityItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.title.setText(item.getCard().getTitle());
            this.subtitle.setText(item.getCard().getSubtitle());
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so unselected cards take no space
            // for the mark.
            if (WebIdentityCardsAdapter.isSelected(WebIdentityCardsAdapter.this, item.getCard().getId())) {
                this.selectedMark.setVisibility(0);
            } else {
                this.selectedMark.setVisibility(8);
            }
        }
    }

    /**
     * Static accessors that read the adapter's private fields; the title holder calls
     * getSelectCard and the card holder calls isSelected.
     */
    public static final WebIdentityContext getIdentityContext(WebIdentityCardsAdapter webIdentityCardsAdapter) {
        return webIdentityCardsAdapter.identityContext;
    }

    public static final List getItems(WebIdentityCardsAdapter webIdentityCardsAdapter) {
        return webIdentityCardsAdapter.items;
    }

    public static final Function3 getSelectCard(WebIdentityCardsAdapter webIdentityCardsAdapter) {
        return webIdentityCardsAdapter.selectCard;
    }

    public static final String getType(WebIdentityCardsAdapter webIdentityCardsAdapter) {
        return webIdentityCardsAdapter.type;
    }

    /**
     * True only for an exact id match; when selectedCardId matches no card, no mark is shown.
     */
    public static final boolean isSelected(WebIdentityCardsAdapter webIdentityCardsAdapter, int i) {
        return webIdentityCardsAdapter.selectedCardId == i;
    }
}
