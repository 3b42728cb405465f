/*
 * Builds and shows one AlertDialog for buying an item. The title carries the item and its price,
 * and the message carries the optional description above the user's balance. An image banner is
 * added only when the item has an image URL. The OK button, the Cancel button and cancelling the
 * dialog are each mapped onto one AutoBuyCallback call.
 */
package popups

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.autobuy.AutoBuyDialog
import app.superapp.api.AppServices
import com.vk.core.extensions.getPluralFormattedString
import res.DimenIds
import res.StringIds
import view.Banner

/** Asks the user to confirm buying an order's item; buying or refusing goes to the callback. */
class OrderConfirmDialog(
    private val context: Context,
    private val callback: AutoBuyDialog.AutoBuyCallback
) {

    /**
     * The price is in the same unit as Price.balance, and both are formatted with the currency
     * held in Price.
     */
    class Item(val title: String, val imageUrl: String?, val description: String?, val price: Int)

    class Price(val balance: Int, val currency: String?)

    /** The dialog offers no auto-buy choice, so buying reports null. */
    fun show(item: Item, price: Price) {
        /**
         * The balance line is built first because the message uses it whether or not there is a
         * description.
         */
        val balance = context.getString(StringIds.orderBalance, format(price.balance, price.currency))
        val builder = AlertDialog.Builder(context)
            .setTitle(context.getString(StringIds.orderTitle, item.title, format(item.price, price.currency)))
            .setMessage(if (item.description.isNullOrBlank()) balance else "${item.description}\n\n$balance")
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onAutoBuyResult(null) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onDismiss() }
            .setOnCancelListener { callback.onDismiss() }
        val url = item.imageUrl
        /**
         * A null or blank URL adds no banner, so the dialog then shows only text.
         */
        if (!url.isNullOrBlank()) {
            val banner: Banner<View> = AppServices.getImageProvider().getViewFactory().createView(context)
            banner.load(url, Banner.Style(14f))
            builder.setView(banner.view)
        }
        builder.show()
    }

    /**
     * With a null or blank currency, the amount is formatted by the plural string priceFormat,
     * chosen by the amount. With a currency, 150 and "EUR" give "150 EUR".
     */
    private fun format(amount: Int, currency: String?): String =
        if (currency.isNullOrBlank()) context.getPluralFormattedString(DimenIds.priceFormat, amount) else "$amount $currency"
}
