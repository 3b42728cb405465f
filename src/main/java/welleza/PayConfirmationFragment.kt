package welleza

import android.view.LayoutInflater
import auth.base.CheckoutSdk
import auth.base.R
import checkout.items.CarouselPromosItem
import checkout.items.CheckoutAdapter
import com.vk.core.ui.bottomsheet.internal.SnapStrategy
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import dialog2.BottomSheetFragment
import listing.BaseFragment
import payment.card.OrderedPaymentItem
import payment.card.PayMethod
import miretro.PaymentLoaderHolder
import ui.items.ListAdapterItems

/**
 * Окно подтверждения оплаты.
 * Позволяет пользователю выбрать карту или другой способ оплаты.
 */
class PayConfirmationFragment : BaseFragment<PayMethod, AdLoadListener>(),
        PayConfirmationView {

    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Lazy so that getListener() is called on first use, not when the fragment is constructed.
     */
    private val presenter by lazy { EventListener(getListener()) }

    override fun getFragmentTag(): String = TAG
    
    override fun getPresenter(): EventListener = presenter
    
    /**
     * Отображает список способов оплаты.
     * Если окно уже создано, показывает его повторно.
     */
    override fun showItems(items: List<OrderedPaymentItem>) {
        // Once built, the sheet is reused as is. Items passed on later calls are ignored, so only
        // the first list is ever shown.
        bottomSheet?.apply {
            show(null, this@PayConfirmationFragment.requireActivity().supportFragmentManager)
        } ?: run {
            val builderIn1 = PaymentLoaderHolder
                    .create(requireContext())

            val adapter = ListAdapterItems.Builder<OrderedPaymentItem>()
                    .setLayout(R.layout.item_pay_method, LayoutInflater.from(context))
                    .addBinder(PayMethodItemBinder(this@PayConfirmationFragment))
                    .setHandler(MapHandle(this@PayConfirmationFragment))
                    .build()
                    .also { it.setItems(items) }

            bottomSheet = builderIn1.forAdapter(
                    adapter = adapter,
                    waitForSubBuilders = true
            ).setSnapStrategy(SnapStrategy())
                    .setMessage(requireContext().getString(R.string.confirm_message))
                    .buildWith()
        }
    }

    /**
     * The presenter's view is the shared EventListener, not the fragment itself.
     */
    override fun createPresenter(): PayConfirmationPresenter = PayConfirmationPresenter(
            view = presenter
    )

    override fun createPayMethodView(payMethodData: PayMethod): PayMethodView {
        return PayMethodView(this, payMethodData, config = CheckoutSdk.instance.getConfig())
    }

    /**
     * Card and cancel events are dropped when the fragment is null. Retry, close, promo and bonus
     * events always go to BaseFragment.Delegate.
     */
    class EventListener constructor(
            private val fragment: AdLoadListener?
    ) : CheckoutAdapter.Callback, PayConfirmationPresenter.Listener {

        private val delegate = BaseFragment.Delegate(fragment)

        override fun onAddCardClick() {
            fragment?.addCard()
        }

        override fun onCardEntered(card: VkCardForm.CardData) {
            fragment?.onCardEntered(card)
        }

        override fun onCancel() {
            fragment?.cancel()
        }

        override fun onRetryClick() {
            delegate.onRetryClick()
        }

        override fun onCloseClick() {
            delegate.onCloseClick()
        }

        override fun onPromoClick(promo: CarouselPromosItem.Promo) {
            delegate.onPromoClick(promo)
        }

        override fun onBonusesToggle(enabled: Boolean) {
            delegate.onBonusesToggle(enabled)
        }
    }

    private companion object {

        /**
         * Returned by getFragmentTag().
         */
        private val TAG = "WelleZaConfirmationFragment"
    }
}
