/*
 * Shows the candidate job feed as a pull-to-refresh list and keeps one SearchSettingsModel in step
 * with the search bar, the filter rows, the floating overlays and an on-map mode. Most user
 * actions change searchSettings and then call applySearchChanges. That method either hands the
 * settings to the map view or picks a sort and goes through applySort into loadPage or
 * resetSearch. loadPage requests pages of jobs for a LocalCache.VacancyListState slot chosen by
 * the sort mode, appends jobs and banners to the adapter, and shows empty or retry states. Card
 * actions move a job's localCount between 0, 1 and 2 through hide and unhide calls.
 * getAppBarLayout must run before setupFromParams and before attachment, because it creates
 * searchBar and appBarLayout.
 */
package com.bellalor.android.candidate.ui.view;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.candidate.ui.activity.ChoosePreferredProfessionsActivity;
import com.bellalor.android.candidate.ui.activity.FilterJobsActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.BlankFilterState;
import com.bellalor.core.data.local.BlankSearchState;
import com.bellalor.core.data.local.SearchStatHolder;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.MarkerRecord;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.BrandBlock;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.data.remote.model.response.HideJobResponse;
import com.bellalor.core.data.remote.model.response.HideRecruiterJobsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.view.FloatingCreateVacancyButtonView;
import com.bellalor.core.ui.view.TooltipFactory;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.MyRecyclerView;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.ViewTooltip;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewAnimationHelper;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.WindowUtils;

import app.lists.CategoryFinder;
import app.lists.JobSearchFetcher;
import app.lists.RbSlotRequester;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;

import java.util.ArrayList;
import java.util.List;

import app.adapter.JobFeedAdapter;

import app.callback.ActivityLifecycleListener;
import app.callback.ActivityNavHost;
import app.callback.BottomNavigationHost;
import app.callback.FlagCallback;
import app.callback.FlagProvider;
import app.callback.LifecycleDispatcher;
import app.callback.MapCallbacks;
import app.callback.PositionListener;
import app.callback.Resettable;
import app.callback.ScreenCallbacks;
import app.callback.SearchScreenView;
import app.callback.VoidAction;

import app.dialog.flow.CandidateDialogs;
import dialogs.SearchDialogFlow;

import app.popup.AdSlotManager;
import app.popup.SearchListBanners;

import maps.wrapper.LatLng;

import retrofit2.Call;

import swipe.SelectionState;

import app.ui.binding2.EmptySearchBinding;

import app.resources3.ColorRes;
import res.DimenRes;
import app.resources3.IconIds;
import res.IntegerRes;
import app.resources3.StringRes;

import app.experiments.ExperimentManager;

import requests.RequestManager;

import events.CandidateEvents;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;

/**
 * A SwipeRefreshLayout wrapping one RecyclerView. It also acts as its own LifecycleOwner, so views
 * it registers with, such as the activity-result launcher, follow the state set in setupView, on
 * attach, on window focus and on detach.
 */
public class VacanciesPageView extends SwipeRefreshLayout implements MapCallbacks, FlagProvider, LifecycleOwner, Resettable, ScreenCallbacks, ActivityLifecycleListener, BottomNavigationViewBehavior.BottomNavigationScrollListener {

    /**
     * Number of job-selection jobs in the last page response. It is passed to
     * listBanners.setOffset and counts toward deciding whether anything was found, and resetSearch
     * sets it back to 0.
     */
    int extraCount;
    SearchListBanners<JobFeedAdapter> listBanners;
    /**
     * The latest search request. loadPage compares a new request with it to skip exact repeats,
     * and resetSearch cancels it so a late answer is dropped.
     */
    Call<JobsForCandidateResponse> jobsCall;
    AdSlotManager adSlotManager;
    /**
     * Registered in setupView. openFilterScreen uses it only while the list is shown; in map mode
     * the map view's own launcher receives the filter result instead.
     */
    ActivityResultLauncher<Intent> filtersLauncher;

    /**
     * Created once in setupView and attached to the host only while map mode is on.
     */
    VacanciesOnMapView mapView;
    /**
     * Switches applySearchChanges from loading the list to passing settings to mapView, and makes
     * canShowPopup leave map mode first.
     */
    boolean showVacanciesOnMap;
    /**
     * Set by onLocationRequested when it showed the permission dialog and returned early instead
     * of requesting a location.
     */
    boolean locationDialogShown;
    /**
     * Set by startSearch. onAttachedToWindow runs a full startSearch only on the first attach;
     * later attaches only react to a changed profile location.
     */
    boolean searchStarted;
    boolean fromPush;
    /**
     * The five initial fields are set by setupFromParams and read by startSearch in a fixed
     * priority: brand, feed source, job selection id, then initial search.
     */
    SearchSettingsModel initialSearch;
    BrandBlock initialBrand;
    String initialFeedSource;
    String initialJobSelectionId;
    String initialSrcForAnl;

    AppBarLayout appBarLayout;
    SearchBar searchBar;
    FiltersView filtersView;
    JobFiltersHorizontalRecyclerView quickFiltersView;
    FloatingLocationTextView floatingLocationView;
    View floatingFilterView;
    /**
     * Handed to JobFeedAdapter when setupView builds it, so the adapter receives the value the
     * field holds at that moment.
     */
    RecyclerView.RecycledViewPool recycledViewPool;

    MyRecyclerView recyclerView;
    JobFeedAdapter feedAdapter;
    SelectionState swipeHelper;

    /**
     * Created at most once by showFloatingTooltip and released by dismissTooltip, which lets a
     * later showFloatingTooltip build it again.
     */
    ViewTooltip tooltip;
    /**
     * Blocks a second loadPage request while one is running; it is cleared on success, on failure
     * and by resetSearch.
     */
    boolean loadingPage;
    /**
     * loadPage runs the duplicate-or-cancel check on the previous call only after a page has
     * loaded successfully since the last reset or failure.
     */
    boolean hasLoadedOnce;
    /**
     * Cursor sent as a searchJobs argument. Loading more copies listState.lastQuery, the seed of
     * the previous response, into it, and resetSearch(true) clears it.
     */
    String searchCursor;
    /**
     * Running total of jobs from response.body.jobs since the last reset. It is compared with
     * meta.total to decide hasMore and is reported when the radius is widened.
     */
    int loadedCount;
    // 0 - no sort, 1 - by distance, 2 - by date
    int sortMode = 0;
    /**
     * Per-sort slot from LocalCache.searchSlots. applySort swaps it when the sort changes, so each
     * sort mode keeps its own page number, hasMore flag and displayed jobs.
     */
    LocalCache.VacancyListState listState = LocalCache.searchSlots.get(LocalCache.currentSlot);
    /**
     * The field is replaced in several places (applySearchModel, the quick filter listeners,
     * onSavedSearchLoaded, startSearch). Listeners therefore read the field each time instead of
     * holding one instance.
     */
    SearchSettingsModel searchSettings = new SearchSettingsModel();
    RbSlotRequester rbSlotRequester = new RbSlotRequester();
    /**
     * Moved to INITIALIZED in setupView, STARTED on attach, RESUMED or CREATED as window focus
     * changes, and CREATED on detach.
     */
    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * These listeners are built once so that the same instances are handed to the adapter, the
     * floating location view and the experiment manager. removeListener can then find
     * experimentsListener again on detach.
     */
    View.OnClickListener metroChoiceListener = v -> onMetroChoiceClick(v);
    View.OnClickListener resetListener = v -> onResetClick(v);
    VoidAction experimentsListener = () -> onExperimentsChanged();

    /**
     * Added to LocalCache.candidateJobListeners while the view is attached. onToggle posts to the
     * view's message queue, so the adapter changes on the UI thread whichever thread reports the
     * job change.
     */
    FlagCallback<JobForCandidate> jobUpdateCallback = new FlagCallback<JobForCandidate>() {
        private void updateJob(JobForCandidate changedJob, boolean delayedNotify) {
            feedAdapter.updateOrRemove(changedJob, delayedNotify);
        }

        @Override
        public void onToggle(final JobForCandidate changedJob, final boolean delayedNotify) {
            post(() -> {
                updateJob(changedJob, delayedNotify);
            });
        }
    };

    /**
     * Watches the app bar offset to show or hide the floating location text. The bar counts as
     * collapsed when offset plus scroll range is 0: with a range of 200, offset -200 gives 0, so
     * collapsed, while offset -150 gives 50, so expanded. Work is done only when the collapsed
     * state flips.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {

        boolean collapsed;
        // -1 means not yet read. The range is cached on the first callback and cleared when the
        // listener is called with a null bar on detach, so the next attach reads it again.
        int totalScrollRange = -1;
        final ViewAnimationHelper.ScrollHideAnimator animator = new ViewAnimationHelper.ScrollHideAnimator(false, 400L, 0L, true);
        int lastOffset = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The bar reports the same offset repeatedly while settling; repeats are ignored so
            // the animator runs only for real changes.
            if (lastOffset == verticalOffset)
                return;
            lastOffset = verticalOffset;
            if (appBarLayout != null) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                final boolean collapsed = totalScrollRange + verticalOffset == 0;
                if (this.collapsed != collapsed) {
                    // Direction 1 hides the floating location text as the bar collapses; -1 brings
                    // it back when the bar expands.
                    animator.onScrolled(floatingLocationView, floatingLocationView.getHeight(), collapsed ? 1 : -1);
                    // set correct status bar color
                    WindowUtils.setStatusBarColor((getActivity()).getWindow(), ColorRes.statusBar);
                }
                this.collapsed = collapsed;
            } else {
                totalScrollRange = -1;
                collapsed = false;
            }
        }
    };

    /**
     * Wired as the adapter's onBannerClick. It reloads the feed from the first page with the
     * cursor cleared and logs the choice with the current feed source.
     */
    private void refreshAfterCompanyHidden() {
        resetSearch(true);
        EventTracker.trackSimplePopupAction("Company hidden", "refresh search", null, SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    /**
     * Registered with the activity only when the map tooltip is actually shown; any touch outside
     * then closes it.
     */
    BaseActivity.TouchOutsideListener touchOutsideListener = new BaseActivity.TouchOutsideListener() {
        @Override
        public void onTouchOutside(View view, MotionEvent event) {
            dismissTooltip();
        }

        @Override
        public View getView() {
            return null;
        }
    };

    VacancyApplier vacancyApplier = new VacancyApplier();

    public VacanciesPageView(Context context) {
        super(context);
        setupView();
    }

    /**
     * Stores the current settings as the last vacancies search. applySearchChanges and applySort
     * compare against this copy to decide whether anything changed.
     */
    private void saveLastSearch() {
        LocalCache.setLastVacanciesSearch(searchSettings);
    }

    /**
     * Acts only when the server confirms the job is hidden. localCount 1 puts the card into its
     * hidden-job state, clearSelection closes any open swipe, and updateOrRemove rebinds or drops
     * the card.
     */
    private void onJobHidden(JobForCandidate jobForCandidate, RequestRunner.Response2<HideJobResponse> response) {
        if (response.body != null && response.body.hiddenJob != null && response.body.hiddenJob.hidden) {
            final VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
            CandidateEvents.logHideVacancy(true, jobForCandidate, "hide_this", SearchSettingsModel.getFeedSourceName(searchSettings), vacancyStat.source);
            jobForCandidate.localCount = 1;
            swipeHelper.clearSelection();
            feedAdapter.updateOrRemove(jobForCandidate, false);
        }
    }

    /**
     * A category restored from settings may carry only an id or only a slug. CategoryFinder
     * resolves the full category and onCategoryPicked shows its name in the search bar; the lookup
     * is skipped when both are empty.
     */
    private void resolveCategory() {
        if (searchSettings != null) {
            syncSearchBar();
            if (searchSettings.getCategory() != null) {
                String id = searchSettings.getCategory().getId();
                String slug = searchSettings.getCategory().getSlug();
                if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(slug)) {
                    new CategoryFinder().findCategory(getActivity(), id, slug, c -> onCategoryPicked(c));
                }
            }
        }
    }

    /**
     * Same flow as onJobHidden but for hiding every job of the recruiter; localCount 2 marks the
     * card as hidden by company.
     */
    private void onCompanyHidden(JobForCandidate jobForCandidate, RequestRunner.Response2<HideRecruiterJobsResponse> response) {
        if (response.body != null && response.body.hiddenRecruiter != null && response.body.hiddenRecruiter.recruiter != null && response.body.hiddenRecruiter.recruiter.hidden) {
            EventTracker.trackSimplePopupAction("Vacancy hidden", "hide company click", null, SearchSettingsModel.getFeedSourceName(searchSettings));
            CandidateEvents.logHideVacancy(true, jobForCandidate, "hide_all", "popup Vacancy hidden", VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems()).source);
            jobForCandidate.localCount = 2;
            swipeHelper.clearSelection();
            feedAdapter.updateOrRemove(jobForCandidate, false);
        }
    }

    /**
     * Scroll flags are first refreshed without animation, the floating filter's scroll translation
     * is switched, then flags are refreshed again with animation. Passing true turns the
     * translation off.
     */
    private void setLocationLayoutMode(boolean hideLocationTextView) {
        refreshOverlays(false);
        setFloatingFilterBehaviorTranslationEnabled(!hideLocationTextView);
        refreshOverlays(true);
    }

    /**
     * Primary card action. Guests are sent to authorization and recruiters get a message instead.
     * Otherwise localCount chooses the step: 0 asks the server to hide the job, 1 asks it to hide
     * the recruiter, and any other value does nothing.
     */
    private void onJobActionClick(Integer position) {
        if (!UserSession.isLoggedIn()) {
            App.getInstance().getNavigator().openAuthorization(getActivity(), VacancyActionContext.COMMON, false, false, null, SearchSettingsModel.getFeedSourceName(searchSettings));
            return;
        }
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(getActivity(), App.getInstance().getString(StringRes.recruiterCannotHideVacancy));
            return;
        }
        final JobForCandidate jobForCandidate = (JobForCandidate) feedAdapter.getItems().get(position);
        switch (jobForCandidate.localCount) {
            case 0:
                getActivity().executeWithProgress(ApiServiceProvider.getService().markJobHidden(jobForCandidate.id), response -> onJobHidden(jobForCandidate, response));
                break;
            case 1:
                getActivity().executeWithProgress(ApiServiceProvider.getService().hideRecruiter(jobForCandidate.recruiter.id), response -> onCompanyHidden(jobForCandidate, response));
                break;
        }
    }

    /**
     * Chosen category replaces any text query. A remote category forces remote on with distance
     * 2000. Leaving remote, whether the old model had the remote flag or a remote category, sets
     * remote back to null and restores the default distance. Filters are then recounted against
     * the copy taken before the change.
     */
    private void applyCategory(Category category, String categoryTitle) {
        CandidateEvents.logCategoryIntent(category.getId(), SearchSettingsModel.getFeedSourceName(searchSettings));
        CandidateEvents.logCategorySelectClick(category, category.getAnalyticsName(), SearchSettingsModel.getFeedSourceName(searchSettings));
        searchBar.setEditTextState(categoryTitle, false);
        SearchSettingsModel oldModel = searchSettings.clone();
        searchSettings.setQuery(null);
        searchSettings.setCategory(category);
        if (category.isRemote()) {
            searchSettings.setRemote(true);
            searchSettings.setDistanceWithSelection(2000, true);
        } else if ((oldModel.getRemote() != null && oldModel.getRemote())
                || (oldModel.getCategory() != null && oldModel.getCategory().isRemote())) {
            searchSettings.setRemote(null);
            searchSettings.setDistanceWithSelection(searchSettings.getDefaultDistance(), true);
        }
        searchSettings.updateFiltersCount(oldModel);
        applySearchChanges();
    }

    /**
     * Acts only when the server reports the job as no longer hidden; localCount returns to 0 so
     * the card is a normal, swipeable job again.
     */
    private void onJobUnhidden(JobForCandidate jobForCandidate, RequestRunner.Response2<HideJobResponse> response) {
        if (response.body != null && response.body.hiddenJob != null && !response.body.hiddenJob.hidden) {
            EventTracker.trackSimplePopupAction("Vacancy hidden", "unhide vacancy click", null, SearchSettingsModel.getFeedSourceName(searchSettings));
            VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
            CandidateEvents.logUnhideVacancy(true, jobForCandidate.id, jobForCandidate.recruiter == null ? null : jobForCandidate.recruiter.id, "unhide_this", "popup Vacancy hidden", vacancyStat.source);
            jobForCandidate.localCount = 0;
            feedAdapter.updateOrRemove(jobForCandidate, false);
        }
    }

    /**
     * Counterpart of onJobUnhidden for a whole recruiter; the card also goes back to localCount 0.
     */
    private void onCompanyUnhidden(JobForCandidate jobForCandidate, RequestRunner.Response2<HideRecruiterJobsResponse> response) {
        if (response.body != null && response.body.hiddenRecruiter != null && response.body.hiddenRecruiter.recruiter != null && !response.body.hiddenRecruiter.recruiter.hidden) {
            EventTracker.trackSimplePopupAction("Company hidden", "unhide vacancy click", null, SearchSettingsModel.getFeedSourceName(searchSettings));
            VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
            CandidateEvents.logUnhideVacancy(true, null, jobForCandidate.recruiter.id, "unhide_all", "popup Company hidden", vacancyStat.source);
            jobForCandidate.localCount = 0;
            feedAdapter.updateOrRemove(jobForCandidate, false);
        }
    }

    /**
     * Returns whether an empty view replaced the list. The true branch builds the nothing-found
     * view: with a search radius and a nearby search the button increases the radius, with active
     * filters it calls onDistanceReset, and otherwise there is none. The false branch builds a
     * view only for distance sort without coordinates. When no view is built, placeholders return
     * unless companies or regions are set.
     */
    private boolean showEmptyState(boolean noConnection) {
        View emptyView = null;
        if (noConnection) {
            // Decides whether the text names the distance. A null distance always gives the plain
            // nothing-found text.
            final boolean includesCollapsed = searchSettings.getDistance() != null && searchSettings.getDistance() <= SearchSettingsModel.stepToDistance(12);
            final String noInternetText = (includesCollapsed ? String.format(getContext().getString(StringRes.nothingFoundWithinDistance), TextHelper.formatCount(searchSettings.getDistance())) : getContext().getString(StringRes.nothingFound));
            final int buttonTextId = (searchSettings.isNearbySearch() ? StringRes.increaseSearchRadius : (searchSettings.getFiltersCount() > 0 ? StringRes.resetFilters : -1));
            // The save-search button is offered only when the current settings differ from the
            // cached saved search.
            final boolean canSaveSearch = !searchSettings.isSameAsSaved(LocalCache.jobSearchState.searchSettings);
            emptyView = createEmptyView(IconIds.emptySearch, -1,
                    noInternetText, buttonTextId, canSaveSearch, searchSettings.isNearbySearch() ? resetListener : (searchSettings.getFiltersCount() > 0 ? v -> onDistanceReset(v) : null));
        } else if ((DeviceUtils2.lacksLocationPermission(getContext()) && !searchSettings.hasLatLng() || DeviceUtils2.hasLocationPermission(getContext()) && !searchSettings.hasLatLng())
                && searchSettings.getSort() != null && searchSettings.getSort().equals("distance")) {
            emptyView = createEmptyView(IconIds.noLocation, StringRes.noLocationTitle,
                    App.getInstance().getString(StringRes.noLocationText),
                    StringRes.chooseLocation, false, v -> onEmptyFiltersClick(v));
        }
        // An empty view means the feed is cleared and placeholders are hidden so that only the
        // empty view shows; showLoadingWithView(null) is called when there is none.
        if (emptyView != null) {
            feedAdapter.clear();
            feedAdapter.hidePlaceholders();
        } else if (!searchSettings.hasCompaniesOrRegions()) {
            feedAdapter.showPlaceholders();
        }
        feedAdapter.showLoadingWithView(emptyView);
        return (emptyView != null);
    }

    /**
     * Secondary card action, the reverse of onJobActionClick: localCount 1 unhides the job, 2
     * unhides the recruiter, and 0 does nothing. Only guests are redirected to authorization here.
     */
    private void onFilterSelected(Integer position) {
        if (!UserSession.isLoggedIn()) {
            App.getInstance().getNavigator().openAuthorization(getActivity(), VacancyActionContext.COMMON, false, false, null, SearchSettingsModel.getFeedSourceName(searchSettings));
            return;
        }
        final JobForCandidate jobForCandidate = (JobForCandidate) feedAdapter.getItems().get(position);
        switch (jobForCandidate.localCount) {
            case 1:
                getActivity().executeWithProgress(ApiServiceProvider.getService().unhideJobAgain(jobForCandidate.id), response -> onJobUnhidden(jobForCandidate, response));
                break;
            case 2:
                getActivity().executeWithProgress(ApiServiceProvider.getService().unhideRecruiter(jobForCandidate.recruiter.id), response -> onCompanyUnhidden(jobForCandidate, response));
                break;
        }
    }

    /**
     * The anchor is the map button on filtersView, or the search bar's map button when quick
     * filters replaced filtersView. The tooltip object is kept even when the settings flag blocks
     * showing it, so later calls do nothing.
     */
    private void showFloatingTooltip() {
        if (tooltip == null) {
            tooltip = TooltipFactory.createBottomTooltip(filtersView == null ? searchBar.mapButton : filtersView.mapToggleButton, getActivity().getString(StringRes.vacanciesOnMapTooltip));
            // The flag is written right after the first display, so the tooltip never shows again
            // once it has been seen.
            if (!App.getSettings().getBoolean("SHOWN_TOOLTIP_ABOUT_VACANCIES_ON_MAP", false)) {
                tooltip.show();
                App.getSettings().putBoolean("SHOWN_TOOLTIP_ABOUT_VACANCIES_ON_MAP", true);
                getActivity().addTouchOutsideListener(touchOutsideListener);
            }
        }
    }

    /**
     * Close action on a hidden card. The job leaves the slot's displayed list and the adapter, and
     * an emptied feed reloads without clearing the cursor.
     */
    private void onHideCloseClick(Integer position) {
        final JobForCandidate jobForCandidate = (JobForCandidate) feedAdapter.getItems().get(position);
        EventTracker.trackSimplePopupAction((jobForCandidate.localCount == 1 ? "Vacancy hidden" : "Company hidden"), "close", null, SearchSettingsModel.getFeedSourceName(searchSettings));
        listState.removeDisplayedJob(jobForCandidate);
        feedAdapter.updateOrRemove(jobForCandidate, true);
        if (feedAdapter.getDataSize() == 0) {
            resetSearch(false);
        }
    }

    /**
     * Extra bottom padding of two action-bar heights keeps the last cards reachable above the
     * floating views.
     */
    private void initPageSizes() {
        feedAdapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) * 2);
        feedAdapter.setBottomPaddingForBottomView(ViewUtils.dpToPx(40));
    }

    /**
     * Colours the floating filter toggle only when the current settings match the cached saved
     * search and that search has an id; the floating location button is hidden otherwise. The
     * quick-filter variant just reapplies the settings.
     */
    private void updateFilterIndicators() {
        if (getFloatingFilterView() instanceof FloatingFilterView) {
            final boolean colored = searchSettings.isSameAsSaved(LocalCache.jobSearchState.searchSettings) && LocalCache.jobSearchState.searchSettings.hasSavedSearchId();
            ((FloatingFilterView) getFloatingFilterView()).setToggleState(colored);
            if (floatingLocationView != null) {
                floatingLocationView.setButtonHidden(!colored);
            }
            ((FloatingFilterView) getFloatingFilterView()).setBadgeCount(searchSettings.getFiltersCount());
        }
        if (getFloatingFilterView() instanceof JobFiltersHorizontalRecyclerView) {
            ((JobFiltersHorizontalRecyclerView) getFloatingFilterView()).applySettings(searchSettings);
        }
    }

    /**
     * Dispatches a tapped record by type: jobs open the vacancy screen with position stats, the
     * other block types go to the matching adapter listener when one is set, and the blank search
     * block opens the search dialogs.
     */
    private void onFeedItemClick(View view, LocalRecord localRecord) {
        if (localRecord instanceof JobForCandidate) {
            JobForCandidate jobForCandidate = (JobForCandidate) localRecord;
            final VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
            VacancyForCandidateActivity.start(getActivity(), jobForCandidate.id, jobForCandidate, null, null, null, false, vacancyStat, VacancyForCandidateActivity.Source.FEED);
        } else if (localRecord instanceof BlankFilterState) {
            if (feedAdapter.taggedItemListener != null) {
                feedAdapter.taggedItemListener.onTaggedItemClick((BlankFilterState) localRecord);
            }
        } else if (localRecord instanceof BrandBlock) {
            if (feedAdapter.brandListener != null) {
                feedAdapter.brandListener.onBrandClick((BrandBlock) localRecord);
            }
        } else if (localRecord instanceof MarkerRecord) {
            if (feedAdapter.barrierBannerListener != null) {
                feedAdapter.barrierBannerListener.onBarrierBannerClick((MarkerRecord) localRecord);
            }
        } else if (localRecord instanceof BlankSearchState) {
            openFilters("search_block");
        }
    }

    /**
     * Hides the floating location text when the settings give no location description. The
     * summary's "| " separators become commas, so "Remote| Part-time" is shown as "Remote,
     * Part-time".
     */
    private void updateLocationText() {
        if (floatingLocationView == null) return;
        final String locationText = SearchSettingsModel.describeLocation(searchSettings, false);
        if (!TextUtils.isEmpty(locationText)) {
            floatingLocationView.setVisibility(View.VISIBLE);
            floatingLocationView.setTexts(locationText, searchSettings.buildFilterSummary().replace("| ", ", "));
        } else {
            floatingLocationView.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh handler. A stored value of 0 or less is raised to 1, while a 2 written after
     * a swipe is kept; the feed then reloads from the first page.
     */
    private void checkAnimationFlag() {
        if (App.getSettings().getInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING") <= 0) {
            App.getSettings().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 1);
        }
        resetSearch(true);
    }

    private void refreshFilterViews() {
        updateLocationText();
        updateFilterIndicators();
    }

    /**
     * The class loader is set before reading so the SearchSettingsModel parcelable can be read
     * back from the extras. The returned model is applied, with the favourites flag also passed as
     * the scroll-to-top argument, and then the favourites tab is opened when requested.
     */
    private void onFilterResult(ActivityResult result) {
        if (result.getData().getExtras() != null && result.getData().getExtras().getClassLoader() == null) {
            result.getData().setExtrasClassLoader(SearchSettingsModel.class.getClassLoader());
        }
        final SearchSettingsModel newModel = result.getData().getParcelableExtra("EXTRA_SEARCH_MODEL");
        final boolean showFavorites = result.getData().getBooleanExtra("EXTRA_SHOW_FAVORITES_AFTER_FILTERS_APPLY", false);
        if (newModel != null) {
            applySearchModel(newModel, showFavorites);
        }
        if (showFavorites) {
            showSavedSearches();
        }
    }

    private void showSavedSearches() {
        BottomNavigationHost host = (BottomNavigationHost) getContext();
        host.getBottomNavigationView().getChildAt(1).performClick();
        // The favourites page keeps the sub-tab last looked at; the saved searches are sub-tab 0.
        ((PositionListener) host.getContainer().getChildAt(1)).onPositionChanged(0);
    }

    /**
     * Only an OK result with data is handled, and the work is posted so it runs after the current
     * frame.
     */
    private void onFilterActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            post(() -> onFilterResult(result));
        }
    }

    private void onBrandBlockClick(BrandBlock brandBlock) {
        ((SearchScreenView) getContext()).showBrand(brandBlock);
    }

    /**
     * Opens profession selection with its result saved, tagging both the opener and the analytics
     * source as the motivation block.
     */
    private void onMotivationBlockClick(BlankFilterState filterState) {
        getContext().startActivity(new Intent(App.getInstance(), ChoosePreferredProfessionsActivity.class).putExtra("EXTRA_SAVE_RESULT", true).putExtra("EXTRA_OPEN_FROM", "motivation_block").putExtra("ANL_ACTION_SOURCE", "motivation_block"));
    }

    /**
     * Toggles the favourite state of the job held in the clicked view's tag, with stats for its
     * position in the feed.
     */
    private void onApplyClick(View view) {
        final JobForCandidate jobForCandidate = (JobForCandidate) view.getTag();
        final VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
        new VacancyActions().toggleFavorite(getActivity(), jobForCandidate, vacancyStat);
    }

    /**
     * The adapter rebinds the applied job and a short confirmation message is shown.
     */
    private void onApplyResult(JobForCandidate jobForCandidate, JobForCandidate newJobForCandidate) {
        feedAdapter.updateOrRemove(jobForCandidate, false);
        getActivity().showMessage(getActivity().getString(StringRes.applicationSent));
    }

    /**
     * Recruiters get a message. Logged-in users apply straight away. Guests have the vacancy
     * stored so the application can continue after they sign in through the authorization screen.
     */
    private void onApplyRequested(View view) {
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(getActivity(), App.getInstance().getString(StringRes.recruiterCannotApply));
            return;
        }
        final JobForCandidate jobForCandidate = (JobForCandidate) view.getTag();
        final VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
        // The backend source string is taken from the feed type of the current settings so the
        // application is attributed to this feed.
        vacancyStat.anlSourceToBackendStr = SearchSettingsModel.getFeedType(searchSettings).getSrc();
        if (UserSession.isLoggedIn()) {
            vacancyApplier.applyVacancy(getActivity(), jobForCandidate, vacancyStat, newJobForCandidate -> onApplyResult(jobForCandidate, newJobForCandidate), null);
        } else {
            UserSession.saveVacancyForApplying(jobForCandidate, vacancyStat, false);
            App.getInstance().getNavigator().openAuthorization(getActivity(), VacancyActionContext.BEFORE_APPLICATION, false, false, null, SearchSettingsModel.getFeedSourceName(searchSettings));
        }
    }

    /**
     * When the location dialog is actually shown, this returns and waits for
     * the permission result (setLoading) instead of opening filters.
     */
    private void onLocationRequested() {
        // Current-location mode: without a valid location or permission, the permission dialog may
        // take over; otherwise a fresh location is requested.
        if (UserLocation.isUsingCurrentLocation()) {
            if (!UserLocation.hasValidLocation() && DeviceUtils2.lacksLocationPermission(getContext())) {
                locationDialogShown = CandidateDialogs.showLocationPermissionDialog(getActivity());
                if (locationDialogShown) {
                    return;
                }
            }
            getActivity().requestLocation(SearchSettingsModel.getFeedSourceName(searchSettings));
        } else if (!UserLocation.hasValidLocation()) {
            if (DeviceUtils2.lacksLocationPermission(getContext())) {
                locationDialogShown = CandidateDialogs.showLocationPermissionDialog(getActivity());
                if (locationDialogShown) {
                    return;
                }
            }
            UserLocation.setUseCurrentLocation(true);
            getActivity().requestLocation(SearchSettingsModel.getFeedSourceName(searchSettings));
        } else {
            applySearchChanges();
        }
    }

    /**
     * After this, searchSettings and the cached saved search are the same object, so later edits
     * to the current settings also change the cached one. The analytics source is "push" when the
     * activity was opened from a notification, otherwise "deeplink".
     */
    private void onSavedSearchLoaded(JobSearch jobSearch) {
        LocalCache.jobSearchState.searchSettings = SearchSettingsModel.fromJobSearch(jobSearch);
        searchSettings = LocalCache.jobSearchState.searchSettings;
        searchSettings.setSavedSearchAnlSrc(getActivity().getIntent().getBooleanExtra("NOTIFICATION_OPEN_FROM_PUSH", false) ? "push" : "deeplink");
        applySearchChanges();
    }

    /**
     * Inserted only when the feed already has jobs. On the first page the slot is also inserted by
     * onSuccess from rbSlotRequester.getCategoryResponse.
     */
    private void onRbSlotLoaded(RbSlotResponse rbSlotResponse) {
        if (feedAdapter.getDataSize() > 0) {
            listBanners.insertRbSlot(rbSlotResponse, 0, true);
        }
    }

    /**
     * Item 0 sets both location flags, item 1 only the choose flag, and item 2 clears both. Item 2
     * also drops the coordinates and takes one from the filter count without going below zero (3
     * becomes 2, 0 stays 0) before restarting the search.
     */
    private void onLocationOptionChosen(Integer chosenItem) {
        getActivity().uiDelegate.setAddressWithStreetNumber(UserRole.isRecruiter());
        if (chosenItem == 0) {
            UserLocation.setChooseLocation(true);
            UserLocation.setUseCurrentLocation(true);
        } else if (chosenItem == 1) {
            UserLocation.setChooseLocation(true);
            UserLocation.setUseCurrentLocation(false);
        } else if (chosenItem == 2) {
            UserLocation.setChooseLocation(false);
            UserLocation.setUseCurrentLocation(false);
            if (searchSettings != null) {
                searchSettings.setLatLng(null);
                searchSettings.setFiltersCount(searchSettings.getFiltersCount() > 0 ? searchSettings.getFiltersCount() - 1 : 0);
            }
            startSearch();
        }
    }

    private void onMetroChoiceClick(View view) {
        CandidateDialogs.showMetroOrMapChoice(getActivity(), true, searchSettings.getSelectedMetroStations(), true, SearchSettingsModel.getFeedSourceName(searchSettings),
                chosenItem -> onLocationOptionChosen(chosenItem));
    }

    /**
     * Widens the search radius through resetFilters, then reloads from the first page.
     */
    private void onResetClick(View view) {
        resetFilters();
        resetSearch(true);
    }

    /**
     * The "experiments" payload lets bound items rebind partially instead of being fully redrawn.
     */
    private void notifyExperimentsChanged() {
        feedAdapter.notifyItemRangeChanged(0, feedAdapter.getDataSize(), "experiments");
    }

    private void onExperimentsChanged() {
        post(() -> notifyExperimentsChanged());
    }

    private void setCategories(List<Category> categories) {
        feedAdapter.setCategories(categories);
    }

    /**
     * Added to the host container only when it has no parent, since adding a view that already has
     * one throws IllegalStateException.
     */
    private void attachFloatingFilter() {
        if (getFloatingFilterView() != null && getFloatingFilterView().getParent() == null) {
            ((BottomNavigationHost) getContext()).getContainer().addView(getFloatingFilterView());
        }
    }

    /**
     * The response list is copied and a default Category, marked selected, is put first as the
     * leading entry. The adapter is updated on the UI thread through post.
     */
    private void onCategoriesResponse(RequestRunner.Response2<CategoriesResponse> response) {
        if (response.body != null && response.body.categories != null) {
            final List<Category> categories = new ArrayList<>(response.body.categories);
            final Category allCategory = new Category();
            allCategory.setSelected(true);
            categories.add(0, allCategory);
            post(() -> setCategories(categories));
        }
    }

    /**
     * The floating location view is created once and reused; it is re-added to the container only
     * when onShown or another caller has removed it.
     */
    private void attachLocationText() {
        if (floatingLocationView == null) {
            floatingLocationView = new FloatingLocationTextView(getContext());
            floatingLocationView.setOnClickListeners(metroChoiceListener, v -> onLocationTextClick(v));
        }
        if (floatingLocationView.getParent() == null) {
            ((BottomNavigationHost) getContext()).getContainer().addView(floatingLocationView);
        }
    }

    private void notifyUpdated() {
        feedAdapter.notifyItemRangeChanged(0, feedAdapter.getDataSize(), "update");
    }

    /**
     * Each job is appended to the adapter and then all are recorded in the current slot's
     * displayed jobs.
     */
    private void addJobs(List<JobForCandidate> jobs) {
        for (JobForCandidate jobForCandidate : jobs) {
            feedAdapter.appendItem(jobForCandidate, true);
        }
        listState.addAllDisplayedJobs(jobs);
    }

    /**
     * Runs after the favourite-job-ids request so every card rebinds with its current favourite
     * state.
     */
    private void onPostRefresh(RequestRunner.Response2<?> response) {
        post(() -> notifyUpdated());
    }

    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.close();
            tooltip = null;
        }
    }

    private void saveFilterState() {
        searchSettings.save();
    }

    /**
     * Index 0 and -1 (not found or no items) are skipped. The focused job is scrolled to one third
     * of the list height from the top and then cleared so it is used only once.
     */
    private void scrollFeedToFocused() {
        final int unhiddenPos = feedAdapter.getItems() == null ? -1 : feedAdapter.getItems().indexOf(listState.focusedJob);
        if (unhiddenPos > 0) {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(feedAdapter.toAdapterPosition(unhiddenPos, false), recyclerView.getHeight() / 3);
            listState.focusedJob = null;
        }
    }

    /**
     * Changes the sort and the slot together. Sort 1 becomes "distance" and switches listState to
     * slot 1. When the settings equal the last saved search, loadPage(false) continues that slot's
     * existing pages; otherwise the feed resets. The last search is saved afterwards so the next
     * equal call resumes instead of resetting.
     */
    private void applySort(int sort) {
        searchSettings.setSort(sortModeName(sort));
        sortMode = sort;
        LocalCache.currentSlot = sortMode;
        if (filtersView != null) {
            filtersView.setSearchSettings(searchSettings);
        }
        listState = LocalCache.searchSlots.get(LocalCache.currentSlot);
        // Placeholders appear only for a bare search: no filters, no query and no companies or
        // regions.
        if (searchSettings.getFiltersCount() == 0 && TextUtils.isEmpty(searchSettings.getQuery()) && !searchSettings.hasCompaniesOrRegions()) {
            feedAdapter.showPlaceholders();
        } else {
            feedAdapter.hidePlaceholders();
        }
        if (searchSettings.equals(LocalCache.getLastVacanciesSearch())) {
            loadPage(false);
        } else {
            resetSearch(true);
        }
        refreshFilterUi();
        updateSearchPanel();
        refreshFilterViews();
        saveLastSearch();

        // Any filter, or a distance or fresh sort, raises the hiding-animation flag to 1 unless it
        // already holds a positive value.
        if (searchSettings.getFiltersCount() > 0 || (searchSettings.getSort() != null && (searchSettings.getSort().equals("distance") || searchSettings.getSort().equals("fresh")))) {
            if (App.getSettings().getInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING") <= 0) {
                App.getSettings().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 1);
            }
        }

        CandidateEvents.FeedChangeEvents.trackFeedChange(SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * The view is always created with a BaseActivity context; every use of the activity here goes
     * through this cast.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * The sort is taken from the new model and its coordinates become the saved user location
     * before the changes apply. A true second argument also tells the host screen through
     * onLoadingChanged.
     */
    private void applySearchModel(SearchSettingsModel newSettings, boolean scrollToTop) {
        searchSettings = newSettings;
        sortMode = sortModeOf(newSettings);
        if (newSettings.hasLatLng()) {
            UserLocation.saveLocation(searchSettings.getLatLng().latitude, searchSettings.getLatLng().longitude, searchSettings.getLocationStr(), searchSettings.getCityAndStreet());
        }
        applySearchChanges();
        if (scrollToTop) {
            ((SearchScreenView) getContext()).onLoadingChanged();
        }
    }

    /**
     * Callback from the search dialog flow: the current settings become a copy of the cached saved
     * search, and the saved-search indicators follow whether it has an id.
     */
    private void restoreSearchState() {
        searchSettings = LocalCache.jobSearchState.searchSettings.clone();
        if (getFloatingFilterView() instanceof FloatingFilterView) {
            ((FloatingFilterView) getFloatingFilterView()).setToggleState(LocalCache.jobSearchState.searchSettings.hasSavedSearchId());
        }
        floatingLocationView.setButtonHidden(!LocalCache.jobSearchState.searchSettings.hasSavedSearchId());
        listBanners.removeSettingsBanners(searchSettings);
    }

    /**
     * A value of -1 hides the title or the action button. Small screens get image resource 0
     * instead of the icon. The action button is wrapped in DebouncedClickListener so quick
     * repeated taps do not start two actions.
     */
    private View createEmptyView(int imageDrawableId, int titleId, String text, int buttonId, boolean showSaveButton, View.OnClickListener onClickListener) {
        final EmptySearchBinding binding = EmptySearchBinding.inflate(LayoutInflater.from(getContext()));
        binding.image.setImageResource(ViewUtils.isSmallScreen() ? 0 : imageDrawableId);
        binding.title.setVisibility(titleId == -1 ? View.GONE : View.VISIBLE);
        if (titleId != -1) {
            binding.title.setText(titleId);
        }
        binding.text.setVisibility(TextHelper.isEmpty2(text) ? View.GONE : View.VISIBLE);
        binding.text.setText(text);
        binding.saveSearchButton.setVisibility(showSaveButton ? View.VISIBLE : View.GONE);
        binding.saveSearchButton.setOnClickListener(v -> onSaveSearchClick(v));
        binding.increaseRadiusButton.setVisibility(buttonId == -1 ? View.GONE : View.VISIBLE);
        if (buttonId != -1) {
            binding.increaseRadiusButton.setText(buttonId);
        }
        binding.increaseRadiusButton.setOnClickListener(buttonId == -1 ? null : new DebouncedClickListener(onClickListener));
        return binding.getRoot();
    }

    /**
     * Turns off the floating filter toggle and hides the location button, used by the search
     * dialog flow.
     */
    private void hideLocationOverlays() {
        if (getFloatingFilterView() instanceof FloatingFilterView) {
            ((FloatingFilterView) getFloatingFilterView()).setToggleState(false);
        }
        floatingLocationView.setButtonHidden(true);
    }

    /**
     * Inverse of sortModeName: "distance" maps to 1, "fresh" to 2, and null, empty or any other
     * text to 0.
     */
    private int sortModeOf(SearchSettingsModel model) {
        if (model == null || TextHelper.isEmpty2(model.getSort())) {
            return 0;
        } else if ("distance".equals(model.getSort())) {
            return 1;
        } else if ("fresh".equals(model.getSort())) {
            return 2;
        }
        return 0;
    }

    private void openFiltersFromEmpty() {
        ((SearchScreenView) getContext()).applySettings(LocalCache.jobSearchState.searchSettings.clone());
    }

    /**
     * Only updates the search bar text; the settings already hold the category.
     */
    private void onCategoryPicked(Category category) {
        if (category != null) {
            searchBar.setEditTextState(category.getName(), false);
        }
    }

    /**
     * Widens the radius rather than clearing filters. The old distance is captured first, with
     * null or 2000 (the remote-category distance from applyCategory) logged as 0. The distance is
     * then increased and flagged, filters are recounted against the old copy, the filter UI is
     * refreshed and saved, and old and new values are logged with loadedCount.
     */
    private void resetFilters() {
        SearchSettingsModel oldSearchSettings = searchSettings.clone();
        int oldDistance = searchSettings.getDistance() != null && searchSettings.getDistance() != 2000 ? searchSettings.getDistance() : 0;
        searchSettings.increaseDistance();
        searchSettings.setDistanceIncreased(true);
        searchSettings.updateFiltersCount(oldSearchSettings);
        refreshFilterUi();
        refreshFilterViews();
        saveLastSearch();
        CandidateEvents.logRadiusIncrement(oldDistance, searchSettings.getDistance() != null && searchSettings.getDistance() != 2000 ? searchSettings.getDistance() : 0, loadedCount);
    }

    /**
     * Drops the location, recounts filters against the last saved search, saves, and reloads from
     * the first page.
     */
    private void onDistanceReset(View view) {
        searchSettings.clearLocation(false);
        searchSettings.updateFiltersCount(LocalCache.getLastVacanciesSearch());
        refreshFilterViews();
        saveLastSearch();
        syncSearchBar();
        resetSearch(true);
    }

    private void onEmptyFiltersClick(View view) {
        getActivity().requestLocation(SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    /**
     * Main page loader. It does nothing while a page is loading or the slot has no more pages.
     * showEmptyState(false) stops the load when distance sort has no coordinates. Loading more
     * moves to the next page with the previous seed as cursor, and page 1 also asks for category
     * ad slots.
     */
    private void loadPage(boolean loadMoreFlag) {
        if (loadingPage || !listState.hasMore) {
            return;
        }

        if (showEmptyState(false)) {
            if (jobsCall != null) {
                jobsCall.cancel();
            }
            setRefreshing(false);
            return;
        }

        if (loadMoreFlag) {
            listState.page++;
            searchCursor = listState.lastQuery;
        }

        if (listState.page == 1) {
            rbSlotRequester.loadCategorySlots(getActivity().baseDelegate, searchSettings.getCategory() == null ? null : searchSettings.getCategory().getId(), rbSlotResponse -> {
                onRbSlotLoaded(rbSlotResponse);
            });
        }

        // A copy of the settings is kept on the slot; the distance sent with the request is read
        // from this copy.
        listState.searchSettings = searchSettings.clone();

        final Call<JobsForCandidateResponse> oldJobsCall = jobsCall;
        // The category id is sent only when the category has no slug, otherwise the slug alone. A
        // salary of 0 or less becomes null, coordinates are null without a location, and the page
        // size comes from an integer resource.
        jobsCall = ApiServiceProvider.getService().searchJobs(
                (searchSettings.getCategory() == null || !TextUtils.isEmpty(searchSettings.getCategory().getSlug())) ? null : searchSettings.getCategory().getId(), (searchSettings.getCategory() == null ? null : searchSettings.getCategory().getSlug()),
                searchSettings.getQuery(),
                listState.searchSettings.getDistance(),
                searchSettings.getSort(),
                TextHelper.booleanToOneOrNull(searchSettings.isParttime()), TextHelper.booleanToString(searchSettings.getRemote()), TextHelper.booleanToString(searchSettings.getWatch()), TextHelper.booleanToOneOrNull(searchSettings.isTemporary()), TextHelper.booleanToOneOrNull(searchSettings.isNoExperience()), TextHelper.booleanToOneOrNull(searchSettings.isAvailableForMinors()), TextHelper.booleanToOneOrNull(searchSettings.getDisabilities()),
                searchSettings.getSalaryPeriod(), searchSettings.getSalaryFrom() <= 0 ? null : Integer.valueOf(searchSettings.getSalaryFrom()),
                searchSettings.getRegionsIds(), searchSettings.getCompaniesIds(),
                MetroStation.getTransliteratedNames(searchSettings.getSelectedMetroStations()), MetroStation.findFirstCityName(searchSettings.getSelectedMetroStations()),
                !searchSettings.hasLatLng() ? null : searchSettings.getLatLng().latitude, !searchSettings.hasLatLng() ? null : Double.valueOf(searchSettings.getLatLng().longitude), TextHelper.booleanToOneOrNull(searchSettings.hasSavedSearchId()), searchSettings.getJobSelectionId(),
                null, null, null, null, null, null, null,
                searchCursor, listState.page, getResources().getInteger(IntegerRes.jobsPerPage));
        // After one successful load, an identical repeat request is dropped while the earlier one
        // stays active; a different request cancels the earlier one.
        if (oldJobsCall != null && hasLoadedOnce) {
            if (RequestRunner.isDuplicateCall(oldJobsCall, jobsCall)) {
                return;
            } else {
                oldJobsCall.cancel();
            }
        }
        loadingPage = true;
        feedAdapter.removeLoading();
        // The header shows the current radius (0 when unset) without the increase button until the
        // answer arrives.
        feedAdapter.setHeaderState(searchSettings.getDistance() != null ? searchSettings.getDistance() : 0, false, null);

        // The settings and the slot are captured here so the answer is applied to the slot that
        // asked for it, even if applySort has swapped listState in the meantime.
        final SearchSettingsModel searchSettingsModel = searchSettings.clone();
        final LocalCache.VacancyListState searchState = listState;
        feedAdapter.showLoading2();
        getActivity().executeWithProgress(jobsCall, new RequestRunner.ResponseListener<JobsForCandidateResponse>() {
            // Header button shown when the radius is exhausted: it re-enables paging, keeps the
            // last seed as cursor, widens the radius, and reloads without clearing that cursor.
            private void onIncreaseRadiusClick(LocalCache.VacancyListState state, View view) {
                state.hasMore = true;
                searchCursor = state.lastQuery;
                feedAdapter.setHeaderState(searchSettings.getDistance() != null ? searchSettings.getDistance() : 0, false, null);
                resetFilters();
                resetSearch(false);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<JobsForCandidateResponse> response) {
                // A call cancelled by a newer search (resetSearch) may have had its answer back
                // already; that answer belongs to the old search and is dropped.
                if (response.call.isCanceled()) {
                    return;
                }
                feedAdapter.hideLoading();
                setRefreshing(false);
                loadingPage = false;
                hasLoadedOnce = true;
                feedAdapter.setSourceTag(SearchSettingsModel.getFeedSourceName(searchSettingsModel));
                feedAdapter.setCompactMode(searchSettingsModel.isFeed() || "distance".equals(searchSettingsModel.getSort()));
                if (response.body != null) {
                    // meta.total is stored on the slot and later compared with loadedCount to
                    // decide whether more pages exist.
                    searchState.total = response.body.meta.total;

                    LocalCache.setExperience(response.body.meta.experience);

                    // Elevated jobs and their positions come only with the first page, so they are
                    // recorded just once per search.
                    if (searchState.page == 1) {
                        searchState.addLoadedJobs(response.body.meta.elevatedPlusJobs, response.body.meta.elevatedPlusPositions);
                    }

                    final List<JobForCandidate> newJobs = response.body.jobs;
                    if (newJobs != null) {
                        final int oldCount = feedAdapter.getItemCount();
                        loadedCount += newJobs.size();

                        // Job-selection jobs come before the regular jobs and are tagged with the
                        // selection id. They are counted in extraCount but not in loadedCount.
                        extraCount = response.body.meta.jobSelection == null ? 0 : response.body.meta.jobSelection.size();
                        if (searchSettings.isFeed()) {
                            if (response.body.meta.jobSelection != null) {
                                for (JobForCandidate extraCandidate : response.body.meta.jobSelection) {
                                    extraCandidate.localNote = searchSettingsModel.getJobSelectionId();
                                }
                                addJobs(response.body.meta.jobSelection);
                            }
                        }
                        addJobs(newJobs);
                        // More pages exist only when this page was not empty and fewer jobs than
                        // total have loaded. With total 45, pages of 20 and 20 give 40, so more
                        // remain; a third page of 5 reaches 45 and ends paging.
                        searchState.hasMore = !newJobs.isEmpty() && response.body.meta.total > loadedCount;
                        if (!searchState.hasMore) {
                            feedAdapter.removeLoadingWithNotify(false);
                        }

                        // Nothing regular or extra came back: with no job displayed in the slot,
                        // the nothing-found empty view is shown.
                        if (loadedCount == 0 && extraCount == 0) {
                            if (searchState.getDisplayedCount() == 0 && !showEmptyState(true)) {
                                feedAdapter.setEmptyText(App.getInstance().getString(StringRes.noVacancies));
                            }
                        } else {
                            // The response seed becomes the cursor for the next page, and banners
                            // are placed for this page, with category slots only on page 1.
                            searchState.lastQuery = response.body.meta.seed;
                            listBanners.setOffset(extraCount);
                            if (searchState.page == 1) {
                                listBanners.insertRbSlot(rbSlotRequester.getCategoryResponse(), 0, false);
                            }

                            listBanners.insertComboBanner();
                            listBanners.insertCandidateJobs(searchState, loadedCount);
                            listBanners.addBrandBlocks(searchState, response.body.meta.companyBlocks);
                            listBanners.insertSettingsBanner(searchSettings, response.body.meta.jobSearchesPosition);

                            listBanners.insertSearchBanner(searchSettings, response.body.meta.preferredProfessionPosition);

                            listBanners.insertPromoBanner();
                            listBanners.insertBanners(adSlotManager, searchState.page);
                            // A distance no larger than the default one sets a settings flag
                            // allowing the app feedback prompt.
                            if (searchSettingsModel.getDistance() != null && searchSettingsModel.getDistance() <= searchSettings.getDefaultDistance()) {
                                App.getSettings().putBoolean("CAN_SHOW_FEEDBACK_ABOUT_APP", true);
                            }
                            if (searchState.page > 1) {
                                CandidateEvents.logFeedLoadMore(SearchSettingsModel.getFeedSourceName(searchSettings), searchState.page, newJobs.size(), null, null);
                            }
                        }

                        // nothing more to load within the current radius: offer to increase it
                        final boolean canIncreaseRadius = loadedCount > 0 && searchSettings.isNearbySearch() && !searchState.hasMore;
                        if (canIncreaseRadius) {
                            feedAdapter.removeLoading();
                        }
                        // The header gets the radius value and, when the radius is exhausted, the
                        // button wired to onIncreaseRadiusClick for this slot.
                        feedAdapter.setHeaderState(searchSettings.getDistance() != null ? searchSettings.getDistance() : 0, canIncreaseRadius, v -> onIncreaseRadiusClick(searchState, v));
                        // Only the newly added rows are announced: 12 items before and 32 after
                        // notify 20 rows from position 12.
                        feedAdapter.notifyItemRangeInserted(oldCount, feedAdapter.getItemCount() - oldCount);
                    }

                    // From the fourth page on, users who are candidates only get the registration
                    // dialog.
                    if (searchState.page > 2 && UserRole.isCandidateOnly()) {
                        CandidateDialogs.showRegistrationDialog(getActivity());
                    }
                }
            }

            // On failure the page number rolls back after a load-more, so a retry asks for the
            // same page, and the adapter shows a retry row for the error type.
            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<JobsForCandidateResponse> call) {
                feedAdapter.hideLoading();
                hasLoadedOnce = false;
                if (loadMoreFlag) {
                    searchState.page--;
                }
                setRefreshing(false);
                loadingPage = false;
                feedAdapter.showRetry(error.errorType);
            }
        });
    }

    /**
     * The point, city and address chosen in the activity's location picker become the search
     * location, then the changes apply.
     */
    private void saveLocationFromMap() {
        searchSettings.setLocation(getActivity().uiDelegate.getSelectedLatLng(), getActivity().uiDelegate.getCityName(), TextHelper.joinVarargs(", ", getActivity().uiDelegate.getAddressStr(), getActivity().uiDelegate.getStreetName()));
        applySearchChanges();
    }

    private void onLocationTextClick(View view) {
        openFilters(SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    /**
     * Does nothing when the mode is unchanged, unless forced. Turning the map on gives the map
     * view a copy of the settings and a callback that feeds its results back through
     * applySearchModel. Turning it off selects tab 0 and re-applies the settings to the list.
     */
    private void setVacanciesOnMap(boolean onMap, boolean forceLoad) {
        if (showVacanciesOnMap == onMap && !forceLoad) {
            return;
        }
        CandidateEvents.FeedChangeEvents.trackFeedChange("vacancies on map");
        showVacanciesOnMap = onMap;
        searchSettings.setOnVacanciesMap(onMap);
        if (onMap) {
            CandidateEvents.logVacanciesMapTap(SearchSettingsModel.getFeedSourceName(searchSettings));
            mapView.init(searchSettings.clone(), null, (searchModel, scrollToTop) -> {
                applySearchModel(searchModel, scrollToTop);
            }, this, appBarLayout, "vacancies on map");
            ((BottomNavigationHost) getContext()).attachView(mapView, 0);
            refreshOverlays(false);
        } else {
            ((BottomNavigationHost) getContext()).setTabPosition(0);
            applySearchChanges();
        }
        if (quickFiltersView != null) {
            quickFiltersView.applySettings(searchSettings);
        }
    }

    /**
     * Click target of the recruiters' floating create button; it only sets the host title when the
     * context is an ActivityNavHost.
     */
    private void onEmptyListClick(View view) {
        if (getContext() instanceof ActivityNavHost) {
            ((ActivityNavHost) getContext()).setTitle("empty_vacancies_list");
        }
    }

    /**
     * Shared by onResume and onTimeout. Forcing map mode again re-inits and re-attaches the map
     * view, and settings-dependent banners are removed before the post-auth dialogs are checked.
     */
    private void onResumeUpdate() {
        refreshOverlays(true);
        if (showVacanciesOnMap) {
            setVacanciesOnMap(showVacanciesOnMap, true);
        }
        listBanners.removeSettingsBanners(searchSettings);
        listBanners.removeFilterBanners(searchSettings);
        restoreAfterAuth();
    }

    /**
     * The old call is cancelled before the state is cleared, so its late answer is dropped by the
     * isCanceled check in onSuccess. loadingPage is cleared so the following loadPage(false) is
     * not blocked. A false argument keeps the current cursor.
     */
    private void resetSearch(boolean resetCursor) {
        if (resetCursor) {
            searchCursor = null;
        }
        listState.reset();
        if (jobsCall != null) {
            jobsCall.cancel();
        }
        jobsCall = null;
        hasLoadedOnce = false;
        loadingPage = false;
        extraCount = 0;
        loadedCount = 0;
        searchSettings.setDistanceIncreased(false);
        feedAdapter.clear();
        loadPage(false);
    }

    /**
     * The floating view's layout params are cast to CoordinatorLayout.LayoutParams; when no
     * behavior is set, nothing changes.
     */
    private void setFloatingFilterBehaviorTranslationEnabled(boolean enabled) {
        if (getFloatingFilterView() == null) {
            return;
        }
        BottomNavigationViewBehavior behavior = (BottomNavigationViewBehavior) ((CoordinatorLayout.LayoutParams) getFloatingFilterView().getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setBehaviorTranslationEnabled(getFloatingFilterView(), enabled);
        }
    }

    private void onSearchPopupClick(View view) {
        openFilterScreen("feed_popup", SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    private void removeFloatingFilter() {
        if (getFloatingFilterView() == null) {
            return;
        }
        ((BottomNavigationHost) getContext()).getContainer().removeView(getFloatingFilterView());
    }

    private void onFloatingButtonClick(View view) {
        openFilters(SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    private void onSaveSearchClick(View view) {
        openFilters(SearchSettingsModel.getFeedSourceName(searchSettings));
    }

    private void removeLocationText() {
        if (floatingLocationView == null) return;
        ((BottomNavigationHost) getContext()).getContainer().removeView(floatingLocationView);
    }

    /**
     * A null application means nothing was sent, so the card stays as it is and no dialog appears.
     */
    private void onApplicationResult(JobForCandidate jobForCandidate, ApplicationForCandidate applicationForCandidate) {
        if (applicationForCandidate != null) {
            feedAdapter.updateOrRemove(jobForCandidate, false);
            CandidateDialogs.showJobInfoDialog(getActivity(), jobForCandidate, false);
        }
    }

    private void openFilters(String source) {
        showSearchFlow(source, searchSettings);
    }

    /**
     * Applies through callAndApplyAlways with stats for the job's feed position, then rebinds the
     * card and shows the job info dialog on success.
     */
    private void applyToVacancy(final JobForCandidate jobForCandidate) {
        final VacancyStat vacancyStat = VacancyStat.create(searchSettings, jobForCandidate, feedAdapter.getItems());
        vacancyStat.anlSourceToBackendStr = SearchSettingsModel.getFeedType(searchSettings).getSrc();
        vacancyApplier.callAndApplyAlways(getActivity(), jobForCandidate, newJobForCandidate -> onApplicationResult(jobForCandidate, newJobForCandidate), vacancyStat);
    }

    /**
     * Opens the search dialog sequence for the given settings, passing callbacks to restore the
     * saved search, hide location overlays, open saved searches, or hand the saved search to the
     * host.
     */
    private void showSearchFlow(final String source, final SearchSettingsModel settingsModel) {
        SearchDialogFlow.showSearchDialogs(getActivity(), settingsModel, source,
                () -> restoreSearchState(),
                () -> hideLocationOverlays(),
                () -> showSavedSearches(),
                () -> openFiltersFromEmpty());
    }

    /**
     * Recruiters get a message. Candidates see the recruiter dialog, whose confirm action applies
     * to the job stored in the clicked view's tag.
     */
    private void onCandidateClick(View view) {
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(getActivity(), App.getInstance().getString(StringRes.recruiterCannotApply));
            return;
        }
        final JobForCandidate job = (JobForCandidate) view.getTag();
        CandidateDialogs.showRecruiterDialog(getActivity(), job, () -> applyToVacancy(job));
    }

    /**
     * Shows the search dialogs once after sign-in with the model stored before authorization, then
     * clears that model so it does not repeat. It is skipped when either listed experiment is on,
     * when no model was stored, or when the candidate has already seen these dialogs.
     */
    private void restoreAfterAuth() {
        boolean torvaViaExperiment = ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_0)
                || ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1);
        if (!torvaViaExperiment && LocalCache.getSearchModelBeforeAuth() != null && UserSession.isLoggedIn()
                && LocalCache.getCandidate() != null && !LocalCache.getCandidate().searchDialogsShown) {
            showSearchFlow("after_auth", LocalCache.getSearchModelBeforeAuth());
            LocalCache.setSearchModelBeforeAuth(null);
        }
    }

    /**
     * Logs the banner tap and opens the banner page in the web view, choosing between two URL
     * strings by a feature flag.
     */
    private void onMarkerClick(MarkerRecord markerRecord) {
        CandidateEvents.logBannerEvent(false);
        WebViewActivity.start(getActivity(), App.getInstance().getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.barrierBannerUrlRu : StringRes.barrierBannerUrl), App.getInstance().getString(StringRes.barrierBannerTitle));
    }

    /**
     * Central path for every settings change. Missing coordinates are filled from the default user
     * location first, and settings equal to the last search stop here so repeated calls do not
     * reload. The user location is saved only when the search point moved away from the last
     * search.
     */
    private void applySearchChanges() {
        if (!searchSettings.hasLatLng()) {
            searchSettings.setLocation(UserLocation.getDefaultLocation(), UserLocation.getAddress(), UserLocation.getCityAndStreet());
        }
        if (searchSettings.equals(LocalCache.getLastVacanciesSearch())) {
            return;
        }
        if ((LocalCache.getLastVacanciesSearch() == null || !searchSettings.isLocationNear(LocalCache.getLastVacanciesSearch())) && searchSettings.hasLatLng()) {
            UserLocation.saveLocation(searchSettings.getLatLng().latitude, searchSettings.getLatLng().longitude, searchSettings.getLocationStr(), searchSettings.getCityAndStreet());
        }
        feedAdapter.setSearchQuery(SearchSettingsModel.describeLocation(searchSettings, false));
        refreshFilterViews();
        syncSearchBar();
        LocalCache.setFilterLocation(searchSettings.getLatLng());
        if (showVacanciesOnMap) {
            mapView.applySearchSettings(searchSettings.clone());
        } else {
            // Recruiters with no sort get sort 2. Candidates get sort 2 when the search has
            // parameters, they are logged in and it is a saved search. For example, a recruiter
            // with sortMode 0 ends in applySort(2), which sends "fresh".
            int newSort = Math.max(0, sortMode);
            final boolean hasSearchParams = SearchSettingsModel.hasSearchParams(searchSettings);
            if (UserRole.isRecruiter()) {
                if (newSort == 0) {
                    sortMode = 2;
                    newSort = sortMode;
                }
            } else {
                if (hasSearchParams && UserSession.isLoggedIn() && searchSettings.hasSavedSearchId()) {
                    sortMode = 2;
                    newSort = sortMode;
                }
            }
            applySort(newSort);
        }
    }

    /**
     * A null or all-categories choice leaves the settings unchanged and only resets the search
     * bar; any other category is applied with its name as the bar text.
     */
    private void onCategoryChosen(View view, Category category) {
        if (category != null && !category.isAll()) {
            applyCategory(category, category.getName());
        } else {
            CandidateEvents.logCategoryIntent(null, SearchSettingsModel.getFeedSourceName(searchSettings));
            searchBar.init();
        }
    }

    private void updateSearchPanel() {
        feedAdapter.setSearchQuery(SearchSettingsModel.describeLocation(searchSettings, false));
    }

    /**
     * In map mode the map view's launcher receives the result and the location filter is hidden,
     * because the map itself sets the location.
     */
    public void openFilterScreen(String anl, String from) {
        (showVacanciesOnMap ? mapView.filtersLauncher : filtersLauncher).launch(new Intent(App.getInstance(), FilterJobsActivity.class).putExtra("EXTRA_OPEN_FROM", from).putExtra("EXTRA_ANL_SECTION", anl).putExtra("EXTRA_HIDE_LOCATION_FILTER", showVacanciesOnMap).putExtra("EXTRA_SEARCH_MODEL", searchSettings));
    }

    /**
     * Either filtersView or quickFiltersView exists, depending on the experiment read in
     * getAppBarLayout; both are null-checked.
     */
    public void refreshFilterUi() {
        if (filtersView != null) {
            filtersView.updateFiltersLabel(searchSettings);
        }
        if (quickFiltersView != null) {
            quickFiltersView.applySettings(searchSettings);
        }
    }

    /**
     * Metro stations replace sort and coordinates; the filter count is recounted against the same
     * model before the changes apply.
     */
    @Override
    public void showMetroStations(ArrayList<MetroStation> metroStations) {
        searchSettings.setSort(null);
        searchSettings.setSelectedMetroStations(metroStations);
        searchSettings.setLocation(null, null, null);
        searchSettings.updateFiltersCount(searchSettings);
        applySearchChanges();
    }

    /**
     * Back handling in order: the search bar first, then leaving map mode, then clearing an active
     * job selection. It returns false only when none of these acted.
     */
    @Override
    public boolean canShowPopup() {
        if (searchBar.handleBackPressed()) {
            return true;
        } else if (showVacanciesOnMap) {
            if (filtersView != null) {
                filtersView.setShowVacanciesOnMap(false);
            }
            searchBar.clickMapButton();
            return true;
        } else if (!TextUtils.isEmpty(searchSettings.getJobSelectionId())) {
            searchSettings.clearAll(true);
            applySearchChanges();
            return true;
        } else {
            return false;
        }
    }

    public void syncSearchBar() {
        searchBar.applySettings(searchSettings);
        refreshFilterUi();
    }

    /**
     * Metro stations are cleared so the map position becomes the search location.
     */
    @Override
    public void moveCamera(LatLng latLng) {
        searchSettings.setSelectedMetroStations(null);
        saveLocationFromMap();
    }

    /**
     * True when the list content plus its paddings and the filter row height is taller than the
     * given view.
     */
    @Override
    public boolean canScroll(View content) {
        return recyclerView.computeVerticalScrollRange() + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop() + getResources().getDimensionPixelSize(DimenRes.filtersHeight) > content.getHeight();
    }

    /**
     * Removes both floating overlays from the shared container; onTimeout adds them back.
     */
    @Override
    public void onShown() {
        removeLocationText();
        removeFloatingFilter();
    }

    /**
     * With building "12" and city "Town", locationStr is "12, Town"; with no city it is just the
     * building. An empty building makes the saved address text the street. The panel and bar are
     * refreshed, but no new search starts here.
     */
    @Override
    public void showAddress(String street, String building, String city) {
        String locationStr;
        if (TextUtils.isEmpty(city)) {
            locationStr = building;
        } else {
            locationStr = TextHelper.joinVarargs(", ", building, city);
        }
        String addressText = TextUtils.isEmpty(building) ? street : locationStr;
        searchSettings.setSelectedMetroStations(null);
        searchSettings.setLocation(getActivity().uiDelegate.getSelectedLatLng(), street, locationStr);
        updateSearchPanel();
        syncSearchBar();
        if (getActivity().uiDelegate.getSelectedLatLng() != null) {
            UserLocation.saveLocation(getActivity().uiDelegate.getSelectedLatLng().latitude, getActivity().uiDelegate.getSelectedLatLng().longitude, addressText, locationStr);
        }
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        saveLocationFromMap();
    }

    /**
     * Scroll flags of the search bar and bottom navigation are refreshed together, animated when
     * requested.
     */
    public void refreshOverlays(boolean animate) {
        ViewUtils.setScrollFlagsEnabled(this, searchBar, ((BottomNavigationHost) getContext()).getBottomNavigationView(), animate);
    }

    /**
     * Built once. It creates searchBar and, depending on the experiment, either quickFiltersView
     * or filtersView, so exactly one of them is non-null. Both rows scroll away, come back on any
     * upward scroll and snap.
     */
    public AppBarLayout getAppBarLayout() {
        if (appBarLayout == null) {
            final Context context = getContext();
            appBarLayout = new AppBarLayout(context);
            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            appBarLayout.setExpanded(true, true);
            AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.getActionBarSize(context));
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            searchBar = new SearchBar(context);
            appBarLayout.addView(searchBar, lp);

            ViewCompat.setElevation(appBarLayout, getResources().getDimensionPixelSize(DimenRes.appBarElevation));

            lp = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(DimenRes.filtersHeight));
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_TOP)) {
                quickFiltersView = new JobFiltersHorizontalRecyclerView(context);
                quickFiltersView.setFilterListener(new JobFiltersHorizontalRecyclerView.FilterListener() {
                    @Override
                    public void onSortSelected(int sort) {
                        applySort(sort);
                    }

                    @Override
                    public void onModelChanged(SearchSettingsModel newModel) {
                        // The new model is recounted against the old settings before replacing
                        // them, so the filter badge reflects the change.
                        newModel.updateFiltersCount(searchSettings);
                        searchSettings = newModel;
                        applySearchChanges();
                    }

                    @Override
                    public void onOpenFilters() {
                        openFilterScreen("feed_popup", SearchSettingsModel.getFeedSourceName(searchSettings));
                    }
                });
                appBarLayout.addView(quickFiltersView, lp);
            } else {
                filtersView = new FiltersView(context);
                appBarLayout.addView(filtersView, lp);
            }

            if (filtersView != null) {
                filtersView.setListener(new FiltersView.OnFiltersListener() {
                    @Override
                    public void onSortOptionSelected(int sortType) {
                        applySort(sortType);
                    }

                    @Override
                    public void onFiltersClick() {
                        openFilterScreen("head", showVacanciesOnMap ? "vacancies on map" : SearchSettingsModel.getFeedSourceName(searchSettings));
                    }

                    @Override
                    public void onMapToggled(boolean vacanciesOnMap) {
                        setVacanciesOnMap(vacanciesOnMap, false);
                    }
                });
                // The map toggle starts in the current mode.
                filtersView.setShowVacanciesOnMap(showVacanciesOnMap);
            }

            searchBar.setSettings(searchSettings, new SearchBar.SearchBarListener() {

                // Filter rows hidden after a dropdown closes come back only through
                // onLoadingChanged(false).
                private void hideFilters() {
                    if (filtersView != null) {
                        filtersView.setVisibility(View.GONE);
                    }
                    if (quickFiltersView != null) {
                        quickFiltersView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onMapClick() {
                    openFilterScreen("head", null);
                }

                @Override
                public void onQuerySubmitted(String query) {
                    searchSettings.setQuery(query);
                    applySearchChanges();
                }

                @Override
                public void onFilterClick() {
                    // The search bar's filter button switches map mode, and the bar icon follows
                    // the new state.
                    setVacanciesOnMap(!showVacanciesOnMap, false);
                    searchBar.setMapIcon(showVacanciesOnMap);
                }

                @Override
                public void onCategorySelected(Category category, String title) {
                    applyCategory(category, title);
                }

                @Override
                public void onLoadingChanged(boolean show) {
                    // Scroll flags are restored with animation only in list mode.
                    if (!showVacanciesOnMap && !show) {
                        refreshOverlays(true);
                    }
                    if (!show) {
                        if (filtersView != null) {
                            filtersView.setVisibility(View.VISIBLE);
                        }
                        if (quickFiltersView != null) {
                            quickFiltersView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onReset() {
                    // Reset depends on what is active: from a push it behaves like back. A saved
                    // search is cleared together with the cached saved search and the host is
                    // told. A query, category, companies, regions or job selection clears only the
                    // current settings. Otherwise everything is cleared and the cached saved
                    // search is reset.
                    if (fromPush) {
                        canShowPopup();
                    } else if (searchSettings.hasSavedSearchId()) {
                        searchSettings.clearAll(true);
                        LocalCache.jobSearchState.reset();
                        applySearchChanges();
                        ((SearchScreenView) context).onLoadingChanged();
                    } else if (!TextUtils.isEmpty(searchSettings.getQuery())
                            || searchSettings.getCategory() != null
                            || searchSettings.hasCompaniesOrRegions()
                            || !TextUtils.isEmpty(searchSettings.getJobSelectionId())) {
                        // A companies or regions search (as set by startSearch for a brand) turned
                        // the floating filter's scroll translation off; it is turned back on
                        // before clearing.
                        if (searchSettings.hasCompaniesOrRegions()) {
                            setFloatingFilterBehaviorTranslationEnabled(true);
                        }
                        searchSettings.clearAll(true);
                        applySearchChanges();
                    } else {
                        searchSettings.clearAll(true);
                        LocalCache.jobSearchState.reset();
                        applySearchChanges();
                    }
                }

                @Override
                public void onDropdownDismissed() {
                    refreshOverlays(false);
                    // The filter rows are hidden 200 ms later on the main handler, after the
                    // scroll flags have been refreshed without animation.
                    App.mainHandler.postDelayed(() -> hideFilters(), 200L);
                }

                @Override
                public void onSearchFocused() {

                }

                @Override
                public void onTextChanged() {

                }
            });
        }
        return appBarLayout;
    }

    /**
     * Built lazily in one of three forms: a create-vacancy button for recruiters when their
     * experiment is on, bottom quick filters when the candidate experiment is on, otherwise the
     * floating filter button. For recruiters without the experiment it stays null, so every caller
     * checks for null.
     */
    View getFloatingFilterView() {
        if (floatingFilterView == null) {
            if (UserRole.isRecruiter()) {
                if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_RECRUITERS_SEE_VACANCIES_LIST)) {
                    final FloatingCreateVacancyButtonView createVacancyView = new FloatingCreateVacancyButtonView(getContext());
                    createVacancyView.setButtonClickListener(new DebouncedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VacanciesPageView.this.onEmptyListClick(v);
                        }
                    }), VacanciesPageView.this);
                    createVacancyView.attachScrollListeners(VacanciesPageView.this, recyclerView, feedAdapter);
                    createVacancyView.setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
                    floatingFilterView = createVacancyView;
                }
            } else if (ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_BOTTOM)) {
                final JobFiltersHorizontalRecyclerView newQuickFiltersView = new JobFiltersHorizontalRecyclerView(getContext());
                final CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(DimenRes.filtersHeight));
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // The bottom quick filters get their own scroll behavior that reports to this
                // view. The row starts moved down by its full height, off screen, until the
                // behavior brings it in.
                BottomNavigationViewBehavior behavior = new BottomNavigationViewBehavior<>(true, true, true, 400L, 0L);
                behavior.setOnScrollListener(this);
                lp.setBehavior(behavior.setFloatingView(this));
                newQuickFiltersView.setLayoutParams(lp);
                newQuickFiltersView.setTranslationY(getResources().getDimensionPixelSize(DimenRes.filtersHeight));
                newQuickFiltersView.setFilterListener(new JobFiltersHorizontalRecyclerView.FilterListener() {
                    @Override
                    public void onSortSelected(int sort) {
                        applySort(sort);
                    }

                    @Override
                    public void onModelChanged(SearchSettingsModel newModel) {
                        newModel.updateFiltersCount(searchSettings);
                        searchSettings = newModel;
                        applySearchChanges();
                    }

                    @Override
                    public void onOpenFilters() {
                        openFilterScreen("feed_popup", SearchSettingsModel.getFeedSourceName(searchSettings));
                    }
                });
                floatingFilterView = newQuickFiltersView;
            } else {
                // The floating button opens the search dialogs, its popup opens the filter screen,
                // and both clicks are debounced.
                floatingFilterView = new FloatingFilterView(getContext());
                ((FloatingFilterView) floatingFilterView).setClickListeners(new DebouncedClickListener(v -> onFloatingButtonClick(v)), new DebouncedClickListener(v -> onSearchPopupClick(v)), this);
                ((FloatingFilterView) floatingFilterView).attachScrollListeners(this, recyclerView, feedAdapter);
            }
        }
        return floatingFilterView;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Parent-supplied settings reset the sort to 0 so applySearchChanges chooses it, and are
     * recounted against the current settings before replacing them. The location text layout is
     * restored even when the settings are null.
     */
    public void applySettingsFromParent(SearchSettingsModel settings) {
        setLocationLayoutMode(false);
        if (settings != null) {
            sortMode = 0;
            settings.updateFiltersCount(searchSettings);
            searchSettings = settings;
            searchBar.setEditTextState(settings.getQueryOrCategoryName(), settings.getCategory() == null);
            applySearchChanges();
        }
    }

    /**
     * Called from the constructor, so the adapter must be built before listBanners, pagination and
     * the swipe helper, which all take it. The general ad slots start loading here and the filter
     * launcher is registered against this view's lifecycle.
     */
    void setupView() {
        mapView = new VacanciesOnMapView(getContext(), true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adSlotManager = AdSlotManager.getInstance();
        feedAdapter = new JobFeedAdapter(metroChoiceListener,
                brandBlock -> onBrandBlockClick(brandBlock),
                blankFilterState -> onMotivationBlockClick(blankFilterState),
                view -> onApplyClick(view),
                view -> onApplyRequested(view),
                view -> onCandidateClick(view),
                markerRecord -> onMarkerClick(markerRecord),
                recycledViewPool,
                adSlotManager,
                SearchSettingsModel.getFeedSourceName(searchSettings));
        adSlotManager.refillIfNeeded();
        rbSlotRequester.loadGeneralSlots((getActivity()).baseDelegate, null);
        feedAdapter.setCategoryClickListener((view, category) -> onCategoryChosen(view, category));
        feedAdapter.onBannerClick = () -> refreshAfterCompanyHidden();
        feedAdapter.onPrimaryAction = position -> onJobActionClick(position);
        feedAdapter.onSecondaryAction = position -> onFilterSelected(position);
        feedAdapter.onTertiaryAction = position -> onHideCloseClick(position);
        listBanners = new SearchListBanners<>(feedAdapter, rbSlotRequester);

        recyclerView = new MyRecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, ViewUtils.dpToPx(10), 0, getResources().getDimensionPixelSize(DimenRes.bottomNavigationHeight) + ViewUtils.dpToPx(20));
        final LinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(getContext());
        linearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With an empty feed, onLoadMore loads the first page instead of the next, and setLoading
        // does nothing.
        RecyclerViewPaginator.attachPagination(recyclerView, feedAdapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadPage(feedAdapter.getDataSize() > 0);
            }

            @Override
            public void setLoading(boolean loading) {
                if (feedAdapter.getDataSize() > 0) {
                    loadPage(true);
                }
            }
        });

        addView(recyclerView);

        // The default draw runs only for a purely vertical movement. A horizontal swipe slides the
        // card and fades in its text by the share of swipe width covered: -90 px of 180 gives
        // alpha 0.5, and anything past the width stays at 1.
        feedAdapter.setClickGuard(swipeHelper = new SelectionState(new SelectionState.SwipeCallback() {

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (dY != 0 && dX == 0) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                if (viewHolder instanceof JobFeedAdapter.CandidateViewHolder) {
                    ((JobFeedAdapter.CandidateViewHolder) viewHolder).binding.cardLayout.setTranslationX(dX);
                    ((JobFeedAdapter.CandidateViewHolder) viewHolder).binding.cardText.setAlpha(Math.min(1f, Math.max(0f, Math.abs(Math.abs(dX) / ((JobFeedAdapter.CandidateViewHolder) viewHolder).getSwipeWidth()))));
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // A swiped job is logged as hidden by swipe and the hiding-animation flag is set
                // to 2, which checkAnimationFlag and applySort keep.
                super.onSwiped(viewHolder, direction);
                LocalRecord data = feedAdapter.getItem(viewHolder.getAdapterPosition());
                if (data instanceof JobForCandidate) {
                    JobForCandidate item = (JobForCandidate) data;
                    VacancyStat vacancyStat = VacancyStat.create(searchSettings, item, feedAdapter.getItems());
                    CandidateEvents.logHideVacancy(false, item, "hide_this", SearchSettingsModel.getFeedSourceName(searchSettings), vacancyStat.source);
                    App.getSettings().putInt("CAN_SHOW_ANIMATION_ABOUT_VACANCY_HIDING", 2);
                }
            }

            @Override
            public boolean canSwipe(int position) {
                LocalRecord data = feedAdapter.getItem(position);
                return data instanceof JobForCandidate && ((JobForCandidate) data).localCount == 0;
            }

        }));
        swipeHelper.attachToRecyclerView(recyclerView);

        recyclerView.post(() -> initPageSizes());

        feedAdapter.setItemClickListener((view, localRecord) -> onFeedItemClick(view, localRecord));

        setOnRefreshListener(() -> checkAnimationFlag());
        // Placeholders are turned off while the adapter has not loaded anything yet.
        if (feedAdapter.hasPlaceholders() && !feedAdapter.isLoaded()) {
            feedAdapter.setPlaceholdersEnabled(false);
        }
        recyclerView.setAdapter(feedAdapter);

        filtersLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onFilterActivityResult(result));

        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    /**
     * Inverse of sortModeOf: 1 gives "distance", 2 gives "fresh", and 0 or any other value gives
     * null, meaning no sort.
     */
    private String sortModeName(int sortMode) {
        if (sortMode == 0) {
            return null;
        } else if (sortMode == 1) {
            return "distance";
        } else if (sortMode == 2) {
            return "fresh";
        }
        return null;
    }

    /**
     * Needs searchBar from getAppBarLayout, and initialSearch must be non-null here because its
     * query or category name is read. Nothing is searched until startSearch runs.
     */
    public void setupFromParams(final SearchSettingsModel initialSearch, final boolean fromPush, final BrandBlock initialBrand, final String initialVacancySelectionName, final String initialJobSelectionId, final String initialSrcForAnl) {
        this.initialSearch = initialSearch;
        this.fromPush = fromPush;
        this.initialBrand = initialBrand;
        this.initialFeedSource = initialVacancySelectionName;
        this.initialJobSelectionId = initialJobSelectionId;
        this.initialSrcForAnl = initialSrcForAnl;
        if (!TextHelper.isEmpty2(initialSearch.getQueryOrCategoryName())) {
            searchBar.setEditTextState(initialSearch.getQueryOrCategoryName(), false);
        }
    }

    /**
     * On attach: load categories and favourite ids, build the floating filter, register for job
     * updates and app bar offsets, maybe show the tooltip. In list mode the first attach starts
     * the search; later attaches only apply a profile location that differs from the current one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        ExperimentManager.getInstance().addListener(experimentsListener);
        getActivity().<CategoriesResponse>executeRequest(null, response -> onCategoriesResponse(response), RequestManager.getInstance().getDailyCategoriesRequest(), false, false, null, false, false, null);
        getActivity().executeRequest(null, response -> onPostRefresh(response), RequestManager.getInstance().getFavoriteJobIdsRequest(), false, false, null, false, false, null);
        // Called for its side effect of building the floating filter view before it is attached
        // elsewhere.
        getFloatingFilterView();
        LocalCache.candidateJobListeners.add(jobUpdateCallback);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        showFloatingTooltip();
        if (!showVacanciesOnMap) {
            if (!searchStarted) {
                startSearch();
            } else {
                LatLng locationFromProfile = UserLocation.getProfileLatLng();
                if (locationFromProfile != null && !locationFromProfile.equals(UserLocation.currentLocation) && UserLocation.hasValidLocation()) {
                    searchSettings.setLocation(locationFromProfile, UserLocation.getAddress(), UserLocation.getCityAndStreet());
                    UserLocation.currentLocation = locationFromProfile;
                    applySearchChanges();
                }
            }
        }
    }

    /**
     * The offset listener is called with a null bar before removal so its cached range and
     * collapsed state are cleared for the next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(null, 0);
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
        LocalCache.candidateJobListeners.remove(jobUpdateCallback);
        ExperimentManager.getInstance().removeListener(experimentsListener);
    }

    @Override
    public void onStart() {

    }

    /**
     * The adapter takes the slot's displayed jobs again, banners are re-inserted, and a non-empty
     * feed is rebound before scrolling to the focused job after layout.
     */
    @Override
    public void onResume() {
        feedAdapter.setDisplayedJobs(listState.getDisplayedJobs());
        if (!listState.hasMore) {
            feedAdapter.removeLoading();
        }
        listBanners.insertCandidateJobs(listState, loadedCount);
        if (feedAdapter.getDataSize() > 0 && recyclerView != null) {
            feedAdapter.notifyItemRangeChanged(0, feedAdapter.getDataSize(), "update");
            recyclerView.post(() -> scrollFeedToFocused());
        }
        onResumeUpdate();
        syncSearchBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        lifecycleRegistry.setCurrentState(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    /**
     * Settings are saved on the background executor so pausing does not wait for the write.
     */
    @Override
    public void onPause() {
        App.getBackgroundExecutor().execute(() -> saveFilterState());
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    /**
     * Forwards activity results so child views registered through LifecycleDispatcher receive
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Chooses the starting settings in priority order: a brand block limits the search to its
     * regions and companies without saving, a feed source loads a saved search by that name, a job
     * selection id starts sort 0 with that selection, and an initial search is applied as given.
     * Otherwise the location request path runs.
     */
    public void startSearch() {
        searchStarted = true;
        Runnable fetchSearchRunnable = () -> onLocationRequested();
        if (initialBrand != null) {
            setLocationLayoutMode(true);
            searchSettings.setSaveEnabled(false);
            searchSettings.setRegionsIds(initialBrand.regionIds);
            searchSettings.setCompaniesIds(initialBrand.companyIds);
            applySearchChanges();
            searchBar.setEditTextState(initialBrand.title, false);
            CandidateEvents.logBrandBlockClick(initialBrand);
        } else if (!TextHelper.isEmpty2(initialFeedSource)) {
            sortMode = 2;
            new JobSearchFetcher().fetchSearch(getActivity(), initialFeedSource, (initialVacancySelectionJobSearch) -> onSavedSearchLoaded(initialVacancySelectionJobSearch), fetchSearchRunnable);
        } else if (!TextHelper.isEmpty2(initialJobSelectionId)) {
            // The selection id is stored in SearchStatHolder and in the settings by the same
            // assignment.
            searchSettings.setJobSelectionId(SearchStatHolder.getInstance().name = initialJobSelectionId);
            searchSettings.setSrcForAnl(initialSrcForAnl);
            sortMode = 0;
            applySearchChanges();
        } else if (initialSearch != null) {
            searchSettings = initialSearch;
            searchSettings.updateFiltersCount(initialSearch);
            sortMode = sortModeOf(searchSettings);
            resolveCategory();
            if (initialSearch.hasLatLng()) {
                getActivity().uiDelegate.setSelectedLatLng(initialSearch.getLatLng());
                applySearchChanges();
                // An empty location description shows a progress dialog while the address is still
                // being resolved.
                if (TextUtils.isEmpty(SearchSettingsModel.describeLocation(searchSettings, false))) {
                    getActivity().showProgressDialog(false);
                }
            } else {
                // An initial search without coordinates goes through the same location request
                // path as a plain start.
                fetchSearchRunnable.run();
            }
        } else {
            fetchSearchRunnable.run();
        }
    }

    /**
     * Location permission result after onLocationRequested. When permission is not granted the
     * current settings are applied, and applySearchChanges fills in the default location.
     */
    @Override
    public void setLoading(boolean isGranted) {
        if ((locationDialogShown && !isGranted) || (!locationDialogShown && !isGranted)) {
            applySearchChanges();
        }
    }

    /**
     * Only re-checks whether the post-sign-in search dialogs should be shown.
     */
    @Override
    public void onReset() {
        restoreAfterAuth();
    }

    public void setRecycledViewPoolForTopCategories(RecyclerView.RecycledViewPool pool) {
        recycledViewPool = pool;
    }

    /**
     * Scrolls the list back to the top after the current frame.
     */
    @Override
    public void onCancelled() {
        if (recyclerView != null) {
            recyclerView.post(() -> scrollToTop());
        }
    }

    /**
     * Re-adds both floating overlays, refreshes their texts and indicators, runs the resume
     * refresh and rebinds every feed item.
     */
    @Override
    public void onTimeout() {
        attachLocationText();
        updateLocationText();
        attachFloatingFilter();
        updateFilterIndicators();
        onResumeUpdate();
        feedAdapter.notifyItemRangeChanged(0, feedAdapter.getDataSize(), "update");
    }
}
