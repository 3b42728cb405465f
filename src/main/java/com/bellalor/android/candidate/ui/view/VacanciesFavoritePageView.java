/*
 * Shows the candidate's saved searches, favorite vacancies and company subscriptions as tabs that
 * share one RecyclerView and one swipe-to-refresh gesture. Selecting a tab swaps the adapter and
 * its swipe helper, then fills the adapter from the in-memory caches and falls back to refreshList
 * when a cache is empty. Loads go through a loader for each tab, whose callback clears or appends
 * rows, sets the bottom padding, and shows a placeholder or a retry row. The favorites tab also
 * fetches the current favorite ids through FavoritesPageListener and drops rows that are no longer
 * among them.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.data.local.CompanyCache;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.Company;
import com.bellalor.core.data.remote.model.response.FavoriteJobIdsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.MainTabLayout;
import com.bellalor.android.ui.widget.WrapContentLinearLayoutManager;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.lists.FavoriteCompaniesLoader;
import app.lists.FavoriteJobsLoader;
import app.lists.JobSearchLoader;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.adapter.CompanyAdapter;
import app.adapter.JobFeedAdapter;
import app.adapter.JobSearchAdapter;

import app.callback.ActivityLifecycleListener;
import app.callback.LifecycleDispatcher;
import app.callback.PositionListener;
import app.callback.ScreenCallbacks;
import app.callback.SearchScreenView;

import app.dialog.flow.CandidateDialogs;

import resources.DimenIds;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import adapters.BaseListAdapter;

import swipe.SelectionState;

import events.CandidateEvents;

import app.ui.binding2.VacanciesPlaceholderBinding;

import requests.RequestManager;

/**
 * Hosts three tabs in a single RecyclerView: 0 = saved searches, 1 = favorite vacancies, 2 =
 * company subscriptions. tabPosition chooses the adapter, loader and cache in every branch below;
 * the placeholder goes to the tab whose page came back. A value outside 0..2 matches no branch.
 */
public class VacanciesFavoritePageView extends SwipeRefreshLayout implements PositionListener, ScreenCallbacks, ActivityLifecycleListener, BottomNavigationViewBehavior.BottomNavigationScrollListener {
    /**
     * Read from the host at start-up and updated by the tab listener. refreshList, loadPage and
     * updateTabContent read it at call time, while each load callback stays bound to its own
     * adapter.
     */
    int tabPosition;

    /**
     * Created by getAppBarLayout, not by initView, and null until that has run.
     */
    MainTabLayout tabLayout;
    RecyclerView recyclerView;
    JobFeedAdapter vacanciesAdapter;
    JobSearchAdapter searchesAdapter;
    CompanyAdapter companiesAdapter;

    /**
     * Swipe helpers for the searches and companies tabs; the tab listener attaches at most one at
     * a time, and the vacancies tab has none.
     */
    SelectionState searchSwipeHelper;
    SelectionState companySwipeHelper;
    /**
     * Field initializers run after super(context) and before initView, so the loaders and
     * pagingListener already exist when the setup methods use them.
     */
    FavoriteJobsLoader vacanciesLoader = new FavoriteJobsLoader();
    JobSearchLoader searchesLoader = new JobSearchLoader();
    FavoriteCompaniesLoader companiesLoader = new FavoriteCompaniesLoader();
    /**
     * Used for the apply triggered by the response button and for the apply that follows the
     * recruiter dialog.
     */
    VacancyApplier vacancyActionHelper = new VacancyApplier();

    public VacanciesFavoritePageView(Context context) {
        super(context);
        initView();
    }

    /**
     * Wires all three adapters to the same RecyclerView and the shared pagingListener; which
     * adapter is displayed is decided later by the tab listener.
     */
    void initView() {
        inflate(getContext(), LayoutIds.favoritesPage, this);

        // In the layout editor only the inflated layout is shown, and the SearchScreenView cast
        // and data setup below are skipped.
        if (isInEditMode()) return;

        // The host context must implement SearchScreenView, or this cast throws
        // ClassCastException.
        tabPosition = ((SearchScreenView) getContext()).getSelectedTab();

        recyclerView = findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        setupVacanciesList();
        setupSearchesList();
        setupCompaniesList();

        // A pull-to-refresh reloads only the currently selected tab.
        setOnRefreshListener(this::refreshList);
    }

    /**
     * Vacancies get no swipe helper; they react to the apply, response and callback buttons and to
     * item clicks.
     */
    private void setupVacanciesList() {
        vacanciesAdapter = new JobFeedAdapter(null, null, null,
                this::onApplyClick,
                this::onResponseClick, this::onCallbackClick,
                null, null, null, "favorites");
        vacanciesAdapter.setHasHeader(false);
        vacanciesAdapter.setItemClickListener(this::onItemClick);

        RecyclerViewPaginator.attachPagination(recyclerView, vacanciesAdapter, pagingListener);
        // Deferred with post so it runs from the UI queue after construction; later loads
        // recompute the padding through postAdapterUpdate.
        recyclerView.post(this::updateVacanciesPageSize);
    }

    /**
     * Logs the saved-search usage event, reports the view to the server through
     * executeWithProgress with no listener, then opens the company screen with source "favorites".
     */
    private void onCompanyClick(View view, Company company) {
        CandidateEvents.logSavedSearchUsage(null, "favorites",
                null, "company_subscriptions",
                "company_subscriptions", company.companyPath, company.name);
        getActivity().executeWithProgress(ApiServiceProvider.getService().companyViewed(company.uuid), null);
        CompanyInfoActivity.start(getContext(), company.companyPath, company.name, null, null, false, "favorites");
    }

    /**
     * Keeps the cached total in step with a swipe removal. Once the last row is gone, refreshList
     * reloads. For example, a total of 1 drops to 0, the adapter is empty, the refresh returns an
     * empty page, and showEmptyState(2) puts up the placeholder.
     */
    private void onCompanyRemoved() {
        CompanyCache.companyList.totalCount--;
        if (companiesAdapter.isDataEmpty()) refreshList();
    }

    private void setupCompaniesList() {
        companiesAdapter = new CompanyAdapter();
        companiesAdapter.setHasHeader(false);
        // The helper is stored and handed to the adapter in one expression, so the adapter and the
        // tab listener share the same instance.
        companiesAdapter.setActionGuard(companySwipeHelper = new SelectionState(new SelectionState.Callback() {
            @Override
            public void onChildDraw(Canvas canvas, RecyclerView parent, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Only a purely vertical move (dY non-zero, dX zero) reaches the default drawing;
                // a horizontal swipe is drawn below by translating the card alone.
                if (dY != 0 && dX == 0) {
                    super.onChildDraw(canvas, parent, holder, dX, dY, actionState, isCurrentlyActive);
                }

                if (holder instanceof CompanyAdapter.CompanyViewHolder) {
                    CompanyAdapter.CompanyViewHolder viewHolder = (CompanyAdapter.CompanyViewHolder) holder;
                    float limit = viewHolder.getSwipeWidth();

                    // the card is never swiped further left than the action area
                    float x = dX;
                    // Example: with a swipe width of 200, dX -350 becomes -200 and dX -120 stays
                    // -120, while a rightward dX of 50 passes through unclamped.
                    if (x < -limit) x = -limit;

                    viewHolder.cardView.setTranslationX(x);
                }
            }
        }));

        companiesAdapter.setRemoveListener(this::onCompanyRemoved);

        companiesAdapter.setItemClickListener(this::onCompanyClick);

        RecyclerViewPaginator.attachPagination(recyclerView, companiesAdapter, pagingListener);
        recyclerView.post(this::scrollCompaniesAfterLayout);
    }

    private void setupSearchesList() {
        searchesAdapter = new JobSearchAdapter();
        searchesAdapter.setHasHeader(false);
        searchesAdapter.setActionGuard(searchSwipeHelper = new SelectionState(new SelectionState.Callback() {
            @Override
            public void onChildDraw(Canvas canvas, RecyclerView parent, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // As with company cards, the default drawing runs only for a purely vertical move.
                if (dY != 0 && dX == 0) {
                    super.onChildDraw(canvas, parent, holder, dX, dY, actionState, isCurrentlyActive);
                }

                if (holder instanceof JobSearchAdapter.JobSearchViewHolder) {
                    JobSearchAdapter.JobSearchViewHolder jvh = (JobSearchAdapter.JobSearchViewHolder) holder;
                    float limit = jvh.getSwipeWidth();

                    // the card is never swiped further left than the action area
                    float x = dX;
                    // Same clamp as the company card: with a limit of 150, dX -400 becomes -150.
                    if (x < -limit) x = -limit;

                    jvh.cardView.setTranslationX(x);
                }
            }
        }));

        // After a swipe removal, onSearchRemoved adjusts the cached total and reloads if the list
        // is empty.
        searchesAdapter.setRemoveListener(this::onSearchRemoved);
        // Tapping a saved search applies it on the search screen through openSearch.
        searchesAdapter.setItemClickListener(this::openSearch);

        RecyclerViewPaginator.attachPagination(recyclerView, searchesAdapter, pagingListener);
        recyclerView.post(this::updateSearchesPageSize);
    }

    /**
     * An empty adapter gets zero bottom padding and a non-empty one gets twice the action-bar
     * size, so an action bar of 56 px gives 112 px.
     */
    private void updateAdapterPageSize(BaseListAdapter adapter) {
        adapter.setBottomPadding(adapter.isDataEmpty() ? 0 : ViewUtils.getActionBarSize(getContext()) * 2);
    }

    /**
     * Shows whatever the cache holds for the selected tab without a network call, and starts
     * refreshList only when that leaves the adapter empty.
     */
    private void updateTabContent() {
        if (tabPosition == 1) {
            vacanciesAdapter.replaceItems(JobCache.jobList.getJobs());
            if (vacanciesAdapter.isDataEmpty()) refreshList();
        } else if (tabPosition == 0) {
            searchesAdapter.replaceItems(LocalCache.jobSearchState.getJobSearches());
            if (searchesAdapter.isDataEmpty()) refreshList();
        } else if (tabPosition == 2) {
            companiesAdapter.replaceItems(CompanyCache.companyList.getCompanies());
            if (companiesAdapter.isDataEmpty()) refreshList();
        }
    }

    /**
     * Resets the tab's loader so loading starts over, then loads with forceReload true so the
     * callback clears the old rows before inserting new ones.
     */
    private void refreshList() {
        if (tabPosition == 1) {
            vacanciesLoader.reset();
        } else if (tabPosition == 0) {
            searchesLoader.resetLoading();
        } else if (tabPosition == 2) {
            companiesLoader.reset();
        }
        loadPage(true);

        // The favorites tab also requests the current favorite ids; the reply reaches
        // onFavoriteIdsLoaded and prunes whatever rows the adapter holds when it arrives.
        if (tabPosition == 1) {
            getActivity().executeRequest(null, new FavoritesPageListener(this),
                    RequestManager.getInstance().getFavoriteJobIdsRequest(), false, false, null,
                    true, false, null);
        }
    }

    /**
     * forceReload is captured in each lambda and reaches the callback as refresh, which decides
     * whether existing rows are cleared; searches use loadSearches rather than loadNextPage.
     */
    private void loadPage(final boolean forceReload) {
        if (tabPosition == 1) {
            vacanciesLoader.loadNextPage(getActivity(), (data, bPagingLast, error) -> onVacanciesLoaded(forceReload, data, bPagingLast, error));
        } else if (tabPosition == 0) {
            searchesLoader.loadSearches(getActivity(), (data, bPagingLast, error) -> onSearchesLoaded(forceReload, data, bPagingLast, error));
        } else if (tabPosition == 2) {
            companiesLoader.loadNextPage(getActivity(), (data, bPagingLast, error) -> onCompaniesLoaded(forceReload, data, bPagingLast, error));
        }
    }

    /**
     * Load callback for the searches tab; when both data and errorResult are set, data wins.
     */
    private void onSearchesLoaded(boolean refresh, List<JobSearch> data, boolean lastPage, RequestRunner.ErrorResult errorResult) {
        // With neither data nor an error, a non-empty list finishes its loading row, and the
        // spinner stays on only for a forced reload or an empty list, so refresh false with 5 rows
        // turns it off.
        if (data == null && errorResult == null) {
            if (!searchesAdapter.isDataEmpty()) searchesAdapter.finishLoading();
            setRefreshing(refresh || searchesAdapter.isDataEmpty());
            return;
        }

        setRefreshing(false);

        // The loading row is taken out before either the data or the retry row goes in.
        searchesAdapter.removeLoading();
        if (data != null) {
            // A forced reload replaces all rows; a paging load merges the page into the existing
            // rows through upsertItems.
            if (refresh) searchesAdapter.clear();
            searchesAdapter.upsertItems(data);
            if (lastPage) searchesAdapter.finishLoadingWithNotify(false);
            // The placeholder needs both an empty page and a cached total of zero, so an empty
            // later page of a non-empty list shows none.
            if (data.isEmpty() && LocalCache.jobSearchState.getTotal() == 0) {
                showEmptyState(0);
            }
            // Every row is rebound, then the padding is recomputed after the current pass, because
            // the list may have become empty or non-empty.
            searchesAdapter.notifyItemRangeChanged(0, searchesAdapter.getItemCount());
            postAdapterUpdate(searchesAdapter);
        } else {
            // On the error path a retry row is shown with the error's type.
            searchesAdapter.showRetry(errorResult.errorType);
        }
    }

    /**
     * Same flow as onSearchesLoaded, but for favorite vacancies, with the JobCache total deciding
     * whether the placeholder appears.
     */
    private void onVacanciesLoaded(boolean refresh, List<JobForCandidate> data, boolean lastPage, RequestRunner.ErrorResult errorResult) {
        if (data == null && errorResult == null) {
            if (!vacanciesAdapter.isDataEmpty()) vacanciesAdapter.finishLoading();
            setRefreshing(refresh || vacanciesAdapter.isDataEmpty());
            return;
        }

        setRefreshing(false);

        vacanciesAdapter.removeLoading();
        if (data != null) {
            if (refresh) vacanciesAdapter.clear();
            vacanciesAdapter.upsertItems(data);
            if (lastPage) vacanciesAdapter.finishLoadingWithNotify(false);
            if (data.isEmpty() && JobCache.jobList.getTotal() == 0) {
                showEmptyState(1);
            }
            vacanciesAdapter.notifyItemRangeChanged(0, vacanciesAdapter.getItemCount());
            postAdapterUpdate(vacanciesAdapter);
        } else {
            vacanciesAdapter.showRetry(errorResult.errorType);
        }
    }

    /**
     * Same flow as onSearchesLoaded, but for company subscriptions, with the CompanyCache total
     * deciding whether the placeholder appears.
     */
    private void onCompaniesLoaded(boolean refresh, List<Company> data, boolean lastPage, RequestRunner.ErrorResult errorResult) {
        if (data == null && errorResult == null) {
            if (!companiesAdapter.isDataEmpty()) companiesAdapter.finishLoading();
            setRefreshing(refresh || companiesAdapter.isDataEmpty());
            return;
        }

        setRefreshing(false);

        companiesAdapter.removeLoading();
        if (data != null) {
            if (refresh) companiesAdapter.clear();
            companiesAdapter.upsertItems(data);
            if (lastPage) companiesAdapter.finishLoadingWithNotify(false);
            if (data.isEmpty() && CompanyCache.companyList.getTotal() == 0) {
                showEmptyState(2);
            }
            companiesAdapter.notifyItemRangeChanged(0, companiesAdapter.getItemCount());
            postAdapterUpdate(companiesAdapter);
        } else {
            companiesAdapter.showRetry(errorResult.errorType);
        }
    }

    /**
     * Posted so the padding reflects the adapter after the inserts just made.
     */
    private void postAdapterUpdate(BaseListAdapter adapter) {
        recyclerView.post(() -> updateAdapterPageSize(adapter));
    }

    /**
     * Builds a fresh placeholder on each call, inflated against recyclerView for its layout params
     * but not attached to it, and gives its root to the tab's adapter through showLoadingWithView.
     */
    private void showEmptyState(int tab) {
        VacanciesPlaceholderBinding emptyView = VacanciesPlaceholderBinding.inflate(LayoutInflater.from(getContext()), recyclerView, false);

        if (tab == 1) {
            emptyView.titleTextView.setText(StringRes.noFavoriteVacancies);
            emptyView.placeholderImage.setImageResource(IconIds.favoriteVacanciesPlaceholder);
            emptyView.goToVacanciesButton.setText(StringRes.findVacancies);
            emptyView.goToVacanciesButton.setOnClickListener(this::onVacanciesEmptyClick);
            vacanciesAdapter.showLoadingWithView(emptyView.getRoot());
        } else if (tab == 0) {
            emptyView.titleTextView.setText(StringRes.noSavedSearches);
            emptyView.placeholderImage.setImageResource(IconIds.savedSearchesPlaceholder);
            emptyView.goToVacanciesButton.setText(StringRes.goToSearch);
            emptyView.goToVacanciesButton.setOnClickListener(this::onSearchesEmptyClick);
            searchesAdapter.showLoadingWithView(emptyView.getRoot());
        } else if (tab == 2) {
            emptyView.titleTextView.setText(StringRes.noCompanySubscriptions);
            emptyView.placeholderImage.setImageResource(IconIds.companiesPlaceholder);
            emptyView.goToVacanciesButton.setText(StringRes.goToSearch);
            emptyView.goToVacanciesButton.setOnClickListener(this::onCompaniesEmptyClick);
            companiesAdapter.showLoadingWithView(emptyView.getRoot());
        } else {
            companiesAdapter.showLoading();
        }
    }

    /**
     * Each placeholder button calls applySettings(null) on the host, which must implement
     * SearchScreenView.
     */
    private void onSearchesEmptyClick(View view) {
        ((SearchScreenView) getActivity()).applySettings(null);
    }

    private void onVacanciesEmptyClick(View view) {
        ((SearchScreenView) getActivity()).applySettings(null);
    }

    private void onCompaniesEmptyClick(View view) {
        ((SearchScreenView) getActivity()).applySettings(null);
    }

    /**
     * The vacancy comes from the button's tag, and it is removed from the list first; the apply
     * runs only when removeItem reports success.
     */
    private void onApplyClick(View view) {
        final JobForCandidate vacancy = (JobForCandidate) view.getTag();
        if (vacanciesAdapter.removeItem(vacancy)) {
            // An emptied list finishes its loading row at once; onVacancyActionDone reloads later
            // if it is still empty.
            if (vacanciesAdapter.isDataEmpty()) {
                vacanciesAdapter.finishLoading();
            }
            // The first callback stops any page load in flight on the vacancies loader, and the
            // second refreshes when no rows are left.
            new VacancyActions().applyToJob(getActivity(), vacancy, result -> reloadVacancies(result), result -> onVacancyActionDone(result));
        }
    }

    /**
     * Tags the apply with the favorites source for analytics; when no user is logged in, the click
     * does nothing.
     */
    private void onResponseClick(View view) {
        JobForCandidate vacancy = (JobForCandidate) view.getTag();
        VacancyStat stat = new VacancyStat();
        stat.source = "favorites";
        stat.anlSourceToBackendStr = VacancyStat.FeedType.FEED_FAVORITES.getSrc();
        if (UserSession.isLoggedIn()) {
            // On success, onApplyDone updates or removes the row and shows the response-sent
            // message.
            vacancyActionHelper.applyVacancy(getActivity(), vacancy, stat, result -> onApplyDone(vacancy, result), null);
        }
    }

    /**
     * The recruiter dialog's action starts sendApplication for the same vacancy.
     */
    private void onCallbackClick(View view) {
        JobForCandidate vacancy = (JobForCandidate) view.getTag();
        CandidateDialogs.showRecruiterDialog(getActivity(), vacancy, () -> sendApplication(vacancy));
    }

    /**
     * Only vacancy records open the vacancy screen. feedPosition is 1-based: the third row gives
     * indexOf 2 + 1 = 3, and a record not found in the list gives -1 + 1 = 0.
     */
    private void onItemClick(View view, LocalRecord record) {
        if (record instanceof JobForCandidate) {
            JobForCandidate vacancy = (JobForCandidate) record;
            VacancyStat stat = new VacancyStat();
            stat.feedPosition = vacanciesAdapter.getItems().indexOf(vacancy) + 1;
            stat.source = "favorites";
            // The distance from the device to the vacancy's coordinates, rounded by
            // TextHelper.roundHalfAway.
            stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(vacancy.lat, vacancy.lon));
            VacancyForCandidateActivity.start(getContext(), vacancy.id, vacancy, null, null, null, false, stat, VacancyForCandidateActivity.Source.FAVORITE_FEED);
        }
    }

    /**
     * Cancels the current load on the vacancies loader, which is all this method does.
     */
    private void reloadVacancies(Object result) {
        vacanciesLoader.cancelLoading();
    }

    /**
     * Refreshes only when applying has left the list empty.
     */
    private void onVacancyActionDone(Object result) {
        if (vacanciesAdapter.isDataEmpty()) {
            refreshList();
        }
    }

    /**
     * Calls updateOrRemove with false for the clicked vacancy, then shows the response-sent
     * message through the activity.
     */
    private void onApplyDone(JobForCandidate vacancy, JobForCandidate updatedVacancy) {
        vacanciesAdapter.updateOrRemove(vacancy, false);
        getActivity().showMessage(getActivity().getString(StringRes.responseSent));
    }

    /**
     * Uses the same favorites source tags as onResponseClick, but goes through callAndApplyAlways.
     */
    private void sendApplication(JobForCandidate vacancy) {
        VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.source = "favorites";
        vacancyStat.anlSourceToBackendStr = VacancyStat.FeedType.FEED_FAVORITES.getSrc();
        vacancyActionHelper.callAndApplyAlways(getActivity(), vacancy, result -> onApplicationResult(vacancy, result), vacancyStat);
    }

    /**
     * A null application leaves the row in place and shows no dialog.
     */
    private void onApplicationResult(JobForCandidate vacancy, ApplicationForCandidate application) {
        if (application != null) {
            vacanciesAdapter.updateOrRemove(vacancy, false);
            CandidateDialogs.showJobInfoDialog(getActivity(), vacancy, false);
        }
    }

    /**
     * Stores the saved search as the cached search settings and marks the saved-search analytics
     * source. It then gives the host the result of clone() rather than the cached object, and
     * reports the view to the server.
     */
    private void openSearch(View view, JobSearch jobSearch) {
        LocalCache.jobSearchState.searchSettings = SearchSettingsModel.fromJobSearch(jobSearch);
        LocalCache.jobSearchState.searchSettings.setSavedSearchAnlSrc("favorites");
        ((SearchScreenView) getContext()).applySettings(LocalCache.jobSearchState.searchSettings.clone());
        getActivity().executeWithProgress(ApiServiceProvider.getService().countJobSearchView(jobSearch.id), null);
    }

    /**
     * Decrements the cached saved-search total; an emptied adapter reloads, which ends in the
     * placeholder when the total has reached zero and the page is empty.
     */
    private void onSearchRemoved() {
        LocalCache.jobSearchState.totalCount--;
        if (searchesAdapter.isDataEmpty()) {
            refreshList();
        }
    }

    /**
     * Fixed padding of two action-bar sizes, used right after setup; postAdapterUpdate later
     * recomputes it and drops it to zero for an empty list.
     */
    private void updateSearchesPageSize() {
        searchesAdapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) * 2);
    }

    private void updateVacanciesPageSize() {
        vacanciesAdapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) * 2);
    }

    /**
     * Sets the companies padding the same way as updateSearchesPageSize; it does not scroll.
     */
    private void scrollCompaniesAfterLayout() {
        companiesAdapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) * 2);
    }

    /**
     * Smooth-scrolls the current list back to its first row.
     */
    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Shared by all three adapters; loadPage routes by tabPosition, so only the selected tab
     * loads.
     */
    RecyclerViewPaginator.PaginationCallback pagingListener = new RecyclerViewPaginator.PaginationCallback() {
        @Override
        public void onLoadMore() {
            // There is no adapter until a tab has been selected, so a full refresh runs instead of
            // appending a page.
            if (recyclerView.getAdapter() == null) {
                refreshList();
            } else {
                loadPage(false);
            }
        }

        // Loads the next page of the selected tab without consulting the loading flag.
        @Override
        public void setLoading(boolean loading) {
            loadPage(false);
        }
    };

    /**
     * Acts only on a non-empty favoriteJobs list, and a missing body, null list or empty list
     * leaves the rows as they are. The body is cast to FavoriteJobIdsResponse, so only the
     * favorite-ids request may route here.
     */
    private void onFavoriteIdsLoaded(RequestRunner.Response2 result) {
        if (result.body != null && ((FavoriteJobIdsResponse) result.body).favoriteJobs != null && !((FavoriteJobIdsResponse) result.body).favoriteJobs.isEmpty()) {
            removeFavoriteVacancies(((FavoriteJobIdsResponse) result.body).favoriteJobs);
        }
    }

    // drops the vacancies that are no longer among the favorite ids
    private void removeFavoriteVacancies(List<String> result) {
        // A missing adapter or item list ends the call with no notify.
        if (vacanciesAdapter == null || vacanciesAdapter.getItems() == null) return;

        // Collects the ids of the rows shown, then strips every id that is still favorited,
        // leaving the rows to drop; shown a, b, c with favorites a, c leaves {b}, so only b's row
        // goes.
        Set<String> positions = new ArraySet<>();

        for (LocalRecord record : vacanciesAdapter.getItems()) {
            if (record instanceof JobForCandidate) {
                JobForCandidate jfc = (JobForCandidate) record;
                positions.add(jfc.id);
            }
        }

        for (String fav : result) {
            positions.remove(fav);
        }

        // For each stale id, the adapter's own item list is scanned and matches are removed
        // through the iterator, so duplicate rows with that id all go.
        for (String id : positions) {
            Iterator<LocalRecord> itemIterator = vacanciesAdapter.getItems().iterator();
            while (itemIterator.hasNext()) {
                LocalRecord record = itemIterator.next();
                if (record instanceof JobForCandidate) {
                    JobForCandidate favorite = (JobForCandidate) record;
                    if (favorite.id.equals(id)) {
                        itemIterator.remove();
                    }
                }
            }
        }
        // A single full notify after all removals, since the positions shifted during the scans.
        vacanciesAdapter.notifyDataSetChanged();
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Installs the tab listener and the three titles on tabLayout, then selects the current tab
     * and fills its adapter from the caches.
     */
    @Override
    public void onTimeout() {
        tabLayout.setTabs(new TabLayout.OnTabSelectedListener() {
            // Holds the helper attached by the previous selection; it is detached before the next
            // helper is attached, so at most one acts on the RecyclerView.
            SelectionState lastSelectionHelper;
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();

                BaseListAdapter adapter = null;
                if (tabPosition == 0) {
                    adapter = searchesAdapter;
                } else if (tabPosition == 1) {
                    adapter = vacanciesAdapter;
                } else if (tabPosition == 2) {
                    adapter = companiesAdapter;
                }

                // Swapped only when it differs, so selecting the tab already shown does not reset
                // the list.
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }

                // Tab 1 has no swipe helper, so after a switch to it, none is attached.
                SelectionState selectionHelper = null;
                if (tabPosition == 0) {
                    selectionHelper = searchSwipeHelper;
                } else if (tabPosition == 2) {
                    selectionHelper = companySwipeHelper;
                }

                if (lastSelectionHelper != null) {
                    lastSelectionHelper.attachToRecyclerView(null);
                }

                if (selectionHelper != null) {
                    selectionHelper.attachToRecyclerView(recyclerView);
                    lastSelectionHelper = selectionHelper;
                }

                updateTabContent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        }, 2, getContext().getString(StringRes.savedSearchesTab), getContext().getString(StringRes.vacanciesTab), getContext().getString(StringRes.companiesTab));
        // The second argument is true only while no adapter has been set yet.
        tabLayout.selectTab(tabPosition, recyclerView.getAdapter() == null);
        updateTabContent();
    }

    /**
     * True when the content is taller than v minus the tab and bottom bars; a height of 2000 with
     * bars of 150 each gives a threshold of 1700, and a range of 1800 returns true.
     */
    @Override
    public boolean canScroll(View v) {
        return recyclerView.computeVerticalScrollRange() > v.getHeight() - getResources().getDimensionPixelSize(DimenIds.tabBarHeight) - getResources().getDimensionPixelSize(DimenIds.bottomBarHeight);
    }

    /**
     * Keeps the tab row in step with an outside position change.
     */
    @Override
    public void onPositionChanged(int newPosition) {
        tabLayout.selectTab(newPosition ,true);
    }

    /**
     * Creates a new tabLayout on every call and replaces the field, so it must run before
     * onTimeout, onResume or onPositionChanged. The scroll flags let the tab row scroll away with
     * the content, come back on an upward scroll and snap fully open or closed.
     */
    public AppBarLayout getAppBarLayout() {
        Context context = getContext();
        AppBarLayout appBarLayout = new AppBarLayout(context);
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
        appBarLayout.setExpanded(true, true);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(DimenIds.tabBarHeight));
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        tabLayout = new MainTabLayout(context);
        appBarLayout.addView(tabLayout, params);
        ViewUtils.setScrollFlagsEnabled(this, tabLayout, ((SearchScreenView) getContext()).getBottomNavigationView(), true);
        return appBarLayout;
    }

    /**
     * Refills the current tab from the caches, then reselects it on tabLayout.
     */
    @Override
    public void onResume() {
        updateTabContent();
        tabLayout.selectTab(tabPosition, recyclerView.getAdapter() == null);
    }

    /**
     * The scroll is posted to run after pending layout; recyclerView stays null when initView
     * stopped early in the layout editor.
     */
    @Override
    public void onCancelled() {
        if (recyclerView != null) {
            recyclerView.post(this::scrollToTop);
        }
    }

    /**
     * Static entry that FavoritesPageListener uses to reach the private onFavoriteIdsLoaded.
     */
    public static void handleFavoriteIds(VacanciesFavoritePageView view, RequestRunner.Response2 result){view.onFavoriteIdsLoaded(result);}

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onRestart() {

    }

    /**
     * Forwards the result to LifecycleDispatcher with this view; the lifecycle callbacks above it
     * have empty bodies.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }
}
