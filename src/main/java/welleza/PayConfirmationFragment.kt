/*
 * Shows a bottom sheet of payment methods for the user to confirm and routes the resulting events
 * back. showItems builds the sheet once, from the loader and a list adapter using
 * PayMethodItemBinder and MapHandle. Later calls show that same sheet again. The presenter takes
 * this fragment as its view. The lazy EventListener passes CheckoutAdapter callbacks either
 * straight to an AdLoadListener or to a BaseFragment.Delegate.
 */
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

    /**
     * Null until the first showItems call, then reused. Items passed on later calls are therefore
     * never applied to the list.
     */
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Lazy so that getPresenter() is called on first use, not when the fragment is constructed.
     */
    private val presenter by lazy { EventListener(getPresenter()) }

    override fun getFragmentTag(): String = TAG
    
    /**
     * Every adapter made here shares the single lazy EventListener, so the first call triggers
     * getPresenter().
     */
    override fun createPayInteractor(): CheckoutAdapter = CheckoutAdapter(presenter)
    
    /**
     * Отображает список способов оплаты.
     * Если окно уже создано, показывает его повторно.
     */
    override fun showItems(items: List<OrderedPaymentItem>) {
        bottomSheet?.apply {
            show(null, this@PayConfirmationFragment.requireActivity().supportFragmentManager)
        } ?: run {
            // Reached only on the first call, or while the sheet is still null.
            val builderIn1 = PaymentLoaderHolder.instance
                    .create(requireContext())

            // The item list is set only here, once, when the adapter is built.
            val adapter = ListAdapterItems.Builder<OrderedPaymentItem>()
                    .setLayout(R.layout.item_pay_method, LayoutInflater.from(context))
                    .addBinder(PayMethodItemBinder(this@PayConfirmationFragment))
                    .setHandler(MapHandle(this@PayConfirmationFragment))
                    .build()
                    .also { it.setItems(items) }

            // The sheet returned by show() is kept so later calls can reuse it.
            bottomSheet = builderIn1.setAdapter(
                    listAdapter = adapter,
                    scrollable = true
            ).fullScreen(SnapStrategy())
                    .setMessage(requireContext().getString(R.string.confirm_message))
                    .show()
        }
    }

    /**
     * The presenter's view is the fragment itself; the shared EventListener takes the list's clicks.
     */
    override fun createPresenter(payMethodData: PayMethod): PayConfirmationPresenter = PayConfirmationPresenter(
            view = this,
            payMethodData = payMethodData
    )

    fun createPayMethodView(payMethodData: PayMethod): PayMethodView {
        // The config is read from CheckoutSdk.instance at each call, not cached.
        return PayMethodView(this, payMethodData, config = CheckoutSdk.instance.getConfig())
    }

    /**
     * Add-card, card-entered and cancel events go to the nullable fragment and are silently
     * dropped when it is null. Other events go through a Delegate built over that same fragment.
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

        override fun onActionClick() {
            delegate.onActionClick()
        }

        override fun onChangeClicked() {
            delegate.onChangeClicked()
        }

        override fun onInfoClick(promoItem: CarouselPromosItem.PromoItem) {
            delegate.onInfoClick(promoItem)
        }

        override fun onToggle(visible: Boolean) {
            delegate.onToggle(visible)
        }
    }

    private companion object {

        private val TAG = "WelleZaConfirmationFragment"
    }
}
