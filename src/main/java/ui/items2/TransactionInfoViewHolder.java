/*
 * Receipt row showing three amounts of a ReceiptWithBonusesItem, each formatted with the current
 * transaction's currency.
 */
package ui.items2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import auth.base.CheckoutSdk;
import auth.base.LayoutIds;
import auth.base.ViewIds;

import checkout.items.ReceiptWithBonusesItem;

import listadapter.ItemViewHolder;

import ui.format2.CurrencyFormatter;

public final class TransactionInfoViewHolder extends ItemViewHolder<ReceiptWithBonusesItem> {

    private final TextView amountView;
    private final TextView subtitleView;
    private final TextView titleView;

    /**
     * The fields map as follows: titleView shows the order amount, subtitleView the bonuses spent,
     * and amountView the total.
     */
    public TransactionInfoViewHolder(ViewGroup parent) {
        super(LayoutIds.receiptWithBonusesItem, parent);
        this.titleView = (TextView) this.itemView.findViewById(ViewIds.orderAmount);
        this.subtitleView = (TextView) this.itemView.findViewById(ViewIds.spendBonusesAmount);
        this.amountView = (TextView) this.itemView.findViewById(ViewIds.totalAmount);
    }

    @Override
    public void bind(ReceiptWithBonusesItem item) {
        // The currency is looked up once per bind and reused for all three amounts, so they always
        // share one currency.
        VkTransactionInfo.Currency transactionInfo = CheckoutSdk.instance.getComponent().getTransactionInfo().getCurrency();
        TextView textView = this.titleView;
        CurrencyFormatter currencyFormatter = CurrencyFormatter.instance;
        textView.setText(currencyFormatter.formatAmount(item.getOrderAmount(), transactionInfo));
        this.subtitleView.setText(currencyFormatter.formatAmount(item.getSpendBonusesAmount(), transactionInfo));
        this.amountView.setText(currencyFormatter.formatAmount(item.getTotalAmount(), transactionInfo));
    }
}
