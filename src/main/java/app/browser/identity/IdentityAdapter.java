/*
 * Lists the parts of an identity request: a header for the requesting app, rows for identity
 * types, and rows for existing cards. IdentityItems builds the items once in the constructor, from
 * the app context and the identity context, and each item's value doubles as its view type.
 * onCreateViewHolder picks a holder from that view type, and onBindViewHolder picks which item
 * subclass to cast to from the holder's class, so the two must stay paired. Taps on type rows and
 * card rows both go to the one click listener, with the shared identity context and a type string.
 */
package app.browser.identity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.kinds.AppItem;
import app.kinds.ItemKind;
import app.kinds.RefScreen;
import app.kinds.TypeItem;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext;
import com.vk.superapp.browser.internal.ui.identity.views.IdentityHeaderView;

import common.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import res.ColorIds;
import res.DrawableIds;
import res.ResIds;
import res.StringIds;

import superapp.identity.IdentityItems;

import ui.PayIcons;

import java.util.List;

public final class IdentityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WebIdentityContext identityContext;
    private final Function2<? super WebIdentityContext, ? super String, Unit> clickListener;
    /**
     * Built once and never changed here, so positions stay stable between binding and taps.
     */
    private final List<ItemKind> data;

    public IdentityAdapter(
            WebIdentityContext identityContext,
            Function2<? super WebIdentityContext, ? super String, Unit> clickListener
    ) {
        this.identityContext = identityContext;
        this.clickListener = clickListener;
        this.data = IdentityItems.INSTANCE.buildItems(
                AppContextHolder.get(),
                identityContext
        );
    }

    @Override
    public int getItemViewType(int position) {
        // The item's value is returned as the view type, and onCreateViewHolder uses it to choose
        // a header, type or card holder.
        return data.get(position).getValue();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemKind item = data.get(position);
        // Dispatch is on the holder class. The cast of the item that follows relies on the item at
        // this position having produced the matching view type; otherwise a ClassCastException is
        // thrown.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            AppItem el = (AppItem) item;
            Intrinsics.checkNotNullParameter(el, "item");

            IdentityHeaderView headerView = (IdentityHeaderView) headerHolder.itemView;
            headerView.bindApp(el.getApp());
            // A complete identity context gets the completion message; any other gets the default
            // header message.
            if (identityContext.isComplete()) {
                headerView.setMessage(StringIds.header_message_complete);
            } else {
                headerView.setMessage(StringIds.header_message);
            }
        } else if (holder instanceof TypeHolder) {
            TypeHolder typeHolder = (TypeHolder) holder;
            TypeItem el = (TypeItem) item;
            typeHolder.bindType(el.getType());
        } else if (holder instanceof CardHolder) {
            CardHolder cardHolder = (CardHolder) holder;
            RefScreen el = (RefScreen) item;
            cardHolder.bindCard(el.getCard());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        // view type 3 is the header; the other view types are layout resources to inflate
        if (viewType == 3) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            IdentityHeaderView headerView = new IdentityHeaderView(context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list's width
            // and is as tall as its content. Because the view is built in code rather than
            // inflated, it must be given these params here.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new HeaderHolder(headerView);
        } else if (viewType == ItemKind.Companion.getCardViewType()) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            View holderView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            Intrinsics.checkNotNullExpressionValue(holderView, "from(parent.context).inf…(viewType, parent, false)");
            // Returns directly; only the header path falls through to the shared return at the
            // end.
            return new CardHolder(holderView);
        } else if (viewType == ItemKind.Companion.getTypeViewType()) {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            Intrinsics.checkNotNullExpressionValue(holderView, "from(parent.context).inf…(viewType, parent, false)");
            return new TypeHolder(holderView);
        } else {
            // Any view type other than the header, card or type values ends here and fails at once
            // instead of producing a blank row.
            throw new IllegalStateException("unsupported this viewType");
        }
        return holder;
    }

    /**
     * Holds only the header view. Binding happens in onBindViewHolder, which casts itemView back
     * to IdentityHeaderView.
     */
    private final class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    final class TypeHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView addView;

        public TypeHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            titleView = (TextView) view.findViewById(ResIds.title);
            addView = (TextView) view.findViewById(ResIds.add);
            Context context = titleView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "titleView.context");
            // The tinted add icon goes in the left slot of the compound drawables, so it sits
            // before the add text.
            addView.setCompoundDrawablesWithIntrinsicBounds(
                    PayIcons.getIcon(context, DrawableIds.add_icon, ColorIds.add_icon_tint),
                    null,
                    null,
                    null
            );
            ViewExtensionsKt.setSafeClickAction(view, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Reads the row's TypeItem when the tap happens and sends its type string
                    // together with the identity context.
                    IdentityAdapter.this.clickListener.invoke(
                            IdentityAdapter.this.identityContext,
                            ((TypeItem) IdentityAdapter.this.data.get(TypeHolder.this.getAdapterPosition())).getType()
                    );
                    return Unit.INSTANCE;
                }
            });
        }

        /**
         * The title and the add text both come from IdentityItems, looked up by the same type
         * string.
         */
        public final void bindType(@NotNull String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            TextView titleView = TypeHolder.this.titleView;
            IdentityItems identityItems = IdentityItems.INSTANCE;
            Context context = TypeHolder.this.titleView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "titleView.context");
            titleView.setText(identityItems.getTitle(context, type));
            TextView addView = TypeHolder.this.addView;
            Context context1 = TypeHolder.this.addView.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "addView.context");
            addView.setText(identityItems.getAddText(context1, type));
        }
    }

    final class CardHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView selectedView;

        public CardHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            titleView = (TextView) view.findViewById(ResIds.title);
            selectedView = (TextView) view.findViewById(ResIds.selected);
            Context context = selectedView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "selectedView.context");
            // The selected icon takes the third slot, right in the order left, top, right, bottom,
            // so it trails the subtitle text.
            selectedView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    PayIcons.getIcon(context, DrawableIds.selected_icon, ColorIds.selected_icon_tint),
                    null
            );
            ViewExtensionsKt.setSafeClickAction(view, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Sends the card's type string rather than the card itself, so the listener
                    // gets the same kind of value as from a type row.
                    IdentityAdapter.this.clickListener.invoke(
                            IdentityAdapter.this.identityContext,
                            ((RefScreen) IdentityAdapter.this.data.get(CardHolder.this.getAdapterPosition()))
                                    .getCard().getCardType()
                    );
                    return Unit.INSTANCE;
                }
            });
        }

        public final void bindCard(@NotNull WebIdentityCard identityCard) {
            Intrinsics.checkNotNullParameter(identityCard, "identityCard");
            TextView titleView = CardHolder.this.titleView;
            IdentityItems identityItems = IdentityItems.INSTANCE;
            Context context = CardHolder.this.titleView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "titleView.context");
            // The title is looked up by card type, just as a type row's title is. The subtitle is
            // composed by IdentityItems from the card's own title and text.
            titleView.setText(identityItems.getTitle(context, identityCard.getCardType()));
            TextView selectedView = CardHolder.this.selectedView;
            Context context1 = CardHolder.this.selectedView.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "selectedView.context");
            selectedView.setText(
                    identityItems.getSubtitle(
                            context1,
                            identityCard.getCardTitle(),
                            identityCard.getCardText()
                    )
            );
        }
    }
}
