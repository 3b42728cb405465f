/*
 * Shows a paged, pull-to-refresh feed of vacancies for the current search settings, with extra
 * blocks, banners and swipe-to-hide rows mixed in. A settings change from the host goes through
 * onSearchSettingsChanged into resetSearch or loadJobs. loadJobs sends a getJobs request, and its
 * success callback adds jobs to both the adapter and the shared PageState, then asks
 * FeedBlocksHelper to insert the other blocks. Paging state lives in a static
 * PublicationSettings.pageStates entry, so it outlives this view and onResume can restore the list
 * from it. The view must be constructed with a context that is both a BaseActivity and a
 * MainActivityHost, because many methods cast getContext() to each. The floating location and
 * filter views are added to the host's coordinator layout in onSelected and removed in
 * onUnselected.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.AppConfig;
import com.bellalor.android.R;
import com.bellalor.android.config.experiments.ExperimentManager;
import com.bellalor.android.data.local.AppPrefs;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.data.local.LocationSettings;
import com.bellalor.android.data.local.MetroStation;
import com.bellalor.android.data.local.MotivationBlockItem;
import com.bellalor.android.data.local.NoBarrierBannerItem;
import com.bellalor.android.data.local.PartnerBannerItem;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchBlockItem;
import com.bellalor.android.data.local.SearchSettingsModel;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.android.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.android.data.remote.model.response.BrandBlock;
import com.bellalor.android.data.remote.model.response.CategoriesResponse;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.HideJobResponse;
import com.bellalor.android.data.remote.model.response.HideRecruiterJobsResponse;
import com.bellalor.android.data.remote.model.response.JobForCandidate;
import com.bellalor.android.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.android.databinding.ViewPlaceholderBinding;
import com.bellalor.android.logic.ApplyHelper;
import com.bellalor.android.logic.RbSlotsLoader;
import com.bellalor.android.logic.VacancyShareHelper;
import com.bellalor.android.presentation.adapter.VacanciesAdapter;
import com.bellalor.android.presentation.dialog.ErrorDialogs;
import com.bellalor.android.presentation.dialog.SaveSearchDialogs;
import com.bellalor.android.presentation.helper.BannersPresenter;
import com.bellalor.android.presentation.helper.FeedBlocksHelper;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.ChoosePreferredProfessionsActivity;
import com.bellalor.android.ui.activity.MainActivity;
import com.bellalor.android.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.ui.activity.WebViewActivity;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.listener.CandidateResponseListener;
import com.bellalor.android.ui.listener.ExperimentsListener;
import com.bellalor.android.ui.listener.ItemEventListener;
import com.bellalor.android.ui.listener.MainActivityHost;
import com.bellalor.android.ui.listener.PageListener;
import com.bellalor.android.ui.listener.PushModelListener;
import com.bellalor.android.ui.listener.SearchSettingsListener;
import com.bellalor.android.ui.widget.MyRecyclerView;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.SafeClickListener;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.ui.widget.swipe.GoAwayItemSwipeHelper;
import com.bellalor.android.util.DimenUtils;
import com.bellalor.android.util.Navigator;
import com.bellalor.android.util.NetworkHelper;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewAnimations;
import com.bellalor.android.util.WindowUtil;
import com.bellalor.android.util.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VacanciesPageView extends SwipeRefreshLayout implements PushModelListener, ActivityListener, PageListener, CandidateResponseListener, SearchSettingsListener, BottomNavigationViewBehavior.OnScrollListener {

    /**
     * Snapshot of searchSettings taken by saveSearchSnapshot. onSearchSettingsChanged compares
     * incoming settings against it: if they are equal, loading simply continues; otherwise the
     * search is reset. onResetFiltersClick uses it as the baseline for recounting filters.
     */
    SearchSettingsModel appliedSettings;
    /**
     * The latest jobs request built by loadJobs. It is compared with the next one to skip
     * duplicate requests, and resetSearch cancels it and sets it to null.
     */
    Call<JobsForCandidateResponse> jobsCall;
    BannersPresenter presenter;
    MyRecyclerView recyclerView;
    /**
     * Wraps the adapter and inserts non-vacancy rows (slots, brand blocks, related searches,
     * banners) after each non-empty page.
     */
    FeedBlocksHelper<VacanciesAdapter> decorationHelper;
    RecyclerView.RecycledViewPool recycledViewPool;
    VacanciesAdapter adapter;
    /**
     * Created in initViews and attached to recyclerView there; resetSwipe is called on it after a
     * vacancy or company is confirmed hidden.
     */
    GoAwayItemSwipeHelper swipeHelper;
    /**
     * Built lazily by addLocationView on the first onSelected and reused after that. It stays null
     * until the page is first selected. It sits in the host's coordinator layout only between
     * onSelected and onUnselected.
     */
    FloatingLocationTextView locationView;
    /**
     * Built once by getFloatingFilterView. Its concrete class depends on an experiment flag read
     * at that first call.
     */
    View floatingFilterView;

    /**
     * True from the start of a jobs request until its success or error callback. loadJobs returns
     * early while it is set, so this path sends at most one page request at a time.
     */
    boolean loading;
    /**
     * Set by a successful response and cleared on error or reset. loadJobs compares a new call
     * with the previous one only when this is true.
     */
    boolean loaded;
    /**
     * Pagination cursor sent with each jobs request. It is copied from pageState.nextCursor on
     * load-more, and resetSearch(true) clears it.
     */
    String cursor;
    /**
     * Count of regular jobs received since the last reset; nearby jobs are not counted. Example:
     * total 45 with pages of 20 gives 20 then 40 (hasMore stays true), then 45, which is not above
     * 45, so hasMore becomes false.
     */
    int loadedCount;
    /**
     * Holds the nearbyJobs count of the latest response, not the size of the regular page; it is 0
     * when the response has no nearbyJobs.
     */
    int lastPageSize;
    /**
     * Shared paging state looked up by PublicationSettings.currentPageKey: page number, hasMore,
     * nextCursor, loaded jobs, blocks and the highlighted item. onSearchSettingsChanged looks it
     * up again, because the key may have changed.
     */
    PublicationSettings.PageState pageState = PublicationSettings.pageStates.get(PublicationSettings.currentPageKey);
    SearchSettingsModel searchSettings = new SearchSettingsModel();
    /**
     * Loads slot data for the first page. Its stored response is read again in onSuccess through
     * getResponse().
     */
    RbSlotsLoader locationHolder = new RbSlotsLoader();

    View.OnClickListener locationClickListener = this::onLocationClick;
    View.OnClickListener resetClickListener = this::onResetClick;
    /**
     * The method references are held in fields so the same listener instance can later be removed;
     * for example, experimentsListener is removed in onDetachedFromWindow.
     */
    ExperimentsListener experimentsListener = this::onExperimentsUpdated;
    /**
     * Registered in the static PublicationSettings.vacancyListeners while the view is attached, so
     * vacancy changes made on other screens reach this adapter.
     */
    ItemEventListener<JobForCandidate> vacancyUpdatedListener = new ItemEventListener<JobForCandidate>() {
        private void applyChange(JobForCandidate candidate, boolean removed) {
            adapter.updateVacancy(candidate, removed);
        }

        @Override
        public void onChanged(JobForCandidate candidate, boolean removed) {
            // Posting defers the adapter change to this view's message queue instead of running it
            // inside the notifier's call.
            post(() -> applyChange(candidate, removed));
        }
    };

    /**
     * When true, onSelected posts a smooth scroll back to position 0; onUnselected clears it.
     */
    boolean scrollToTopPending;

    public VacanciesPageView(Context context) {
        // initViews runs here, so the adapter, recycler and swipe helper exist as soon as the
        // constructor returns.
        super(context);
        initViews();
    }

    private void openBrandBlock(BrandBlock block) {
        ((MainActivityHost) getContext()).openBrandBlock(block);
    }

    /**
     * The host receives a clone, so edits made on the saved-search screen do not touch
     * PublicationSettings.savedSearch.settings directly.
     */
    private void openSearchSettings() {
        ((MainActivityHost) getContext()).openSavedSearch(PublicationSettings.savedSearch.settings.clone());
    }

    private void openMotivationPreferences(MotivationBlockItem block) {
        // The Intent is built against the application context but started from the view's own
        // context.
        getContext().startActivity(new Intent(App.getAppContext(), ChoosePreferredProfessionsActivity.class)
                .putExtra("EXTRA_SAVE_RESULT", true)
                .putExtra("EXTRA_OPEN_FROM", "motivation_block")
                .putExtra("ANL_ACTION_SOURCE", "motivation_block"));
    }

    /**
     * Clears location, recounts filters against appliedSettings, refreshes floating views,
     * snapshots and notifies the host, then restarts from page 1. The snapshot comes before
     * resetSearch so that appliedSettings already matches the reset settings.
     */
    private void onResetFiltersClick(View view) {
        searchSettings.clearLocation(false);
        searchSettings.updateFiltersCount(appliedSettings);
        updateFloatingViews();
        saveSearchSnapshot();
        ((MainActivityHost) getContext()).onFiltersReset();
        resetSearch(true);
    }

    private void shareVacancy(View v) {
        // The row view's tag holds its JobForCandidate. The stat is computed from that item's
        // place in adapter.getItems().
        JobForCandidate candidate = (JobForCandidate) v.getTag();
        VacancyStat stat = VacancyStat.create(searchSettings, candidate, adapter.getItems());
        new VacancyShareHelper().share(getActivity(), candidate, stat);
    }

    private void onEnableGeolocationClick(View view) {
        getActivity().showMapAddress(SearchSettingsModel.getAnalyticsSource(searchSettings));
    }

    private void onApplyClick(View v) {
        JobForCandidate candidate = (JobForCandidate) v.getTag();
        VacancyStat stat = VacancyStat.create(searchSettings, candidate, adapter.getItems());
        // Logged-in users apply at once, and onApplied refreshes the row. Otherwise the apply is
        // stored as pending and authorization starts.
        if (AppPrefs.isLoggedIn()) {
            ApplyHelper.apply(((BaseActivity) getContext()), candidate, stat, applicationForCandidate -> onApplied(candidate, applicationForCandidate), null);
        } else {
            AppPrefs.setPendingApply(candidate, stat, false);
            getActivity().checkAuthorization(false, false, null, SearchSettingsModel.getAnalyticsSource(searchSettings));
        }
    }

    /**
     * Sends one page request built from searchSettings. loadMore=true advances to the next page
     * and cursor; false requests the current page. The success callback appends regular and nearby
     * jobs, updates hasMore and inserts feed blocks. The error callback undoes the page increment.
     */
    private void loadJobs(boolean loadMore) {
        // Returns while a request is running or when the shared page state says there are no more
        // pages.
        if (loading || !pageState.hasMore) {
            return;
        }
        // With false, showEmptyPlaceholder only produces the geolocation placeholder: sort
        // "distance" with no coordinates. In that case any previous call is cancelled and no
        // request is sent.
        if (showEmptyPlaceholder(false)) {
            if (jobsCall != null) {
                jobsCall.cancel();
            }
            setRefreshing(false);
            return;
        }
        if (loadMore) {
            // The page is advanced before sending; onError moves it back. Example: a failed
            // request for page 3 leaves page 2, so the next load-more asks for page 3 again.
            ++pageState.page;
            cursor = pageState.nextCursor;
        }
        if (pageState.page == 1) {
            // On the first page, slot data loads alongside the jobs. If it arrives after jobs are
            // shown, applySlotResponse inserts it; if it arrives earlier, onSuccess inserts it.
            locationHolder.load(getActivity().apiManager
                    , searchSettings.getProfession() == null ? null : searchSettings.getProfession().getId()
                    , this::applySlotResponse
            );
        }
        // The radius argument below is read from this stored clone, not from searchSettings.
        pageState.settings = searchSettings.clone();
        Call<JobsForCandidateResponse> previousCall = jobsCall;
        // Profession id is sent only when the profession has no free-text query; with a query, the
        // query is sent and the id is null. A salaryFrom of 0 or below, and latitude/longitude
        // without coordinates, are passed as null.
        jobsCall = ApiClient.getApi().getJobs(
                searchSettings.getProfession() == null || !TextUtils.isEmpty(searchSettings.getProfession().getQuery()) ? null : searchSettings.getProfession().getId()
                , searchSettings.getProfession() == null ? null : searchSettings.getProfession().getQuery()
                , searchSettings.getSearchText()
                , pageState.settings.getRadius()
                , searchSettings.getSort()
                , StringUtils.toQueryValue(searchSettings.getEmploymentTypes())
                , StringUtils.toQueryList(searchSettings.getExperienceFilter())
                , StringUtils.toQueryList(searchSettings.getSalaryFilter())
                , StringUtils.toQueryValue(searchSettings.getWorkSchedules())
                , StringUtils.toQueryValue(searchSettings.getEducationFilter())
                , StringUtils.toQueryValue(searchSettings.getWithoutExperience())
                , StringUtils.toQueryValue(searchSettings.getAdditionalFilters())
                , searchSettings.getPaymentType()
                , searchSettings.getSalaryFrom() <= 0 ? null : searchSettings.getSalaryFrom()
                , searchSettings.getCategoryIds()
                , searchSettings.getProfessionIds()
                , MetroStation.getIds(searchSettings.getMetroStations())
                , MetroStation.getLineIds(searchSettings.getMetroStations())
                , !searchSettings.hasCoordinates() ? null : searchSettings.getLatLng().latitude
                , !searchSettings.hasCoordinates() ? null : searchSettings.getLatLng().longitude
                , StringUtils.toQueryValue(searchSettings.hasSearchId())
                , searchSettings.getSearchTag()
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , cursor
                , pageState.page
                , AppConfig.apiVersion);

        // Only after a successful load is the new call compared with the previous one. An
        // equivalent call returns here with nothing sent and loading left false; a different one
        // cancels the previous request first.
        if (previousCall != null && loaded) {
            if (ApiCallbacks.isSameCall(previousCall, jobsCall)) {
                return;
            } else {
                previousCall.cancel();
            }
        }
        // The radius footer is reset to hidden while the page loads; a null radius is shown as 0.
        loading = true;
        adapter.onLoadingStarted();
        adapter.setRadiusFooter(searchSettings.getRadius() != null ? searchSettings.getRadius() : 0, false, null);
        // The settings are cloned at request time, so the callback works with the settings this
        // request used even if searchSettings is replaced before the response arrives.
        final SearchSettingsModel requestSettings = searchSettings.clone();
        // effectively final copy of pageState
        final PublicationSettings.PageState pageState = this.pageState;
        // The local pageState above shadows the field. Results land in the PageState that was
        // current when the request started, even if onSearchSettingsChanged switches
        // this.pageState later.
        getActivity().callApi(jobsCall, new ApiCallbacks.ApiCallback<JobsForCandidateResponse>() {
            @Override
            public void onSuccess(final ApiCallbacks.ApiResult<JobsForCandidateResponse> result) {
                // These flags are cleared before the null-data check, so a response with no body
                // still ends the loading state.
                setRefreshing(false);
                loading = false;
                loaded = true;

                adapter.setSource(SearchSettingsModel.getAnalyticsSource(requestSettings));
                // Distances are shown for nearby searches or when sorting is "distance".
                adapter.setShowDistance(requestSettings.isNearby() || "distance".equals(requestSettings.getSort()));

                // With no body, nothing is added and hasMore keeps its value.
                if (result.data == null) {
                    return;
                }

                pageState.totalCount = result.data.meta.total;
                PublicationSettings.setCounters(result.data.meta.counters);

                // Blocks and banners come only from the first page's response.
                if (pageState.page == 1) {
                    pageState.setBlocks(result.data.meta.blocks, result.data.meta.banners);
                }

                final List<JobForCandidate> jobs = result.data.jobs;
                if (jobs != null) {
                    // Captured before any additions, so the notify call at the end covers every
                    // row this response appended. Example: 23 rows before, then 20 jobs plus 2
                    // blocks gives notifyItemRangeInserted(23, 22).
                    int startIndex = adapter.getItemCount();
                    loadedCount += jobs.size();
                    lastPageSize = result.data.meta.nearbyJobs != null ? result.data.meta.nearbyJobs.size() : 0;
                    // Nearby jobs are added ahead of regular jobs, and only when the current
                    // searchSettings (not requestSettings) is a nearby search. Each is tagged with
                    // the request's search tag.
                    if (searchSettings.isNearby() && result.data.meta.nearbyJobs != null) {
                        for (JobForCandidate el : result.data.meta.nearbyJobs) {
                            el.localTag = requestSettings.getSearchTag();
                        }
                        addCandidates(result.data.meta.nearbyJobs);
                    }
                    addCandidates(jobs);
                    // More pages exist only if this page was non-empty and the server total
                    // exceeds the regular jobs loaded so far.
                    pageState.hasMore = !jobs.isEmpty() && result.data.meta.total > loadedCount;
                    if (!pageState.hasMore) {
                        adapter.setLoadMoreVisible(false);
                    }
                    // This is the empty case: no regular jobs since the reset, no nearby jobs in
                    // this response, and no jobs stored in the page state.
                    if (loadedCount == 0 && lastPageSize == 0) {
                        if (pageState.getJobsCount() == 0) {
                            if (!showEmptyPlaceholder(true)) {
                                adapter.showEmptyMessage(App.getAppContext().getString(R.string.search_vacancies_not_found));
                            }
                        }
                    } else {
                        // In the non-empty case, the next cursor is stored and feed blocks are
                        // inserted in this order. insertPageBlocks receives the running
                        // loadedCount.
                        pageState.nextCursor = result.data.meta.nextCursor;

                        decorationHelper.setNearbyCount(lastPageSize);
                        decorationHelper.insertRbSlots(locationHolder.getResponse(), false);
                        decorationHelper.insertTopBlocks();
                        decorationHelper.insertPageBlocks(pageState, loadedCount);
                        decorationHelper.insertBrandBlocks(pageState, result.data.meta.brandBlocks);
                        decorationHelper.insertRelatedSearches(searchSettings, result.data.meta.relatedSearches);
                        decorationHelper.insertSimilarCategories(searchSettings, result.data.meta.similarCategories);
                        decorationHelper.insertNoBarrierBanner();
                        decorationHelper.insertPartnerBanner();
                        decorationHelper.insertPresenterBlocks(pageState, presenter);

                        // The app-feedback flag is enabled when the requested radius is set and
                        // does not exceed the default radius.
                        if (requestSettings.getRadius() != null && requestSettings.getRadius() <= searchSettings.getDefaultRadius()) {
                            App.getPrefs().putBoolean("CAN_SHOW_FEEDBACK_ABOUT_APP", true);
                        }
                        if (pageState.page > 1) {
                            AnalyticsEvents.trackFeedPageLoaded(SearchSettingsModel.getAnalyticsSource(searchSettings), pageState.page, jobs.size(), null, null);
                        }

                    }
                    // When at least one job is loaded, the radius can still grow and the pages are
                    // exhausted, the load-more row is replaced by a radius footer. Example: 12
                    // jobs, total 12 and a radius that can increase shows the footer.
                    final boolean showInFuture = loadedCount > 0 && searchSettings.canIncreaseRadius() && !pageState.hasMore;
                    if (showInFuture) {
                        adapter.removeLoadMore();
                    }
                    adapter.setRadiusFooter(searchSettings.getRadius() != null ? searchSettings.getRadius() : 0, showInFuture, clicked -> {
                        // Footer click: re-enable paging, keep the last cursor, hide the footer
                        // and widen the radius. It then calls resetSearch(false), which leaves
                        // cursor as just set, so the first request of the wider search carries it.
                        pageState.hasMore = true;
                        cursor = pageState.nextCursor;
                        adapter.setRadiusFooter(searchSettings.getRadius() != null ? searchSettings.getRadius() : 0, false, null);
                        increaseSearchRadius();
                        resetSearch(false);
                    });
                    adapter.notifyItemRangeInserted(startIndex, adapter.getItemCount() - startIndex);
                }
                // Runs after any successful response with a body once the page number passes 2,
                // including responses whose jobs list is null.
                if (pageState.page > 2) {
                    ErrorDialogs.showFeedbackPrompt(getActivity());
                }
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call<JobsForCandidateResponse> call) {
                // Clearing loaded means the next loadJobs sends its request without comparing it
                // to the failed one.
                loaded = false;
                if (loadMore) {
                    --pageState.page;
                }
                setRefreshing(false);
                loading = false;
                adapter.showError(error.message);
            }
        });
    }

    /**
     * Called from onResume and onSelected. It refreshes the search and subscription blocks. If a
     * search was stashed before login and the user is now logged in, it shows the save-search
     * dialog once and then clears the stash.
     */
    private void resetSearchFromStore() {
        decorationHelper.updateSearchBlock(searchSettings);
        decorationHelper.updateSubscriptionBlock(searchSettings);
        if (PublicationSettings.pendingSearch != null && AppPrefs.isLoggedIn()) {
            requireLogin("after_auth", PublicationSettings.pendingSearch);
            PublicationSettings.pendingSearch = null;
        }
    }

    private void applySlotResponse(RbSlotResponse response) {
        // Slots are inserted immediately only when job rows already exist; before that, onSuccess
        // inserts the stored response.
        if (adapter.getDataItemCount() > 0) {
            decorationHelper.insertRbSlots(response, true);
        }
    }

    /**
     * The flag only decides whether cursor is cleared; the load that follows is always
     * loadJobs(false). Steps run in order: reset the shared page state, cancel the pending call,
     * clear flags and counters, empty the adapter, then load.
     */
    private void resetSearch(boolean loadMore) {
        if (loadMore) {
            cursor = null;
        }
        pageState.reset();
        if (jobsCall != null) {
            jobsCall.cancel();
        }
        jobsCall = null;
        // Clearing loading lets the guard in loadJobs pass, and clearing loaded stops the new
        // first-page request from being compared with the cancelled one.
        loaded = loading = false;
        loadedCount = lastPageSize = 0;
        searchSettings.setRadiusIncreased(false);
        adapter.clear();
        loadJobs(false);
    }

    private BaseActivity getActivity() {
        // Throws ClassCastException if the view was created with a context that is not a
        // BaseActivity.
        return (BaseActivity) getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        // Rebuilds rows from the shared page state, so jobs loaded before the pause reappear
        // without a request.
        adapter.restoreItems(pageState.getJobs());
        if (!pageState.hasMore) {
            adapter.removeLoadMore();
        }
        decorationHelper.insertPageBlocks(pageState, loadedCount);

        // Visible rows are rebound with an "update" payload, and the scroll to the highlighted
        // item is posted so it runs after that pass.
        if (adapter.getDataItemCount() > 0 && recyclerView != null) {
            adapter.notifyItemRangeChanged(0, adapter.getDataItemCount(), "update");
            recyclerView.post(this::scrollToHighlighted);
        }
        resetSearchFromStore();
    }

    private void removeFloatingFilterView() {
        ((MainActivityHost) getContext()).getCoordinatorLayout().removeView(getFloatingFilterView());
    }

    private void onLocationClick(View view) {
        // The dialog's result code goes to onFilterResult.
        ErrorDialogs.showLocationPermissionDialog(getActivity(), true, searchSettings.getMetroStations(), true, SearchSettingsModel.getAnalyticsSource(searchSettings)
                , res -> onFilterResult(res));
    }

    private void removeLocationView() {
        if (locationView == null) {
            return;
        }
        ((MainActivityHost) getContext()).getCoordinatorLayout().removeView(locationView);
    }

    /**
     * Logged-out users get the current settings stashed in pendingSearch; resetSearchFromStore
     * then shows the dialog with "after_auth" once they are logged in. Logged-in users see the
     * dialog now.
     */
    private void requireLoginForSearch(String actionSource) {
        if (!AppPrefs.isLoggedIn()) {
            PublicationSettings.pendingSearch = searchSettings.clone();
            getActivity().checkAuthorization(false, false, null, actionSource);
        } else {
            requireLogin(actionSource, searchSettings);
        }
    }

    /**
     * Bound to the placeholder's increase-radius button: it widens the radius, then restarts from
     * page 1 with the cursor cleared.
     */
    private void onResetClick(View view) {
        increaseSearchRadius();
        resetSearch(true);
    }

    private void requireLogin(String actionSource, SearchSettingsModel settings) {
        // The dialog's callbacks are used in this order: a saved search reloads the local
        // settings, a cleared one updates the saved badges, and the third opens the saved-search
        // screen.
        SaveSearchDialogs.show(getActivity(), settings, actionSource, this::refreshSearchFromStore, this::onSearchCleared, this::openSearchSettings);
    }

    private void updateSearchBadge() {
        adapter.setLocationTitle(SearchSettingsModel.getLocationTitle(searchSettings, false));
    }

    @Override
    public void onPushReceived(PushModel pushModel) {

    }

    private void onExperimentsUpdated() {
        // Posted so the rebind with the "experiments" payload runs on this view's message queue.
        post(this::notifyExperimentsChanged);
    }

    private void saveSearchSnapshot() {
        // Two separate clones: one kept here for comparing the next settings, one stored globally
        // as the last search.
        appliedSettings = searchSettings.clone();
        PublicationSettings.lastSearch = searchSettings.clone();
    }

    // Shows a placeholder instead of the list when there is nothing to show; returns whether it was shown
    private boolean showEmptyPlaceholder(boolean serverHasNoVacancies) {
        View placeholderView = null;
        if (serverHasNoVacancies) {
            // The formatted message names the radius when one is set and is at most the radius at
            // index 12; otherwise the generic not-found text is used.
            String message = (searchSettings.getRadius() != null && searchSettings.getRadius() <= SearchSettingsModel.getRadiusByIndex(12)) ?
                    String.format(getContext().getString(R.string.placeholder_vacancies_not_found2), StringUtils.formatDistance(searchSettings.getRadius())) :
                    getContext().getString(R.string.placeholder_vacancies_not_found);
            // The action button and its listener use the same order: increase radius if possible,
            // else reset filters if any are set, else no button (-1 and null).
            int actionRes = searchSettings.canIncreaseRadius() ? R.string.increase_search_radius :
                    (searchSettings.getFiltersCount() > 0) ? R.string.filters_reset : -1;
            // The save-search button is shown unless the current search equals the saved one,
            // ignoring sort.
            boolean showSaveSearch = !searchSettings.equalsIgnoringSort(PublicationSettings.savedSearch.settings);
            View.OnClickListener onClickListener = searchSettings.canIncreaseRadius() ?
                    resetClickListener :
                    (searchSettings.getFiltersCount() > 0) ? this::onResetFiltersClick : null;
            placeholderView = createPlaceholderView(R.drawable.placeholder_not_found, -1, message, actionRes, showSaveSearch, onClickListener);
        } else if ((!NetworkHelper.hasLocationPermission(getContext()) && !searchSettings.hasCoordinates() || NetworkHelper.hasLocationPermission(getContext()) && !searchSettings.hasCoordinates()) &&
                searchSettings.getSort() != null && searchSettings.getSort().equals("distance")
        ) {
            // Reached when sort is "distance" and the settings have no coordinates. Both
            // permission checks pair with the same !hasCoordinates, so the permission state does
            // not change the outcome.
            placeholderView = createPlaceholderView(R.drawable.geo, R.string.enable_geolocation_title, App.getAppContext().getString(R.string.enable_geolocation_hint), R.string.enable_geolocation_button, false, this::onEnableGeolocationClick);
        }
        // A placeholder empties the list and hides top categories. Without one, top categories
        // return only when no category is selected. setPlaceholder(null) removes any earlier
        // placeholder.
        if (placeholderView != null) {
            adapter.clear();
            adapter.hideTopCategories();
        } else if (!searchSettings.hasCategory()) {
            adapter.showTopCategories();
        }
        adapter.setPlaceholder(placeholderView);
        return placeholderView != null;
    }

    private void addFloatingFilterView() {
        // Returns early when the view is already attached, since ViewGroup.addView throws for a
        // child that has a parent. The index childCount - 2 places it below the last two children;
        // with 5 children it goes to index 3.
        if (getFloatingFilterView().getParent() != null) return;
        ((MainActivityHost) getContext()).getCoordinatorLayout().addView(getFloatingFilterView(), ((MainActivityHost) getContext()).getCoordinatorLayout().getChildCount() - 2);
    }

    private void onFilterResult(Integer integer) {
        // The tracker is updated before the location flags below change.
        getActivity().locationTracker.update(AppPrefs.getLocationSettings());

        // Result codes: 0 allows location always, 1 allows it without "always", 2 disables it. Any
        // other value only updates the tracker.
        if (integer == 0) {
            LocationSettings.setLocationAllowed(true);
            LocationSettings.setLocationAllowedAlways(true);
        } else if (integer == 1) {
            LocationSettings.setLocationAllowed(true);
            LocationSettings.setLocationAllowedAlways(false);
        } else if (integer == 2) {
            LocationSettings.setLocationAllowed(false);
            LocationSettings.setLocationAllowedAlways(false);

            if (searchSettings != null) {
                searchSettings.setLatLng(null);
                // The filter count drops by one, but never below 0.
                searchSettings.setFiltersCount(searchSettings.getFiltersCount() > 0 ? searchSettings.getFiltersCount() - 1 : 0);
            }
            ((MainActivity) getContext()).onLocationDisabled();
        }
    }

    private void updateFloatingFilter() {
        if (getFloatingFilterView() instanceof FloatingFilterView) {
            // A search counts as saved only if it equals the saved settings (ignoring sort) and
            // those saved settings carry a search id.
            final boolean isSaved = searchSettings.equalsIgnoringSort(PublicationSettings.savedSearch.settings) && PublicationSettings.savedSearch.settings.hasSearchId();
            ((FloatingFilterView) getFloatingFilterView()).setSaved(isSaved);
            if (locationView != null) {
                locationView.setSaved(isSaved);
            }
            ((FloatingFilterView) getFloatingFilterView()).setBadgeCount(searchSettings.getFiltersCount());
        }
        // The two checks cover the two classes getFloatingFilterView can build.
        if (getFloatingFilterView() instanceof JobFiltersHorizontalRecyclerView) {
            ((JobFiltersHorizontalRecyclerView) getFloatingFilterView()).updateItems(searchSettings);
        }
    }

    private void addLocationView() {
        if (locationView == null) {
            locationView = new FloatingLocationTextView(getContext());
            locationView.setListeners(locationClickListener, this::onLocationSettingsClick);
        }
        // addView with no index appends the location view as the coordinator's last child.
        if (locationView.getParent() == null) {
            ((MainActivityHost) getContext()).getCoordinatorLayout().addView(locationView);
        }
    }

    private void updateLocationView() {
        if (locationView == null) return;
        final String titleText = SearchSettingsModel.getLocationTitle(searchSettings, false);
        // An empty location title hides the view entirely (GONE), instead of showing an empty bar.
        if (!TextUtils.isEmpty(titleText)) {
            locationView.setVisibility(VISIBLE);
            locationView.setTitle(titleText, searchSettings.getLocationSubtitle());
        } else {
            locationView.setVisibility(GONE);
        }
    }

    void initViews() {
        // The order is required: the adapter must exist before FeedBlocksHelper wraps it and
        // before the swipe helper and pagination attach, and the adapter is set on the recycler
        // last.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The banner presenter is a shared instance; load() starts fetching as soon as the adapter
        // holds it.
        presenter = BannersPresenter.getInstance();
        adapter = new VacanciesAdapter(
                this.locationClickListener
                , this::openBrandBlock
                , this::openMotivationPreferences
                , this::shareVacancy
                , this::onApplyClick
                , this::onShareClick
                , this::onNoBarrierBannerClick
                , this::onPartnerBannerClick
                , recycledViewPool
                , presenter
                , SearchSettingsModel.getAnalyticsSource(searchSettings));
        presenter.load();
        adapter.setOnCategoryClickListener((view, category) -> onCategoryClick(view, category));

        adapter.refreshListener = this::refreshSearch;
        adapter.hideListener = this::onHideClick;
        adapter.unhideListener = this::onUnhideClick;
        adapter.closeListener = this::onCloseClick;

        decorationHelper = new FeedBlocksHelper<>(adapter);

        recyclerView = new MyRecyclerView(getContext());
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setClipToPadding(false);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height);
        // The bottom padding is the navigation bar height plus 20dp, and clipToPadding(false) lets
        // rows scroll beneath it so the last row can rise above the bar.
        recyclerView.setPadding(0, DimenUtils.dpToPx(10), 0, paddingBottom + DimenUtils.dpToPx(20));
        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        // Both callbacks request the next page; loadJobs drops the call while a request is
        // running. Bottom-reached fires only with at least one data row, so an empty list does not
        // ask for page 2.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadJobs(true);
            }

            @Override
            public void onBottomReached(boolean up) {
                if (adapter.getDataItemCount() >= 1) {
                    loadJobs(true);
                }
            }
        });
        addView(recyclerView);

        adapter.setSwipeHelper(swipeHelper = new GoAwayItemSwipeHelper(new GoAwayItemSwipeHelper.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                super.onSwiped(viewHolder, direction);

                // The swiped row's item is looked up by its adapter position; only vacancy rows
                // are tracked.
                Identifiable item = adapter.getItem(viewHolder.getAdapterPosition());
                if (item instanceof JobForCandidate) {
                    final JobForCandidate candidate = (JobForCandidate) item;
                    final VacancyStat stat = VacancyStat.create(searchSettings, candidate, adapter.getItems());
                    AnalyticsEvents.trackVacancyHide(false, candidate, "hide_this", SearchSettingsModel.getAnalyticsSource(searchSettings), stat.position);
                    // Value 2 records that the user has swiped. onPullRefresh and
                    // onSearchSettingsChanged write 1 only while the value is 0 or below, so they
                    // never lower it from 2.
                    App.getPrefs().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 2);
                }
            }

            @Override
            public boolean isSwipeEnabled(int position) {
                final Identifiable item = adapter.getItem(position);
                // Only vacancies with localOrder 0 can be swiped. The hide handlers set 1 for a
                // hidden vacancy and 2 for a hidden company, and the unhide handlers set it back
                // to 0.
                return item instanceof JobForCandidate && ((JobForCandidate) item).localOrder == 0;
            }

            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float translationX, float translationY, int direction, boolean isActive) {
                // Default drawing runs only for purely vertical movement. Horizontal swipes move
                // just the content layer and fade in the background by |translationX| /
                // swipeLimit, clamped to [0, 1]; for example, a limit of 300 and translationX -150
                // gives alpha 0.5.
                if (translationY != 0 && translationX == 0) {
                    super.onChildDraw(canvas, recyclerView, viewHolder, translationX, translationY, direction, isActive);
                }
                if (viewHolder instanceof VacanciesAdapter.VacancyViewHolder) {
                    ((VacanciesAdapter.VacancyViewHolder) viewHolder).binding.content.setTranslationX(translationX);
                    ((VacanciesAdapter.VacancyViewHolder) viewHolder).binding.hiddenBackground.setAlpha(Math.min(1, Math.max(0,
                            Math.abs((float) Math.abs(translationX) / (float) ((VacanciesAdapter.VacancyViewHolder) viewHolder).getSwipeLimit())
                    )));
                }
            }
        }));
        swipeHelper.attachToRecyclerView(recyclerView);

        // Posted to the recycler's queue. It sets the swipe range from 40dp up to twice the screen
        // width.
        recyclerView.post(this::configureItemSizes);

        adapter.setOnItemClickListener((view, v) -> onItemClick(view, v));

        setOnRefreshListener(this::onPullRefresh);

        // A load-more row that exists but is not visible is disabled before the adapter is
        // attached.
        if (adapter.hasLoadMore() && !adapter.isLoadMoreVisible()) {
            adapter.setLoadMoreEnabled(false);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void onPullRefresh() {
        // The vacancy-hiding hint flag is set to 1 only if it is not already positive. The refresh
        // then restarts from page 1 with the cursor cleared.
        if (App.getPrefs().getInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING") <= 0) {
            App.getPrefs().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 1);
        }
        resetSearch(true);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    private void configureItemSizes() {
        adapter.setMaxSwipeWidth(DimenUtils.getScreenWidth(getContext()) * 2);
        adapter.setMinSwipeWidth(DimenUtils.dpToPx(40));
    }

    private void onItemClick(View view, Identifiable item) {
        // Dispatch by row type. Banner and block rows go through adapter listener fields that may
        // be null, and the search block runs the login-gated save-search flow.
        if (item instanceof JobForCandidate) {
            final JobForCandidate candidate = (JobForCandidate) item;
            final VacancyStat stat = VacancyStat.create(searchSettings, candidate, adapter.getItems());
            VacancyForCandidateActivity.start(getActivity(), (candidate).vacancyId, candidate, null, null, null, stat, VacancyForCandidateActivity.Source.FEED);
        } else if (item instanceof MotivationBlockItem) {
            if (adapter.motivationBlockListener != null) {
                adapter.motivationBlockListener.onClick((MotivationBlockItem) item);
            }
        } else if (item instanceof BrandBlock) {
            if (adapter.brandBlockListener != null) {
                adapter.brandBlockListener.onClick((BrandBlock) item);
            }
        } else if (item instanceof NoBarrierBannerItem) {
            if (adapter.noBarrierBannerListener != null) {
                adapter.noBarrierBannerListener.onClick((NoBarrierBannerItem) item);
            }
        } else if (item instanceof PartnerBannerItem) {
            if (adapter.partnerBannerListener != null) {
                adapter.partnerBannerListener.onClick((PartnerBannerItem) item);
            }
        } else if (item instanceof SearchBlockItem) {
            requireLoginForSearch("search_block");
        }
    }

    private void refreshSearchFromStore() {
        // The local settings become a clone of the saved search. The list is not reloaded here;
        // only the saved badges and the search block change.
        searchSettings = PublicationSettings.savedSearch.settings.clone();
        if (getFloatingFilterView() instanceof FloatingFilterView) {
            ((FloatingFilterView) getFloatingFilterView()).setSaved(PublicationSettings.savedSearch.settings.hasSearchId());
        }
        locationView.setSaved(PublicationSettings.savedSearch.settings.hasSearchId());
        decorationHelper.updateSearchBlock(searchSettings);
    }

    private void onSearchCleared() {
        // After the saved search changes, the saved badges follow the new saved state and the host
        // is notified.
        if (getFloatingFilterView() instanceof FloatingFilterView) {
            ((FloatingFilterView) getFloatingFilterView()).setSaved(PublicationSettings.savedSearch.settings.hasSearchId());
        }
        locationView.setSaved(PublicationSettings.savedSearch.settings.hasSearchId());
        ((MainActivityHost) getContext()).onSavedSearchChanged();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSelected() {
        // Floating views are added before they are updated. The location view is added first, then
        // the filter view, which goes in below the coordinator's last two children.
        addLocationView();
        updateLocationView();
        addFloatingFilterView();
        updateFloatingFilter();
        resetSearchFromStore();
        // Visible rows are rebound with the "update" payload so they reflect changes made while
        // the page was unselected.
        adapter.notifyItemRangeChanged(0, adapter.getDataItemCount(), "update");
        if (recyclerView != null && scrollToTopPending) {
            recyclerView.post(this::scrollToTop);
        }
    }

    @Override
    public void onUnselected() {
        // Clears the pending scroll and takes both floating views out of the host layout, so they
        // do not cover other pages.
        scrollToTopPending = false;
        removeLocationView();
        removeFloatingFilterView();
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onReselected() {
    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onSearchSettingsChanged(SearchSettingsModel searchSettings) {
        // The incoming instance is stored as-is, and the page state is looked up again because the
        // current page key may have changed.
        this.searchSettings = searchSettings;
        pageState = PublicationSettings.pageStates.get(PublicationSettings.currentPageKey);
        // Top categories appear only with no filters, no search text and no category.
        if (this.searchSettings.getFiltersCount() == 0 && TextUtils.isEmpty(this.searchSettings.getSearchText()) && !this.searchSettings.hasCategory()) {
            adapter.showTopCategories();
        } else {
            adapter.hideTopCategories();
        }
        // Settings equal to the last applied ones just continue loading; different settings
        // restart from page 1. The snapshot is taken afterwards, so this comparison sees the
        // previous settings.
        if (this.searchSettings.equals(appliedSettings)) {
            loadJobs(false);
        } else {
            resetSearch(true);
        }
        updateSearchBadge();
        updateFloatingViews();
        saveSearchSnapshot();

        // The hiding hint flag is set to 1 when filters are set or sort is "distance" or "fresh",
        // but only while the flag is 0 or below.
        if ((this.searchSettings.getFiltersCount() > 0 || (this.searchSettings.getSort() != null && (this.searchSettings.getSort().equals("distance") || this.searchSettings.getSort().equals("fresh")))) && App.getPrefs().getInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING") <= 0) {
            App.getPrefs().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 1);
        }
    }

    @Override
    public void onSearchSettingsUpdated(SearchSettingsModel searchSettings) {
        // Unlike onSearchSettingsChanged, this refreshes only the badge and floating views: no
        // reload and no snapshot.
        this.searchSettings = searchSettings;
        updateSearchBadge();
        updateFloatingViews();
    }

    private void updateFloatingViews() {
        updateLocationView();
        updateFloatingFilter();
    }

    private View createPlaceholderView(int imageRes, int headerRes, String bodyText, int actionRes, boolean showSaveSearch, View.OnClickListener onActionClick) {
        // -1 in headerRes or actionRes hides that part. The image is cleared (resource 0) on small
        // screens. Body text is hidden when blank. The save-search button always gets a click
        // listener, even when it is hidden.
        ViewPlaceholderBinding containerBinding = ViewPlaceholderBinding.inflate(LayoutInflater.from(getContext()));
        containerBinding.image.setImageResource(DimenUtils.isSmallScreen() ? 0 : imageRes);
        containerBinding.title.setVisibility(headerRes == -1 ? GONE : VISIBLE);
        if (headerRes != -1) {
            containerBinding.title.setText(headerRes);
        }
        containerBinding.text.setVisibility(StringUtils.isBlank(bodyText) ? GONE : VISIBLE);
        containerBinding.text.setText(bodyText);
        containerBinding.saveSearchButton.setVisibility(showSaveSearch ? VISIBLE : GONE);
        containerBinding.saveSearchButton.setOnClickListener(this::onPlaceholderClick);
        containerBinding.actionButton.setVisibility(actionRes == -1 ? GONE : VISIBLE);
        if (actionRes != -1) {
            containerBinding.actionButton.setText(actionRes);
        }
        // The action is wrapped in SafeClickListener. Without an action the button gets a null
        // listener.
        containerBinding.actionButton.setOnClickListener(actionRes == -1 ? null : new SafeClickListener(onActionClick));
        return containerBinding.getRoot();
    }

    private void scrollToHighlighted() {
        // Index 0 (already at the top) and -1 (not found or no items) both skip the scroll. The
        // highlight is cleared only after scrolling, so a miss is retried on the next resume.
        final int highlightedIndex = adapter.getItems() != null ? adapter.getItems().indexOf(pageState.highlighted) : -1;
        if (highlightedIndex > 0) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The item index is mapped to an adapter position, and the row is placed a third of
            // the way down the list.
            layoutManager.scrollToPositionWithOffset(adapter.toAdapterPosition(highlightedIndex, false), recyclerView.getHeight() / 3);
            pageState.highlighted = null;
        }
    }

    private void onPlaceholderClick(View view) {
        requireLoginForSearch(SearchSettingsModel.getAnalyticsSource(searchSettings));
    }

    private void increaseSearchRadius() {
        final SearchSettingsModel before = searchSettings.clone();
        // The radius is reported as 0 both when it is null and when it equals 2000.
        final int distanceFrom = searchSettings.getRadius() != null && searchSettings.getRadius() != 2000 ? searchSettings.getRadius() : 0;
        searchSettings.increaseRadius();
        searchSettings.setRadiusIncreased(true);
        // The filter count is recomputed against the clone taken before the radius changed.
        searchSettings.updateFiltersCount(before);
        ((MainActivityHost) getContext()).onRadiusIncreased();
        updateFloatingViews();
        saveSearchSnapshot();
        final int distanceTo = searchSettings.getRadius() != null && searchSettings.getRadius() != 2000 ? searchSettings.getRadius() : 0;
        // The analytics event receives the radius before and after the change plus the regular
        // jobs loaded so far.
        AnalyticsEvents.trackRadiusIncreased(distanceFrom, distanceTo, loadedCount);
    }

    /**
     * Each job goes to the adapter and the whole list to the page state, keeping both in step so
     * onResume can restore the rows.
     */
    private void addCandidates(List<JobForCandidate> jobs) {
        for (JobForCandidate el : jobs) {
            adapter.addItem(el, true);
        }
        pageState.addJobs(jobs);
    }

    private void onApplicationResult(JobForCandidate candidate, ApplicationForCandidate result) {
        // A null result means no application was made, so the row and dialog are left alone.
        if (result != null) {
            adapter.updateVacancy(candidate, false);
            ErrorDialogs.showApplicationSent(getActivity(), candidate, false);
        }
    }

    private void onRespondAction(JobForCandidate j) {
        // The stat is computed from the vacancy's place in adapter.getItems(); onApplicationResult
        // runs with the application result.
        final VacancyStat stat = VacancyStat.create(searchSettings, j, adapter.getItems());
        ApplyHelper.respond(getActivity(), j, applicationForCandidate -> onApplicationResult(j, applicationForCandidate), stat);
    }

    private void onLocationSettingsClick(View view) {
        requireLoginForSearch(SearchSettingsModel.getAnalyticsSource(searchSettings));
    }

    private void onJobHidden(JobForCandidate candidate, ApiCallbacks.ApiResult<HideJobResponse> result) {
        // The vacancy is marked hidden only when the server confirms it. localOrder 1 lets a
        // second hide click hide the whole company.
        if (result.data != null && result.data.data != null && result.data.data.hidden) {
            final VacancyStat stat = VacancyStat.create(searchSettings, candidate, adapter.getItems());
            AnalyticsEvents.trackVacancyHide(true, candidate, "hide_this", SearchSettingsModel.getAnalyticsSource(searchSettings), stat.position);
            candidate.localOrder = 1;
            swipeHelper.resetSwipe();
            adapter.updateVacancy(candidate, false);
        }
    }

    /**
     * Three paths: logged out starts authorization with a "_save_search" source suffix; a saved
     * search is deleted through the API; any other search opens the save-search flow.
     */
    private void onSaveSearchClick(View view) {
        if (!AppPrefs.isLoggedIn()) {
            getActivity().checkAuthorization(false, false, null, SearchSettingsModel.getAnalyticsSource(searchSettings) + "_save_search");
        } else {
            // user is authorized
            if (searchSettings.equalsIgnoringSort(PublicationSettings.savedSearch.settings) && PublicationSettings.savedSearch.settings.hasSearchId()) {
                // this search is saved
                getActivity().callApiWithRetry(ApiClient.getApi().deleteSavedSearch(PublicationSettings.savedSearch.settings.getSearchId())
                        , result -> onSavedSearchDeleted(result));
            } else {
                requireLoginForSearch(SearchSettingsModel.getAnalyticsSource(searchSettings));
            }
        }
    }

    private void onCompanyHidden(JobForCandidate candidate, ApiCallbacks.ApiResult<HideRecruiterJobsResponse> result) {
        // On a confirmed company hide, localOrder becomes 2, the open swipe is reset and the row
        // is redrawn.
        if (result.data != null && result.data.data != null && result.data.data.recruiter != null && result.data.data.recruiter.hidden) {
            AnalyticsEvents.trackPopupEvent("Vacancy hidden", "hide company click", null, SearchSettingsModel.getAnalyticsSource(searchSettings));
            final VacancyStat stat = VacancyStat.create(searchSettings, candidate, adapter.getItems());
            AnalyticsEvents.trackVacancyHide(true, candidate, "hide_all", "popup Vacancy hidden", stat.position);
            candidate.localOrder = 2;
            swipeHelper.resetSwipe();
            adapter.updateVacancy(candidate, false);
        }
    }

    private void onFeedPopupClick(View view) {
        ((MainActivityHost) getContext()).openFilters("feed_popup", SearchSettingsModel.getAnalyticsSource(searchSettings));
    }

    private void onJobUnhidden(JobForCandidate j, ApiCallbacks.ApiResult<HideJobResponse> result) {
        // Once the server confirms the vacancy is visible again, localOrder returns to 0 so the
        // row can be swiped again.
        if (result.data != null && result.data.data != null && !result.data.data.hidden) {
            AnalyticsEvents.trackPopupEvent("Vacancy hidden", "unhide vacancy click", null, SearchSettingsModel.getAnalyticsSource(searchSettings));
            final VacancyStat stat = VacancyStat.create(searchSettings, j, adapter.getItems());
            AnalyticsEvents.trackVacancyUnhide(true, j.vacancyId, j.recruiter.id, "unhide_this", "popup Vacancy hidden", stat.position);
            j.localOrder = 0;
            adapter.updateVacancy(j, false);
        }
    }

    private void onCompanyUnhidden(JobForCandidate j, ApiCallbacks.ApiResult<HideRecruiterJobsResponse> result) {
        // The company unhide is tracked without a vacancy id, then localOrder returns to 0 and the
        // row is redrawn.
        if (result.data != null && result.data.data != null && result.data.data.recruiter != null && !result.data.data.recruiter.hidden) {
            AnalyticsEvents.trackPopupEvent("Company hidden", "unhide vacancy click", null, SearchSettingsModel.getAnalyticsSource(searchSettings));
            final VacancyStat stat = VacancyStat.create(searchSettings, j, adapter.getItems());
            AnalyticsEvents.trackVacancyUnhide(true, null, j.recruiter.id, "unhide_all", "popup Company hidden", stat.position);
            j.localOrder = 0;
            adapter.updateVacancy(j, false);
        }
    }

    private void onShareClick(View view) {
        // The tagged vacancy gets the respond dialog, and its callback runs onRespondAction.
        JobForCandidate j = (JobForCandidate) view.getTag();
        ErrorDialogs.showRespondDialog(getActivity(), j, () -> onRespondAction(j));
    }

    private void setCategories(List<Category> categories) {
        adapter.setCategories(categories);
    }

    private void onNoBarrierBannerClick(NoBarrierBannerItem banner) {
        AnalyticsEvents.trackNoBarrierBannerClick(false);
        WebViewActivity.start(getActivity(), App.getAppContext().getString(R.string.nobarrier_banner_url), App.getAppContext().getString(R.string.no_barrier_banner_text));
    }

    private void refreshVacancies() {
        adapter.notifyItemRangeChanged(0, adapter.getDataItemCount(), "update");
    }

    private void onPartnerBannerClick(PartnerBannerItem banner) {
        Navigator.openUrl(getActivity(), App.getAppContext().getString(R.string.skillbrains_banner_url));
    }

    private void notifyExperimentsChanged() {
        adapter.notifyItemRangeChanged(0, adapter.getDataItemCount(), "experiments");
    }

    private void onCategoryClick(View v, Category category) {
        if (category == null || category.isShowAll()) {
            ((MainActivityHost) getContext()).openAllCategories();
        } else {
            AnalyticsEvents.trackCategorySelected(category.getId(), SearchSettingsModel.getAnalyticsSource(searchSettings));
            AnalyticsEvents.trackCategoryClick(category, category.getSlug(), SearchSettingsModel.getAnalyticsSource(searchSettings));
            ((MainActivityHost) getContext()).openCategory(category, category.getName());
        }
    }

    private void onSavedSearchDeleted(ApiCallbacks.ApiResult<?> result) {
        AnalyticsEvents.trackSavedSearchDeleted(PublicationSettings.savedSearch.settings, null, null, SearchSettingsModel.getAnalyticsSource(searchSettings));
        ((FloatingFilterView) getFloatingFilterView()).setSaved(false);
        locationView.setSaved(false);
        PublicationSettings.savedSearch.delete(PublicationSettings.savedSearch.settings.getSearchId());
        searchSettings.setSearchId(null);
        getActivity().showSnackbar(App.getAppContext().getString(R.string.saved_search_deleted));
    }

    private void refreshSearch() {
        resetSearch(true);
        AnalyticsEvents.trackPopupEvent("Company hidden", "refresh search", null, SearchSettingsModel.getAnalyticsSource(searchSettings));
    }

    private void onApplied(JobForCandidate candidate, JobForCandidate anotherCandidate) {
        adapter.updateVacancy(candidate, false);
        getActivity().showSnackbar(getActivity().getString(R.string.you_have_responded_to_vacancy));
    }

    private void onHideClick(Integer position) {
        // position indexes adapter.getItems(). localOrder 0 hides the vacancy and 1 hides its
        // company; at 2 nothing happens, since the company is already hidden.
        if (!AppPrefs.isLoggedIn()) {
            getActivity().checkAuthorization(false, false, null, SearchSettingsModel.getAnalyticsSource(searchSettings));
        } else {
            final JobForCandidate candidate = (JobForCandidate) adapter.getItems().get(position);
            if (candidate.localOrder == 0) {
                getActivity().callApiWithRetry(ApiClient.getApi().hideJob(candidate.vacancyId)
                        , result -> onJobHidden(candidate, result));
            } else if (candidate.localOrder == 1) {
                getActivity().callApiWithRetry(ApiClient.getApi().hideRecruiterJobs(candidate.recruiter.id)
                        , result -> onCompanyHidden(candidate, result));
            }
        }
    }

    private void onCategoriesLoaded(ApiCallbacks.ApiResult<CategoriesResponse> result) {
        // The categories are copied into a new list, so the response's list is not modified. A
        // synthetic show-all category is put first; onCategoryClick opens all categories for it.
        if (result.data != null && result.data.categories != null) {
            final List<Category> data = new ArrayList<>(result.data.categories);
            final Category category = new Category();
            category.setShowAll(true);
            data.add(0, category);
            // Posted so the adapter is updated on this view's queue.
            post(() -> setCategories(data));
        }
    }

    /**
     * This reverses onHideClick by localOrder: 1 unhides the vacancy and 2 unhides the company.
     * Logged-out users go to authorization instead.
     */
    private void onUnhideClick(Integer position) {
        if (!AppPrefs.isLoggedIn()) {
            getActivity().checkAuthorization(false, false, null, SearchSettingsModel.getAnalyticsSource(searchSettings));
        } else {
            final JobForCandidate candidate = (JobForCandidate) adapter.getItems().get(position);
            if (candidate.localOrder == 1) {
                getActivity().callApiWithRetry(ApiClient.getApi().unhideJob(candidate.vacancyId)
                        , result -> onJobUnhidden(candidate, result));
            } else if (candidate.localOrder == 2) {
                getActivity().callApiWithRetry(ApiClient.getApi().unhideRecruiterJobs(candidate.recruiter.id)
                        , result -> onCompanyUnhidden(candidate, result));
            }
        }
    }

    private void onSlotsRefreshed(ApiCallbacks.ApiResult<?> result) {
        // Any completion, success or not, rebinds the vacancy rows on this view's queue.
        post(this::refreshVacancies);
    }

    private void onCloseClick(Integer position) {
        JobForCandidate candidate = (JobForCandidate) adapter.getItems().get(position);
        // The event label comes from localOrder: 1 is a hidden vacancy, any other value a hidden
        // company.
        AnalyticsEvents.trackPopupEvent(candidate.localOrder == 1 ? "Vacancy hidden" : "Company hidden"
                , "close", null, SearchSettingsModel.getAnalyticsSource(searchSettings));
        // The vacancy is removed from the page state and the adapter. If no data rows remain, the
        // search restarts; the cursor is kept.
        pageState.removeJob(candidate);
        adapter.updateVacancy(candidate, true);
        if (adapter.getDataItemCount() == 0) {
            resetSearch(false);
        }
    }

    // Slides the location view in or out when the app bar becomes fully collapsed or leaves that state
    AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        // Scroll range cached on the first non-null call; -1 means not yet read.
        int totalScrollRange = -1;
        boolean collapsed = false;
        final ViewAnimations.SlideAnimation animation = new ViewAnimations.SlideAnimation(false, 400, 0, true);
        // Last offset seen; repeated calls with the same offset are ignored.
        int lastOffset = -1;
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Проверка на проход 2 раза
            if (lastOffset == verticalOffset) return;
            lastOffset = verticalOffset;
            // A null layout is the reset signal sent by onDetachedFromWindow. It clears the cached
            // range and collapsed state.
            if (appBarLayout != null) {
                if (totalScrollRange == -1)
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                // Fully collapsed when the offset equals minus the range; for example, a range of
                // 300 and an offset of -300. Only the change in state triggers an animation.
                if (totalScrollRange + verticalOffset == 0) {
                    if (!collapsed) {
                        collapsed = true;
                        if (locationView != null) animation.animate(locationView, locationView.getHeight(), 1);
                        WindowUtil.setStatusBarColor(getActivity().getWindow(), R.color.white);
                    }
                } else if (collapsed) {
                    collapsed = false;
                    if (locationView != null) animation.animate(locationView, locationView.getHeight(),-1);
                    WindowUtil.setStatusBarColor(getActivity().getWindow(), R.color.white);
                }
            } else {
                totalScrollRange = -1;
                collapsed = false;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview rendering skips registration, because it needs the hosting activity.
        if (isInEditMode()) {
            return;
        }
        // Listeners are registered on attach. The experiments, vacancy and app bar listeners are
        // removed again in onDetachedFromWindow.
        ExperimentManager.getInstance().addListener(experimentsListener);
        // Both shared requests are queued on attach. Categories feed the top-categories row, and
        // the slots request triggers a row refresh.
        getActivity().enqueueRequest(null, result -> onCategoriesLoaded(result), App.getRequests().categoriesCall, false, false, null, false, false, null);
        getActivity().enqueueRequest(null, result -> onSlotsRefreshed(result), App.getRequests().rbSlotsCall, false, false, null, false, false, null);
        // Called for its side effect: it builds the floating filter view now, so the experiment
        // flag is read at attach time.
        getFloatingFilterView();
        PublicationSettings.vacancyListeners.add(vacancyUpdatedListener);
        ((MainActivityHost) getContext()).getAppBarLayout().addOnOffsetChangedListener(appBarOffsetListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ExperimentManager.getInstance().removeListener(experimentsListener);
        PublicationSettings.vacancyListeners.remove(vacancyUpdatedListener);
        if (appBarOffsetListener != null) {
            // Calling with null resets the listener's cached range and collapsed state before it
            // is removed, so a later attach starts fresh.
            appBarOffsetListener.onOffsetChanged(null, 0);
            ((MainActivityHost) getContext()).getAppBarLayout().removeOnOffsetChangedListener(appBarOffsetListener);
        }
    }

    @Override
    public boolean isScrollable(View scrollingView) {
        // Scrollable when the content height plus both paddings and one tab bar height exceeds the
        // scrolling view's height. Example: 1500 + 10 + 200 + 150 = 1860 against a height of 1800
        // gives true.
        return recyclerView.computeVerticalScrollRange() + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop() + getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height) > scrollingView.getHeight();
    }

    public void setFloatingFilterBehaviorTranslationEnabled(boolean enabled) {
        // The cast requires the floating view's layout params to be
        // CoordinatorLayout.LayoutParams; the quick-filters variant sets them below. Nothing is
        // done if the params carry no behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getFloatingFilterView().getLayoutParams();
        BottomNavigationViewBehavior behavior = (BottomNavigationViewBehavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setBehaviorTranslationEnabled(getFloatingFilterView(), enabled);
        }
    }

    public void setRecycledViewPoolForTopCategories(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    View getFloatingFilterView() {
        if (floatingFilterView == null) {
            // The experiment flag is read only here, on first creation, so later flag changes do
            // not swap the view.
            if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Flag.EXP_CANDIDATES_QUICK_FILTERS_BOTTOM)) {
                JobFiltersHorizontalRecyclerView jobFiltersHorizontalRecyclerView = new JobFiltersHorizontalRecyclerView(getContext());
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                BottomNavigationViewBehavior behavior = new BottomNavigationViewBehavior<>(true, true, true, 400, 0);
                behavior.setOnScrollListener(this);
                layoutParams.setBehavior(behavior.setFloatingView(this));
                jobFiltersHorizontalRecyclerView.setLayoutParams(layoutParams);
                // The bar starts shifted down by its own height, off-screen, and the behavior
                // moves it with scrolling.
                jobFiltersHorizontalRecyclerView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height));
                jobFiltersHorizontalRecyclerView.setData(searchSettings, new JobFiltersHorizontalRecyclerView.OnFilterChangeListener() {
                    @Override
                    public void onFilterClick(int requestCode) {
                        ((MainActivityHost) getContext()).openFilter(requestCode, true);
                    }

                    @Override
                    public void onFiltersChanged(SearchSettingsModel searchSettingsModel) {
                        // Filter changes from the bar are recounted against the current settings,
                        // pushed to the host, then applied locally through
                        // onSearchSettingsChanged.
                        searchSettingsModel.updateFiltersCount(searchSettings);
                        ((MainActivityHost) getContext()).applySearchSettings(searchSettingsModel);
                        onSearchSettingsChanged(searchSettingsModel);
                    }

                    @Override
                    public void onAllFiltersClick() {
                        ((MainActivityHost) getContext()).openFilters("feed_popup", SearchSettingsModel.getAnalyticsSource(searchSettings));
                    }
                });
                floatingFilterView = jobFiltersHorizontalRecyclerView;
            } else {
                FloatingFilterView floatingFilterView = new FloatingFilterView(getContext());
                floatingFilterView.setListeners(
                        new SafeClickListener(this::onSaveSearchClick),
                        new SafeClickListener(this::onFeedPopupClick),
                        this);
                // Attaching uses recyclerView and adapter, so this branch needs initViews to have
                // run.
                floatingFilterView.attach(this, recyclerView, adapter);
                // The qualified name is needed because the local variable shadows the field.
                VacanciesPageView.this.floatingFilterView = floatingFilterView;
            }
        }
        return floatingFilterView;
    }
}
