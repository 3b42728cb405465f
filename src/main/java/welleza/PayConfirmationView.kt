package welleza

import listing.TrackListPresenter
import payment.card.OrderedPaymentItem

/** The pay confirmation screen as its presenter drives it. */
interface PayConfirmationView : TrackListPresenter<AdLoadListener> {
    fun showItems(items: List<OrderedPaymentItem>)

    fun getFragmentTag(): String
}
