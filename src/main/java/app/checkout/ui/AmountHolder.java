/*
 * Shows a replenish row's extra amount as formatted, HTML-rendered text inside a localized
 * sentence.
 */
package app.checkout.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import ui.format2.CurrencyFormatter;
import html.HtmlHelper;
import checkout.items.ReplenishItem;
import listadapter.ItemViewHolder;
import resources.LayoutIds;
import auth.base.StringRes;
import resources.ViewIds;

public final class AmountHolder extends ItemViewHolder<ReplenishItem> {

    private final TextView amountView;

    public AmountHolder(@NotNull ViewGroup parent) {
        super(LayoutIds.replenishAmountItem, parent);
        amountView = itemView.findViewById(ViewIds.amountText);
    }

    @Override
    public void bind(@NotNull ReplenishItem item) {
        // Formats the number with its currency first, because the result is passed as the format
        // argument of the string resource on the next line.
        String formattedAmount = CurrencyFormatter.INSTANCE.formatAmount(item.getExtraAmount(), item.getCurrency());
        String amountText = itemView.getContext().getString(StringRes.replenishAmountText, formattedAmount);
        // The filled-in resource text is parsed as HTML, so any markup in the resource or around
        // the amount is rendered instead of shown literally.
        CharSequence htmlText = HtmlHelper.fromHtml(amountText, 0);
        amountView.setText(htmlText);
    }
}
