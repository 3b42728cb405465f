/*
 * Drives offset paging for a RecyclerPaginatedView. buildAndBind creates the helper, adds a scroll
 * listener and schedules the first reload after the bind delay. reload resets offset and total and
 * asks callbacks.reload for a page, and scrolling near the end asks callbacks.loadNext at the
 * current offset. Each page Observable gets three steps added: the offset grows by pageSize per
 * emitted value, a failure shows the error state, and the loading flag clears at the end. The
 * wrapped Observable then goes to callbacks.onNewData. scrolled starts no load while the flag is
 * set.
 */
package com.vk.lists

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Pages a list by offset: it asks its callbacks for the first page on reload and for the next one
 * when the list is scrolled near its end, and puts the view into its loading, empty or error state.
 */
class PaginationHelper private constructor(
    callbacks: PaginationCallbacks<*>,
    val pageSize: Int,
    private val reloadOnBindDelay: Long
) : PagingScrollListener {

    interface PaginationCallbacks<T : Any> {
        fun reload(helper: PaginationHelper, isFirstLoad: Boolean): Observable<T>
        fun loadNext(offset: Int, helper: PaginationHelper): Observable<T>
        fun onNewData(observable: Observable<T>, refreshing: Boolean, paginationHelper: PaginationHelper)
    }

    class Builder<T : Any> internal constructor(internal val callbacks: PaginationCallbacks<T>) {
        internal var pageSize = 20
        internal var reloadOnBindDelay = 0L

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun setReloadOnBindDelay(delayMs: Long) = apply { this.reloadOnBindDelay = delayMs }

        internal fun build() = PaginationHelper(callbacks, pageSize, reloadOnBindDelay)
    }

    /**
     * Cast to Any so one field can hold callbacks of any T; each Observable they return goes back
     * only to the same callbacks.
     */
    @Suppress("UNCHECKED_CAST")
    private val callbacks = callbacks as PaginationCallbacks<Any>
    private var view: AbstractPaginatedView? = null
    private var offset = 0
    /**
     * MAX_VALUE means the total is not known, so offset < totalCount holds until setTotalCount is
     * called.
     */
    private var totalCount = Int.MAX_VALUE
    private var loading = false
    private var firstLoad = true

    internal fun bind(view: RecyclerPaginatedView) {
        this.view = view
        view.recyclerView.addOnScrollListener(PagingOnScrollListenerWrapper(this))
        // Posted on the view, so reload runs on the main thread after the delay, which is 0 by
        // default.
        view.postDelayed({ reload() }, reloadOnBindDelay)
    }

    fun reload() {
        offset = 0
        totalCount = Int.MAX_VALUE
        view?.showLoading()
        // This is true only for the first reload; firstLoad is cleared before the request, so
        // every later reload passes false.
        val first = firstLoad
        firstLoad = false
        load(callbacks.reload(this, first), true)
    }

    /** The total lets the helper stop asking for pages past the end; a total of 0 shows the empty state. */
    fun setTotalCount(count: Int) {
        totalCount = count
        if (count == 0) view?.showEmpty() else view?.showList()
    }

    private fun load(page: Observable<Any>, refreshing: Boolean) {
        loading = true
        val observable = page.observeOn(AndroidSchedulers.mainThread())
            .doOnNext { offset += pageSize }
            .doOnError { view?.showError() }
            .doFinally { loading = false }
        callbacks.onNewData(observable, refreshing, this)
    }

    override fun scrollStateChanged(state: Int) = Unit

    override fun scrolled(itemCount: Int, firstVisiblePosition: Int, lastVisiblePosition: Int, dx: Int, dy: Int) {
        // offset > 0 waits for the first page. With 40 items and a threshold of 5, a load starts
        // once the last visible position reaches 35. It stops once the offset reaches the total.
        if (!loading && offset < totalCount && offset > 0 && lastVisiblePosition >= itemCount - NEXT_PAGE_THRESHOLD) {
            load(callbacks.loadNext(offset, this), false)
        }
    }

    companion object {
        private const val NEXT_PAGE_THRESHOLD = 5

        @JvmStatic
        fun <T : Any> createWithOffset(callbacks: PaginationCallbacks<T>): Builder<T> = Builder(callbacks)
    }
}

fun <T : Any> PaginationHelper.Builder<T>.buildAndBind(view: RecyclerPaginatedView): PaginationHelper =
    build().also { it.bind(view) }
