/*
 * Drives the new-card payment screen: it keeps the latest card form input, builds the screen's
 * list items and, on retry, either starts a card payment or republishes the items. A payment with
 * an ok result opens the transaction status, while failed streams and non-ok results end in an
 * error dialog. The terms checkbox state feeds isSummaryVisible and is mirrored into tracks by
 * replacing two items in place.
 */
package bindcard

import android.net.Uri
import app.checkout.VkFullCardData
import app.checkout.result.PayResult
import app.provider.ProviderHolder
import app.superapp.api.AppServices
import auth.base.CheckoutSdk
import checkout.items.AcceptTermsItem
import checkout.items.CardFormItem
import checkout.items.EmptyItem
import checkout.items.OrderInfoItem
import checkout.items.PayItem
import checkout.presenter.CheckoutInteractor
import com.vk.stat.scheme.TypeWelleZaCheckoutItem
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import navigation.PayRouter
import responses.ErrorResponse
import listadapter.Item
import listing.BasePayMethodPresenter
import payment.Analytics
import payment.card.PayMethodData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import status.presenter.DialogFactory

class BindNewCardPresenter(
    private val view: BindCardView,
    private val repository: CheckoutInteractor = ProviderHolder.getProvider(),
    private val router: PayRouter,
    private val analytics: Analytics = CheckoutSdk.instance.getAnalytics(),
    payMethodData: PayMethodData,
) : BasePayMethodPresenter<PayMethodData, PayRouter>(view, payMethodData, repository, router),
    BindCardPresenter {

    override val disposables = CompositeDisposable()
    /**
     * Latest input from the form; it starts as Empty, and each onCardChanged replaces it without
     * touching the list.
     */
    private var cardState: VkCardForm.CardInfo = VkCardForm.CardInfo.Empty
    private var saveCardEnabled = true

    /**
     * Created once with the initial Empty state; retry pushes later states into this same item.
     */
    private val formState = CardFormItem(cardState, true)

    override fun getExtraItems(): Array<Item> {
        return arrayOf(formState, AcceptTermsItem(saveCardEnabled), EmptyItem.INSTANCE)
    }

    /**
     * Inserts before the last element: for four items lastIndex is 3, so the summary becomes the
     * fourth item and the old last item stays last. On an empty list lastIndex is -1 and add
     * throws.
     */
    override fun addSummaryItem(items: MutableList<Item>): MutableList<Item> {
        items.add(items.lastIndex, createSummaryItem())
        return items
    }

    override val isSummaryVisible: Boolean
        get() = saveCardEnabled

    override fun attachDisposable(d: Disposable) = super<BindCardPresenter>.attachDisposable(d)

    override fun onCardChanged(card: VkCardForm.CardInfo) {
        cardState = card
    }

    override fun setSaveCardEnabled(enabled: Boolean) {
        saveCardEnabled = enabled
        // Both items must already be in tracks: indexOfFirst gives -1 when one is missing, and set
        // then throws.
        tracks.apply {
            set(indexOfFirst { it is AcceptTermsItem }, AcceptTermsItem(enabled))
            set(indexOfFirst { it is PayItem }, createSummaryItem())
        }
        setTracks(tracks)
    }

    override fun openConditions() {
        val context = view.getContext() ?: return
        AppServices.getLinksBridge().openUrl(context, Uri.parse("https://payments.example/img/cards_conditions_20210407.pdf"))
    }

    override fun onDestroyView() {
        super<BindCardPresenter>.onDestroyView()
    }

    override fun getDefaultItems(): Array<Item> {
        return arrayOf(
            OrderInfoItem(
                repository.checkoutConfig.extraPaymentOptions.uiDescription,
                repository.transactionInfo,
            ),
        )
    }

    /**
     * If nothing is entered yet, the state becomes State over expiry date, number and CVC
     * before the form is updated. Only Data starts a payment, State republishes the current items,
     * and other states do nothing.
     */
    override fun retry() {
        if (cardState is VkCardForm.CardInfo.Empty) {
            cardState = VkCardForm.CardInfo.State(listOf(VkCardForm.Field.EXPIRE_DATE, VkCardForm.Field.NUMBER, VkCardForm.Field.CVC))
        }
        formState.updateCardState(cardState)
        // The shadowing val gives the when branches a stable local copy, so the smart casts to
        // Data and State work on it.
        when (val cardState = cardState) {
            is VkCardForm.CardInfo.Data -> payByNewCard(cardState.data)
            is VkCardForm.CardInfo.State -> setTracks(tracks)
            else -> {}
        }
    }

    private fun showError() {
        val context = view.getContext() ?: return
        // The dialog's action closes the router taken from CheckoutSdk, not the injected router.
        val status = DialogFactory.createErrorStatus(context) {
            CheckoutSdk.instance.getRouter().close()
        }
        router.showStatus(status)
    }

    override fun refresh() {
    }

    private fun onPayByNewCardSuccess(result: PayResult) {
        view.hideLoading()
        if (result.isOk()) {
            router.openTransactionStatus(
                result.getMethod(),
                result.getTransactionId(),
                BindNewCardFragment.tag,
            )
        } else {
            // ERR_SYSTEM gets the system error dialog, and every other non-ok status falls back to
            // showError. Without a context no dialog is shown.
            when (result.getStatus()) {
                ErrorResponse.ErrorCode.ERR_SYSTEM -> {
                    val context = view.getContext() ?: return
                    val status = DialogFactory.createSystemErrorStatus(context) {
                        CheckoutSdk.instance.getRouter().close()
                    }
                    router.showStatus(status)
                }
                else -> showError()
            }
        }
    }

    /**
     * Stream errors are logged, then shown with the same dialog as a non-system failure.
     */
    private fun onPayByNewCardFailed(e: Throwable) {
        view.hideLoading()
        CheckoutSdk.instance.logError(e)
        showError()
    }

    /**
     * Steps run in order: drop keyboard focus, record the selected method and the accept event,
     * show loading, then subscribe. The form's cvc, expireDate and number map onto cvv,
     * expirationDate and pan.
     */
    private fun payByNewCard(cardData: VkCardForm.CardData) {
        view.clearCardFocus()
        analytics.state().setSelectedPayMethod(payMethodState.value)
        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.NEW_CARD_ACCEPT)
        view.showLoading()
        // addCard is true for every card paid here.
        val fullCardData = VkFullCardData(cvv = cardData.cvc, expirationDate = cardData.expireDate, pan = cardData.number, addCard = true)
        val d = repository.payByCard(fullCardData).subscribe(
            { onPayByNewCardSuccess(it) },
            { onPayByNewCardFailed(it) },
        )
        // The subscription goes to the BindCardPresenter implementation of attachDisposable chosen
        // above.
        attachDisposable(d)
    }
}
