/*
 * Row that toggles the bonuses section. Collapsed, it shows the bonus amount formatted in the
 * checkout transaction's currency; expanded, it shows a fixed label. A tap asks the callback to
 * flip the state.
 */
package ui.items2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import auth.base.CheckoutSdk;
import auth.base.LayoutIds;
import auth.base.StringRes;
import auth.base.ViewIds;

import checkout.items.BonusesInfoItem;

import listadapter.ItemViewHolder;

import ui.format2.CurrencyFormatter;

public final class ToggleViewHolder extends ItemViewHolder<BonusesInfoItem> {

    private final TextView textView;
    private final ToggleCallback callback;
    private BonusesInfoItem model;

    public ToggleViewHolder(ViewGroup parent, ToggleCallback callback) {
        super(LayoutIds.bonusesInfoItem, parent);
        this.callback = callback;
        this.textView = (TextView) this.itemView.findViewById(ViewIds.bonusesToggle);
        this.textView.setOnClickListener(view -> onClick(this, view));
    }

    @Override
    public void bind(BonusesInfoItem item) {
        this.model = item;
        // The currency is fetched from the CheckoutSdk component on every bind, so it follows the
        // current transaction.
        this.textView.setText(item.isExpanded() ? this.itemView.getContext().getString(StringRes.bonusesToggleExpanded) : CurrencyFormatter.instance.formatAmount(item.getAmount(), CheckoutSdk.instance.getComponent().getTransactionInfo().getCurrency()));
    }

    public interface ToggleCallback {
        void onToggle(boolean visible);
    }

    private static final void onClick(ToggleViewHolder this$0, View view) {
        BonusesInfoItem bonusesInfoItem = this$0.model;
        if (bonusesInfoItem != null) {
            // Passes the opposite of the bound state but does not change the model. The text
            // updates only when the row is bound again with a new item.
            this$0.callback.onToggle(!bonusesInfoItem.isExpanded());
        }
    }
}
