/*
 * Hosts the card-binding screen: it builds a BindNewCardPresenter with the SDK router and wires UI
 * callbacks to it through one ForwardingListener. The listener is built lazily on the first
 * getDependencies call, which createPayInteractor makes, and is then reused, so it keeps whichever
 * presenter getPresenter returned at that moment.
 */
package bindcard

import auth.base.CheckoutSdk
import checkout.items.CarouselPromosItem
import checkout.items.CheckoutAdapter
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import listing.BaseFragment
import payment.card.PayMethodData

class BindNewCardFragment : BaseFragment<PayMethodData, BindCardPresenter>(), BindCardView {
    companion object {
        val tag get() = TAG
        private const val TAG = "BindNewCardFragment"
    }

    override fun getFragmentTag(): String = TAG

    private val presenterLazy = lazy { ForwardingListener(getPresenter()) }
    fun getDependencies(): PayMethodInteractorFactory.Dependencies = presenterLazy.value

    override fun createPresenter(payMethodData: PayMethodData): BindCardPresenter {
        return BindNewCardPresenter(
            view = this,
            router = CheckoutSdk.instance.getRouter(),
            payMethodData = payMethodData,
        )
    }

    override fun createPayInteractor(): CheckoutAdapter {
        return PayMethodInteractorFactory(getDependencies())
    }

    /**
     * Callbacks tolerate a null presenter: card, terms and conditions events become no-ops, while
     * the four shared actions go through BaseFragment.Delegate.
     */
    class ForwardingListener(private val presenter: BindCardPresenter?) : CheckoutAdapter.Callback,
        PayMethodInteractorFactory.Dependencies {

        private val delegate = BaseFragment.Delegate(presenter)

        override fun onActionClick() = delegate.onActionClick()

        override fun onChangeClicked() = delegate.onChangeClicked()

        override fun onInfoClick(promo: CarouselPromosItem.PromoItem) = delegate.onInfoClick(promo)

        override fun onToggle(checked: Boolean) = delegate.onToggle(checked)

        override fun onCardChanged(card: VkCardForm.CardInfo) {
            presenter?.onCardChanged(card)
        }

        /**
         * The checked flag arrives as loading and is passed on unchanged as the save-card flag.
         */
        override fun onTermsCheckedChanged(loading: Boolean) {
            presenter?.setSaveCardEnabled(loading)
        }

        override fun onTermsClick() {
            presenter?.openConditions()
        }

    }

    override fun clearCardFocus() {
        // requireView throws if this is called while the fragment has no view.
        requireView().findViewById<VkCardForm>(R.id.vk_pay_card_form).clearFocus()
    }
}
