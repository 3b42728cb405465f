/*
 * Runs a people search screen: text from the search view and filter values in searchParams
 * together form a paged users request, and tapping a result returns that user's id to the hosting
 * activity. A query change or a VkEventPeopleParamsUpdated event from SharedSubject clears the
 * adapter and calls paginationHelper.reload, which calls reload, then loadNext at offset 0, then
 * onNewData, then onPageLoaded. searchParams is one shared object that events mutate in place and
 * that loadNext reads each time it builds a request. Subscriptions tied to the fragment go into
 * disposables and end in onDestroy, while those tied to the view go into viewDisposables and are
 * cleared in onDestroyView.
 */
package app.peoplesearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.events.SharedSubject
import app.events.TextChangeData
import app.logging.Logger2
import app.searchparams.EducationStatusFilter
import app.searchparams.PositionFilter
import app.superapp.api.AppServices
import app.ui.animation.EmptyStateHelper
import app.util.KeyboardUtils
import app.views.findViewAndSetOnClick
import app.views.findViewOrNull
import com.vk.core.extensions.addTo
import com.vk.core.util.DensityUtils
import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.PaginationHelper
import com.vk.lists.RecyclerPaginatedView
import com.vk.lists.buildAndBind
import search.KeyboardHideEvent
import com.vk.search.R
import search.SearchBottomSheet
import com.vk.search.VkEventPeopleParamsUpdated
import com.vk.search.models.VkPeopleSearchParams
import com.vk.search.view.VkPeopleSearchParamsView
import com.vk.superapp.api.dto.common.ApiResponse
import com.vk.superapp.api.dto.user.WebUserShortInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import talkback.TalkBackDrawable

class PeopleSearchFragment : Fragment(), PaginationHelper.PaginationCallbacks<ApiResponse<WebUserShortInfo>> {

    private var searchView: BaseVkSearchView? = null
    private var paginatedView: RecyclerPaginatedView? = null
    private var filterButton: View? = null
    private var messageView: TextView? = null
    private var emptyStateHelper: EmptyStateHelper? = null
    private lateinit var adapter: UserListAdapter
    private var paginationHelper: PaginationHelper? = null
    private var requestDisposable: Disposable? = null
    /**
     * Last query applied to the list; updateQuery compares against it so that repeated equal text
     * does not trigger a reload.
     */
    private var query: String = ""
    /**
     * Set in onCreate from the "accessToken" argument, falling back to an empty string when
     * absent.
     */
    private lateinit var accessToken: String

    /**
     * Mutated in place by setFrom and reset and never reassigned, so every request reads the
     * latest filters.
     */
    private val searchParams: VkPeopleSearchParams = VkPeopleSearchParams()

    private val disposables = CompositeDisposable()

    /**
     * Cleared rather than disposed, so that a recreated view can add new subscriptions to the same
     * container.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Kept only so onActivityResult can forward results to the most recently opened filter sheet.
     */
    private var paramsView: VkPeopleSearchParamsView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accessToken = arguments?.getString("accessToken", "") ?: ""

        // Lives for the fragment's whole lifetime, so filter changes are applied even while the
        // sheet covers the list.
        SharedSubject.getInstance().asObservable()
            .filter(::isSearchParamsEvent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSearchParamsEvent)
            .addTo(disposables)

        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When nothing was consumed, the callback disables itself before calling
                // onBackPressed, so the dispatcher passes the press on instead of looping back
                // here.
                if (!handleBackPressed()) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.people_search_fragment, container, false)

        // paginated view setup
        paginatedView = view.findViewOrNull<RecyclerPaginatedView>(R.id.people_search_list)
        val recyclerPaginatedView = paginatedView!!
        recyclerPaginatedView.setLayoutType(AbstractPaginatedView.LayoutType.LINEAR).build()
        adapter = UserListAdapter { returnUser(it) }
        recyclerPaginatedView.setAdapter(adapter)
        // Default 8dp top and bottom padding; updateState switches the bottom to 64dp while the
        // filter summary is shown.
        recyclerPaginatedView.recyclerView.setPadding(0, DensityUtils.dp(8), 0, DensityUtils.dp(8))
        recyclerPaginatedView.recyclerView?.clipToPadding = false
        recyclerPaginatedView.recyclerView?.addOnScrollListener(UserScrollListener())
        // The page size of 30 is also sent as the count argument of searchUsers, and reloads are
        // delayed by 300 ms.
        val builder = PaginationHelper.createWithOffset(this)
            .setPageSize(30)
            .setReloadOnBindDelay(300L)
        paginationHelper = builder.buildAndBind(recyclerPaginatedView)

        // search input setup
        searchView = view.findViewOrNull<BaseVkSearchView>(R.id.people_search_view)
        searchView!!.bindSearchView()

        // filters button setup
        filterButton = view.findViewAndSetOnClick(R.id.people_search_params) { openParamsView() }

        // Resets the filters and emits needReload true, so onSearchParamsEvent reloads and
        // onParamsUpdated updates the icon; updateState hides the summary at once.
        view.findViewAndSetOnClick(R.id.people_search_params_clear) {
            // reset search params
            searchParams.reset()
            SharedSubject.getInstance().emit(VkEventPeopleParamsUpdated(searchParams, true))
            updateState(null, true)
        }

        messageView = view.findViewOrNull<TextView>(R.id.people_search_params_text)

        // Starts hidden; emptyStateHelper shows it when the filters differ from their defaults.
        filterButton?.visibility = View.GONE
        emptyStateHelper = EmptyStateHelper(filterButton)

        KeyboardUtils.setSoftInputAdjust(activity)
        return view
    }

    /**
     * Every reload restarts from offset 0, whatever was loaded before.
     */
    override fun reload(helper: PaginationHelper, isFirstLoad: Boolean): Observable<ApiResponse<WebUserShortInfo>> =
        loadNext(0, helper)

    /**
     * Reads query and searchParams at call time, so a change takes effect only on the next reload
     * or page.
     */
    override fun loadNext(offset: Int, helper: PaginationHelper): Observable<ApiResponse<WebUserShortInfo>> {
        return AppServices.getApi()
            .users
            .searchUsers(
                accessToken,
                query,
                helper.pageSize,
                offset,
                searchParams.cityId,
                searchParams.countryId,
                EducationStatusFilter.from(searchParams.educationStatus),
                searchParams.sex,
                searchParams.status,
                PositionFilter.from(searchParams.position.id)
            )
    }

    override fun onNewData(
        observable: Observable<ApiResponse<WebUserShortInfo>>,
        refreshing: Boolean,
        paginationHelper: PaginationHelper
    ) {
        // Kept so that updateQuery can cancel an in-flight request before reloading; errors are
        // only logged, and the list keeps what it already has.
        requestDisposable = observable.subscribe(
            { onPageLoaded(refreshing, paginationHelper, it) },
            { Logger2.logError(it) }
        ).addTo(disposables)
    }

    private fun onPageLoaded(refreshing: Boolean, paginationHelper: PaginationHelper, response: ApiResponse<WebUserShortInfo>) {
        // On a refresh the list jumps to the top before the new page is appended.
        if (refreshing) {
            paginatedView?.recyclerView?.scrollToPosition(0)
        }
        adapter.appendItems(response)
        // Passes the server total to the helper, which uses it for later paging.
        paginationHelper.setTotalCount(response.totalCount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        paramsView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Ends the query, keyboard and params listeners bound in bindSearchView, so a recreated
        // view does not receive duplicate events.
        viewDisposables.clear()
        searchView = null
        super.onDestroyView()
    }

    /**
     * Written as an extension so that the calls below act on the search view itself.
     */
    private fun BaseVkSearchView.bindSearchView() {

        observeQueryChangeEvents(200L)
            .observeOn(AndroidSchedulers.mainThread())
            .map { extractQuery(it) }
            .subscribe { updateQuery(it) }
            .addTo(viewDisposables)

        isVoiceInputEnabled = true
        setSecondaryActionListener { openParamsView() }
        setSecondaryActionIcon(
            TalkBackDrawable.create(
                R.drawable.people_search_params_icon,
                R.string.people_search_params_description
            )
        )
        // The icon is highlighted only while searchParams differs from its defaults.
        showSecondaryAction(true, !searchParams.isDefault())
        setupDefaults()
        // Routed through the activity so the callback registered in onCreate decides what back
        // does.
        setOnBackClickListener { activity?.onBackPressed() }

        SharedSubject.getInstance().asObservable()
            .filter(::isHideKeyboardEvent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hideSearchKeyboard(this) }
            .addTo(viewDisposables)

        // This listener only refreshes the icon, and onSearchParamsEvent receives the same event,
        // so setFrom runs twice for each update.
        SharedSubject.getInstance().asObservable()
            .filter(::isParamsUpdate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onParamsUpdated(this, it) }
            .addTo(viewDisposables)
    }

    private fun onParamsUpdated(searchInput: BaseVkSearchView, event: Any) {
        // The cast depends on the isParamsUpdate filter having passed only
        // VkEventPeopleParamsUpdated.
        searchParams.setFrom((event as VkEventPeopleParamsUpdated).params)
        searchInput.showSecondaryAction(true, !searchParams.isDefault())
    }

    private fun onSearchParamsEvent(eventsData: Any) {
        searchParams.setFrom((eventsData as VkEventPeopleParamsUpdated).params)
        updateState(searchParams.toDisplayString(requireContext()), searchParams.isDefault())
        // needReload false applies only the new state; handleBackPressed sends it when clearing
        // the query already triggers a reload.
        if (eventsData.needReload) {
            adapter.clear()
            paginationHelper?.reload()
        }
    }

    private fun updateQuery(newQuery: String) {
        // Both a changed query and a change between empty and non-empty text clear the list and
        // cancel the pending request before reloading.
        if (query != newQuery) {
            query = newQuery
            adapter.clear()
            requestDisposable?.dispose()
            paginationHelper?.reload()
        }
    }

    /**
     * Returns true when back was consumed. Filters are cleared first, then the query. For example,
     * with filters set and query "ann", params reset, setQuery("") reloads through updateQuery,
     * and the event carries needReload false to avoid a second load; with default filters and an
     * empty query it returns false.
     */
    private fun handleBackPressed(): Boolean {
        if (searchParams.isDefault()) {
            if (!searchView?.getQuery().isNullOrEmpty()) {
                searchView?.setQuery("")
            } else {
                return false
            }

        } else {
            searchParams.reset()
            // clearing the query reloads the list on its own
            if (!searchView?.getQuery().isNullOrEmpty()) {
                searchView?.setQuery("")
                SharedSubject.getInstance().emit(VkEventPeopleParamsUpdated(searchParams, false))
            } else {
                SharedSubject.getInstance().emit(VkEventPeopleParamsUpdated(searchParams, true))
            }
        }
        return true
    }

    /**
     * empty true hides the summary and restores 8dp bottom padding; otherwise it shows message and
     * raises the bottom padding to 64dp.
     */
    private fun updateState(message: String?, empty: Boolean) {
        if (empty) {
            emptyStateHelper?.hide(true)
            paginatedView?.recyclerView?.setPadding(0, DensityUtils.dp(8), 0, DensityUtils.dp(8))
        } else {
            messageView?.text = message
            emptyStateHelper?.show()
            paginatedView?.recyclerView?.setPadding(0, DensityUtils.dp(8), 0, DensityUtils.dp(64))
        }
    }

    /**
     * The caller reads the chosen id from the "user_id" extra with RESULT_OK, and the activity
     * finishes right away.
     */
    private fun returnUser(user: WebUserShortInfo) {
        val intent = Intent().apply {
            putExtra("user_id", user.id)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun openParamsView() {
        searchView?.hideKeyboard()
        // The sheet edits a copy, so searchParams changes only when an update event arrives.
        val paramsView = VkPeopleSearchParamsView(searchParams.copy(), this@PeopleSearchFragment)
        SearchBottomSheet(requireActivity(), paramsView).show(childFragmentManager)
        this.paramsView = paramsView
    }

    private fun extractQuery(searchText: TextChangeData): String = searchText.text.toString()

    /**
     * Same test as isParamsUpdate; one feeds the fragment-level subscription and the other feeds
     * the view-level one.
     */
    private fun isSearchParamsEvent(it: Any): Boolean = it is VkEventPeopleParamsUpdated

    private fun isParamsUpdate(it: Any): Boolean = it is VkEventPeopleParamsUpdated

    private fun isHideKeyboardEvent(it: Any): Boolean = it is KeyboardHideEvent

    private fun hideSearchKeyboard(searchInput: BaseVkSearchView) {
        searchInput.hideKeyboard()
    }

    companion object {
        /**
         * The key must match the one onCreate reads; a Bundle of capacity 1 holds the single
         * token.
         */
        fun createArgs(accessToken: String): Bundle {
            val bundle = Bundle(1)
            bundle.putString("accessToken", accessToken)
            return bundle
        }
    }
}
