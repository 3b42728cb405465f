/*
 * Builds the list of items that a payment-method screen shows, and keeps a copy of it. It hands
 * that list to the wrapped track list presenter. On the first onViewReady it joins the default
 * items, the subclass extras and any bonus items, then appends a summary item. Bonus items appear
 * only when the bonuses feature is on. setTracks both pushes the list to the view and caches a
 * mutable copy, which getTracks, setLoading and onResume later use.
 */
package listing

import app.payment.confirm.PayMethodItemsBuilder
import provider.BonusesRepository
import auth.base.CheckoutSdk
import auth.base.StringRes
import checkout.items.BonusesInfoItem
import checkout.items.ChangePayMethodItem
import checkout.items.OrderInfoItem
import checkout.items.PayItem
import checkout.presenter.CheckoutInteractor
import flow.DataFlow
import listadapter.Item
import navigation.PayRouter
import payment.card.OrderedPaymentItem
import ui.format2.CurrencyFormatter

abstract class BasePayMethodPresenter<T : OrderedPaymentItem, Router : PayRouter>(
    private val view: TrackListPresenter<out TrackListView>,
    payMethodData: T,
    private val repository: CheckoutInteractor,
    private val router: Router,
) : TrackListView {

    protected val payMethodState: DataFlow<out OrderedPaymentItem> = DataFlow.of(payMethodData)

    private val extras: PayMethodItemsBuilder? =
        if (CheckoutSdk.instance.getConfig().getFeatures().isBonusesEnabled()) {
            PayMethodItemsBuilder(view, this, 3, payMethodData, BonusesRepository())
        } else {
            null
        }

    private var items: MutableList<Item> = mutableListOf()

    override fun onViewReady() {
        super.onViewReady()

        // A non-empty cache means the list was already built, so a later onViewReady shows the
        // same items instead of rebuilding them.
        val orderedItems = items.takeIf { it.isNotEmpty() }
            ?: mutableListOf(
                *getDefaultItems(),
                *getExtraItems(),
                *(extras?.buildItems()?.toTypedArray() ?: arrayOf())
            ).also { addSummaryItem(it) }

        setTracks(orderedItems)
    }

    override fun getTracks(): MutableList<Item> = items

    open fun addSummaryItem(list: MutableList<Item>): MutableList<Item> {
        list += createSummaryItem()
        return list
    }

    open fun createSummaryItem(): Item {
        val amount = CurrencyFormatter.instance
            .formatAmount(repository.transactionInfo.amount, repository.transactionInfo.currency)
        // With no context the summary label is an empty string, but the item is still added.
        return PayItem(view.context?.getString(StringRes.payAmountFormat, amount) ?: "", isSummaryVisible)
    }

    open val isSummaryVisible: Boolean
        get() = true

    protected open fun createChangePayMethodItem(payMethodChanged: Boolean = false): ChangePayMethodItem =
        ChangePayMethodItem(payMethodState, changed = payMethodChanged)

    override fun setTracks(tracks: List<Item>) {
        view.setTracks(tracks)
        // toMutableList makes a new list, so later in-place edits by setLoading leave the caller's
        // list untouched.
        items = tracks.toMutableList()
    }

    override fun setLoading(loading: Boolean) {
        // The cached list must contain a BonusesInfoItem; with none, indexOfFirst gives -1 and the
        // assignment throws.
        getTracks()[getTracks().indexOfFirst { it is BonusesInfoItem }] = BonusesInfoItem(100, loading)
        extras?.updateBonusItems(loading)
    }

    // The first resume is skipped; later ones re-render the cached items.
    private var resumed = false

    override fun onResume() {
        super.onResume()
        if (resumed) {
            // Re-sends the cached list, including any changes made by setLoading.
            setTracks(items)
        }
        resumed = true
    }

    open fun getDefaultItems(): Array<Item> = arrayOf(
        OrderInfoItem(repository.checkoutConfig.extraPaymentOptions.uiDescription, repository.transactionInfo),
        createChangePayMethodItem()
    )

    override fun refresh() {
        // A refresh closes the screen through the router rather than reloading its items.
        router.close()
    }

    open fun getExtraItems(): Array<Item> = arrayOf()
}
