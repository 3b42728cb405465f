/*
 * Subclasses supply the presenter and a tag; onAttach reads the pay method from the arguments and
 * builds the presenter, and onCreateView shows a vertical RecyclerView whose adapter sends row
 * clicks to that presenter through Delegate. The presenter pushes rows back through setTracks,
 * which replaces the adapter's items.
 */
package listing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.BaseLoadingFragment
import checkout.items.CarouselPromosItem
import checkout.items.CheckoutAdapter
import listadapter.Item
import payment.card.OrderedPaymentItem

/**
 * A checkout pay screen: it makes its presenter for the pay method in its arguments and lists the
 * presenter's items through CheckoutAdapter.
 */
abstract class BaseFragment<T : OrderedPaymentItem, P : TrackListView> : BaseLoadingFragment<P>(), TrackListPresenter<P> {

    /**
     * Lazy, so Delegate is first built in onCreateView, after onAttach has set the presenter it
     * captures; being a field, the same adapter serves every view the fragment creates.
     */
    private val adapter by lazy { createPayInteractor() }

    abstract fun createPresenter(payMethodData: T): P

    abstract fun getFragmentTag(): String

    open fun createPayInteractor(): CheckoutAdapter = CheckoutAdapter(Delegate(presenter))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The pay method must be a Serializable stored under PAY_METHOD; requireArguments throws
        // when the fragment has no arguments at all.
        @Suppress("UNCHECKED_CAST")
        presenter = createPresenter(requireArguments().getSerializable(PAY_METHOD) as T)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingDecoration())
            adapter = this@BaseFragment.adapter
        }
    }

    override fun setTracks(list: List<Item>) {
        adapter.setItems(list)
    }

    fun showLoading() = onCancel()

    fun hideLoading() = onConfirm()

    /** The list's clicks: the pay row runs the presenter's action, the pay-method row its refresh, the bonus toggle its loading switch. */
    open class Delegate(private val presenter: TrackListView?) : CheckoutAdapter.Callback {
        override fun onActionClick() {
            presenter?.retry()
        }

        override fun onChangeClicked() {
            presenter?.refresh()
        }

        override fun onToggle(visible: Boolean) {
            presenter?.setLoading(visible)
        }

        override fun onInfoClick(promoItem: CarouselPromosItem.PromoItem) {
        }
    }

    companion object {
        /**
         * Key under which callers put the pay method for onAttach to read.
         */
        const val PAY_METHOD = "pay_method"
    }
}
