/*
 * Hosts the card confirmation screen: it builds a CardPaymentPresenter wired to the SDK router,
 * shows the presenter's toasts, and answers availability checks by asking the presenter about back
 * presses.
 */
package app.cardconfirm

import android.widget.Toast
import app.state.AvailabilityState
import auth.base.CheckoutSdk
import listing.BaseFragment
import payment.card.CardPayMethod

class CardConfirmationFragment : BaseFragment<CardPayMethod, CardConfirmationPresenter>(),
    CardConfirmationView, AvailabilityState {

    override fun isAvailable(): Boolean {
        // With no presenter attached this returns true; with a CardPaymentPresenter it is also
        // always true.
        val confirmationPresenter = presenter as CardConfirmationPresenter?
        return confirmationPresenter?.handleBackPressed() ?: true
    }

    companion object {
        private val TAG = "CardConfirmationFragment"

        val tag: String
            get() = TAG
    }

    /**
     * The presenter passes this same tag when it opens the transaction status screen.
     */
    override fun getFragmentTag(): String {
        return TAG
    }

    override fun createPresenter(payMethodData: CardPayMethod): CardPaymentPresenter {
        return CardPaymentPresenter(
            this,
            payMethodData,
            payRouter = CheckoutSdk.instance.getRouter()
        )
    }

    override fun showToast(s: String) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }


}
