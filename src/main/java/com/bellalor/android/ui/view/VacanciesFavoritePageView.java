/*
 * Shows a pull-to-refresh page with three tabs that share one RecyclerView: saved searches (tab
 * 0), favorite vacancies (tab 1) and company subscriptions (tab 2). The selectedTab field picks
 * which loader reload and loadCurrentTab call, and which adapter onTabSelected installs. Each
 * loader reports through a callback taking data, isLastPage and error, where data and error both
 * null mean a request has just started. On resume and on each tab switch, the shown items are cut
 * down to what the local storages still hold, and an emptied list reloads. The context is cast
 * both to MainActivityHost, for the tab bar and search navigation, and to BaseActivity, for API
 * calls and snackbars.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppPrefs;
import com.bellalor.android.data.local.FavoriteCompaniesStorage;
import com.bellalor.android.data.local.FavoriteVacanciesStorage;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchSettingsModel;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.android.data.remote.model.response.Company;
import com.bellalor.android.data.remote.model.response.FavoriteJobIdsResponse;
import com.bellalor.android.data.remote.model.response.JobForCandidate;
import com.bellalor.android.data.remote.model.response.JobSearch;
import com.bellalor.android.databinding.ViewPlaceholderBinding;
import com.bellalor.android.domain.FavoriteCompaniesLoader;
import com.bellalor.android.domain.FavoriteSearchesLoader;
import com.bellalor.android.domain.FavoriteVacanciesLoader;
import com.bellalor.android.domain.FavoriteVacancyRemover;
import com.bellalor.android.domain.VacancyApplyHelper;
import com.bellalor.android.presentation.adapter.BaseAdapter;
import com.bellalor.android.presentation.adapter.CompanySubscriptionsAdapter;
import com.bellalor.android.presentation.adapter.FavoriteSearchesAdapter;
import com.bellalor.android.presentation.adapter.VacanciesAdapter;
import com.bellalor.android.presentation.dialog.ErrorDialogs;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.CompanyInfoActivity;
import com.bellalor.android.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.listener.MainActivityHost;
import com.bellalor.android.ui.listener.PushModelListener;
import com.bellalor.android.ui.widget.WrapContentLinearLayoutManager;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.ui.widget.swipe.SwipeItemTouchHelper;
import com.bellalor.android.util.Analytics;
import com.bellalor.android.util.DimenUtils;
import com.bellalor.android.util.DistanceUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Among the ActivityListener callbacks only onResume and setupTabs do work here; the rest of the
 * lifecycle callbacks are left empty.
 */
public class VacanciesFavoritePageView extends SwipeRefreshLayout implements PushModelListener, ActivityListener, BottomNavigationViewBehavior.ScrollableContent {

    /**
     * One list for all three tabs; its adapter is replaced in onTabSelected, so the setup methods
     * only prepare adapters and do not install them.
     */
    RecyclerView recyclerView;

    VacanciesAdapter vacanciesAdapter;
    FavoriteSearchesAdapter filtersAdapter;
    CompanySubscriptionsAdapter companiesAdapter;

    /**
     * Swipe helpers for the companies and filters lists; onTabSelected keeps at most one of them
     * attached to the RecyclerView at a time.
     */
    SwipeItemTouchHelper companiesItemTouchHelper;

    SwipeItemTouchHelper filtersItemTouchHelper;

    /**
     * 0 = saved searches, 1 = vacancies, 2 = companies, matching the tab titles passed to
     * showTabs; any other value makes reload and loadCurrentTab do nothing.
     */
    int selectedTab;

    /**
     * False until the first setupTabs call; after that, each later setupTabs scrolls the list to
     * the top, until resetWasShown clears it.
     */
    boolean wasShown;

    /**
     * Each loader keeps its own paging position between calls; reload resets only the loader of
     * the current tab before asking for the first page.
     */
    FavoriteVacanciesLoader vacanciesLoader = new FavoriteVacanciesLoader();
    FavoriteSearchesLoader filtersLoader = new FavoriteSearchesLoader();
    FavoriteCompaniesLoader companiesLoader = new FavoriteCompaniesLoader();

    public VacanciesFavoritePageView(Context context) {
        super(context);
        init();
    }

    /**
     * In the layout editor preview, stops right after inflating, so the context is never cast to
     * the host and no adapters are built.
     */
    void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.page_main_vacancies_favorite, this);
        if (isInEditMode()) return;

        selectedTab = ((MainActivityHost) getContext()).getFavoritesTab();

        // The RecyclerView must be found before the three setup methods, because they attach
        // pagination to it and post padding work on it.
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        setupVacanciesList();
        setupFiltersList();
        setupCompaniesList();

        // Pull-to-refresh reloads only the tab that is currently selected.
        setOnRefreshListener(this::reload);
    }

    /**
     * The clicked view's tag holds the job; the remover runs only if removeItem reports the item
     * was in the list. Emptying the list shows the loading state until the remover's result
     * arrives.
     */
    private void onRemoveVacancyClick(View view) {
        final JobForCandidate job = (JobForCandidate) view.getTag();
        if (vacanciesAdapter.removeItem(job)) {
            if (vacanciesAdapter.isEmpty()) {
                vacanciesAdapter.showLoading();
            }

            // On confirm the loader is told an item is gone; on cancel the list reloads only when
            // it is empty, which replaces the loading state shown above.
            new FavoriteVacancyRemover().remove(getActivity(), job, result -> onConfirmRemove(result), result -> onCancelRemove(result));
        }
    }

    /**
     * The stat is built before the authorization check, but an unauthorized user gets nothing at
     * all: the method returns without a message.
     */
    private void onQuickApplyClick(View view) {
        JobForCandidate job = (JobForCandidate) view.getTag();
        final VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.source = "favorites";
        if (!AppPrefs.isAuthorized()) return;

        VacancyApplyHelper.quickRespond(getActivity(), job, vacancyStat, response -> onAppliedFromFeed(job, response), null);
    }

    /**
     * Opens a confirmation dialog first; the application is sent only from its confirm action.
     */
    private void onLaterApplyClick(View view) {
        JobForCandidate job = (JobForCandidate) view.getTag();
        ErrorDialogs.showRespondConfirmation(getActivity(), job, () -> applyToVacancy(job));
    }

    private void applyToVacancy(JobForCandidate job) {
        final VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.source = "favorites";
        VacancyApplyHelper.respond(getActivity(), job, application -> onAppliedFromDialog(job, application), vacancyStat);
    }

    /**
     * A null application means the apply did not succeed, so the row is left as it is and no
     * success dialog appears.
     */
    private void onAppliedFromDialog(JobForCandidate job, ApplicationForCandidate application) {
        if (application != null) {
            vacanciesAdapter.updateItem(job, false);
            ErrorDialogs.showRespondSuccess(getActivity(), job, false);
        }
    }

    /**
     * Position is one-based: the third item gives 3, and an item missing from the list gives -1 +
     * 1 = 0. The distance is worked out from the job's own latitude and longitude.
     */
    private void onVacancyClick(View view, Identifiable data) {
        if (data instanceof JobForCandidate) {
            final JobForCandidate job = (JobForCandidate) data;
            final VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.position = vacanciesAdapter.getItems().indexOf(job) + 1;
            vacancyStat.source = "favorites";
            vacancyStat.distance = StringUtils.formatDistance(DistanceUtils.calculateDistance(job.latitude, job.longitude));
            VacancyForCandidateActivity.start(getContext(), job.id, job, null, null, null, vacancyStat, VacancyForCandidateActivity.Source.FAVORITE_FEED);
        }
    }

    /**
     * The response is not used; the row is refreshed from the original job object and a snackbar
     * confirms the apply.
     */
    private void onAppliedFromFeed(JobForCandidate job, JobForCandidate response) {
        vacanciesAdapter.updateItem(job, false);
        getActivity().showSnackbar(getActivity().getString(R.string.you_have_responded_to_vacancy));
    }

    private void onConfirmRemove(Object obj) {
        vacanciesLoader.onItemRemoved();
    }

    private void onCancelRemove(Object obj) {
        if (vacanciesAdapter.isEmpty()) {
            reload();
        }
    }

    /**
     * Auto load-more is off, so further pages come only through PaginationHelper, which calls
     * dataObserver.
     */
    private void setupVacanciesList() {
        vacanciesAdapter = new VacanciesAdapter(null, null, null, view -> onRemoveVacancyClick(view), this::onQuickApplyClick, this::onLaterApplyClick, null, null, null, null, "favorites");
        vacanciesAdapter.setAutoLoadMore(false);
        vacanciesAdapter.setOnItemClickListener(this::onVacancyClick);
        PaginationHelper.attach(recyclerView, vacanciesAdapter, dataObserver);
        // Posted to run after init returns; the padding is twice the bottom navigation height,
        // e.g. 56 px becomes 112 px.
        recyclerView.post(this::applyVacanciesPadding);
    }

    private void applyVacanciesPadding() {
        vacanciesAdapter.setBottomPadding(DimenUtils.getBottomNavigationHeight(getContext()) * 2);
    }

    private void setupFiltersList() {
        filtersAdapter = new FavoriteSearchesAdapter();
        filtersAdapter.setAutoLoadMore(false);
        // Only purely vertical moves (dX is 0 and dY is not) use the default drawing. Horizontal
        // swipes only shift swipeContent, clamped on the left: with a swipe width of 200, a dX of
        // -350 is drawn as -200. A positive dX is not clamped.
        filtersItemTouchHelper = new SwipeItemTouchHelper(new SwipeItemTouchHelper.Callback() {
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (dY != 0 && dX == 0) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }

                if (viewHolder instanceof FavoriteSearchesAdapter.ViewHolder) {
                    FavoriteSearchesAdapter.ViewHolder filterHolder = (FavoriteSearchesAdapter.ViewHolder) viewHolder;
                    // Swipe no further than the width of the revealed actions
                    if (dX < -filterHolder.getSwipeWidth()) dX = -filterHolder.getSwipeWidth();

                    filterHolder.swipeContent.setTranslationX(dX);
                }
            }
        });
        filtersAdapter.setItemTouchHelper(filtersItemTouchHelper);
        // Each removed search lowers the shared count by one; an emptied list reloads so the empty
        // placeholder can appear.
        filtersAdapter.setOnItemRemovedListener(() -> onFiltersChanged());
        filtersAdapter.setOnItemClickListener((view, data) -> onSearchSelected(view, data));
        PaginationHelper.attach(recyclerView, filtersAdapter, dataObserver);
        recyclerView.post(this::applyFiltersPadding);
    }

    /**
     * Turns the saved search into the shared search settings. The host gets a clone rather than
     * the shared instance, and the search is then marked viewed with no result callback.
     */
    private void onSearchSelected(View view, JobSearch data) {
        PublicationSettings.instance.searchSettings = SearchSettingsModel.fromJobSearch(data);
        PublicationSettings.instance.searchSettings.setSearchSubtitle("favorites");

        ((MainActivityHost) getContext()).openSearch(PublicationSettings.instance.searchSettings.clone());
        getActivity().callApi(ApiClient.getApi().markSearchViewed(data.id), null);
    }

    /**
     * Runs once per removed filter, so the count drops by exactly one each time.
     */
    private void onFiltersChanged() {
        PublicationSettings.instance.count--;
        if (filtersAdapter.isEmpty()) {
            reload();
        }
    }

    private void applyFiltersPadding() {
        filtersAdapter.setBottomPadding(DimenUtils.getBottomNavigationHeight(getContext()) * 2);
    }

    /**
     * Built the same way as the filters list, but with the companies adapter, its own swipe helper
     * and its own removal and click handlers.
     */
    private void setupCompaniesList() {
        companiesAdapter = new CompanySubscriptionsAdapter();
        companiesAdapter.setAutoLoadMore(false);
        companiesItemTouchHelper = new SwipeItemTouchHelper(new SwipeItemTouchHelper.Callback() {
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (dY != 0 && dX == 0) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }

                if (viewHolder instanceof CompanySubscriptionsAdapter.ViewHolder) {
                    CompanySubscriptionsAdapter.ViewHolder companyHolder = (CompanySubscriptionsAdapter.ViewHolder) viewHolder;
                    // Swipe no further than the width of the revealed actions
                    if (dX < -companyHolder.getSwipeWidth()) dX = -companyHolder.getSwipeWidth();

                    companyHolder.swipeContent.setTranslationX(dX);
                }
            }
        });
        companiesAdapter.setItemTouchHelper(companiesItemTouchHelper);
        companiesAdapter.setOnItemRemovedListener(() -> onCompanyRemoved());
        companiesAdapter.setOnItemClickListener((view, data) -> onCompanyClick(view, data));
        PaginationHelper.attach(recyclerView, companiesAdapter, dataObserver);
        recyclerView.post(this::applyCompaniesPadding);
    }

    /**
     * Keeps FavoriteCompaniesStorage.count in step with removals, one per call, and reloads when
     * the last company is gone.
     */
    private void onCompanyRemoved() {
        FavoriteCompaniesStorage.instance.count--;
        if (companiesAdapter.isEmpty()) {
            reload();
        }
    }

    private void applyCompaniesPadding() {
        companiesAdapter.setBottomPadding(DimenUtils.getBottomNavigationHeight(getContext()) * 2);
    }

    /**
     * Two different ids are used: the subscription's id marks it viewed, while companyId opens the
     * company page and goes to analytics.
     */
    private void onCompanyClick(View view, Company data) {
        Analytics.AnalyticsEvents.logCompanyOpened(null, "favorites", null, "company_subscriptions", "company_subscriptions", data.companyId, data.name);
        getActivity().callApi(ApiClient.getApi().markCompanySubscriptionViewed(data.id), null);
        CompanyInfoActivity.start(getContext(), data.companyId, data.name, null, null, false, "favorites");
    }

    /**
     * All three placeholder buttons open the search screen with no preset settings.
     */
    private void onGoToSearchClick(View view) {
        ((MainActivityHost) getActivity()).openSearch(null);
    }

    private void onOpenFiltersClick(View view) {
        ((MainActivityHost) getActivity()).openSearch(null);
    }

    private void onShowVacanciesClick(View view) {
        ((MainActivityHost) getActivity()).openSearch(null);
    }

    /**
     * With data and error both null a request has started: the footer loader shows only if rows
     * already exist, and the spinner turns on for a reload or an empty list. For example, a first
     * page load with an empty adapter and isReload false still shows the spinner. Any result stops
     * the spinner; data is appended (after clearing on reload), and an error shows its message
     * instead.
     */
    private void onFiltersLoaded(boolean isReload, List data, boolean isLastPage, ApiCallbacks.ApiError2 error) {
        if (data == null && error == null) {
            if (!filtersAdapter.isEmpty()) {
                filtersAdapter.showLoading();
            }
            setRefreshing(isReload || filtersAdapter.isEmpty());
        } else {
            setRefreshing(false);
            filtersAdapter.hideLoading();

            if (data != null) {
                if (isReload) {
                    filtersAdapter.clear();
                }
                filtersAdapter.addAll(data);
                if (isLastPage) {
                    filtersAdapter.setHasMore(false);
                }
                // The placeholder appears only when this page came back empty and no saved
                // searches are stored locally either.
                if (data.isEmpty() && PublicationSettings.instance.size() == 0) {
                    showEmptyPlaceholder(0);
                }
                filtersAdapter.notifyDataSetChanged();
                // Padding is recomputed after the data change, because an emptied list gets none.
                postBottomPadding(filtersAdapter);
            } else {
                filtersAdapter.showError(error.message);
            }
        }
    }

    /**
     * Same flow as onFiltersLoaded, but the empty check uses FavoriteVacanciesStorage and the
     * placeholder is for tab 1.
     */
    private void onVacanciesLoaded(boolean isReload, List data, boolean isLastPage, ApiCallbacks.ApiError2 error) {
        if (data == null && error == null) {
            if (!vacanciesAdapter.isEmpty()) {
                vacanciesAdapter.showLoading();
            }
            setRefreshing(isReload || vacanciesAdapter.isEmpty());
        } else {
            setRefreshing(false);
            vacanciesAdapter.hideLoading();

            if (data != null) {
                if (isReload) {
                    vacanciesAdapter.clear();
                }
                vacanciesAdapter.addAll(data);
                if (isLastPage) {
                    vacanciesAdapter.setHasMore(false);
                }
                if (data.isEmpty() && FavoriteVacanciesStorage.instance.size() == 0) {
                    showEmptyPlaceholder(1);
                }
                vacanciesAdapter.notifyDataSetChanged();
                postBottomPadding(vacanciesAdapter);
            } else {
                vacanciesAdapter.showError(error.message);
            }
        }
    }

    /**
     * Same flow as onFiltersLoaded, but the empty check uses FavoriteCompaniesStorage and the
     * placeholder is for tab 2.
     */
    private void onCompaniesLoaded(boolean isReload, List data, boolean isLastPage, ApiCallbacks.ApiError2 error) {
        if (data == null && error == null) {
            if (!companiesAdapter.isEmpty()) {
                companiesAdapter.showLoading();
            }
            setRefreshing(isReload || companiesAdapter.isEmpty());
        } else {
            setRefreshing(false);
            companiesAdapter.hideLoading();

            if (data != null) {
                if (isReload) {
                    companiesAdapter.clear();
                }
                companiesAdapter.addAll(data);
                if (isLastPage) {
                    companiesAdapter.setHasMore(false);
                }
                if (data.isEmpty() && FavoriteCompaniesStorage.instance.size() == 0) {
                    showEmptyPlaceholder(2);
                }
                companiesAdapter.notifyDataSetChanged();
                postBottomPadding(companiesAdapter);
            } else {
                companiesAdapter.showError(error.message);
            }
        }
    }

    /**
     * Tab numbers follow selectedTab. A fresh placeholder view is inflated on each call, laid out
     * against the RecyclerView but not attached to it.
     */
    private void showEmptyPlaceholder(int tab) {
        final ViewPlaceholderBinding binding = ViewPlaceholderBinding.inflate(LayoutInflater.from(getContext()), recyclerView, false);

        // The placeholder goes to the adapter of the given tab, the one whose load just
        // finished; any other tab value hides the companies empty view.
        switch (tab) {
            case 0:
                binding.placeholderText.setText(R.string.place_holder_fav_filters);
                binding.placeholderImage.setImageResource(R.drawable.ic_placeholder_search);
                binding.placeholderButton.setText(R.string.go_to_search);
                binding.placeholderButton.setOnClickListener(this::onOpenFiltersClick);
                filtersAdapter.setEmptyView(binding.getRoot());
                break;
            case 1:
                binding.placeholderText.setText(R.string.place_holder_fav_vacancies);
                binding.placeholderImage.setImageResource(R.drawable.ic_placeholder_heart);
                binding.placeholderButton.setText(R.string.show_vacancies2);
                binding.placeholderButton.setOnClickListener(this::onShowVacanciesClick);
                vacanciesAdapter.setEmptyView(binding.getRoot());
                break;
            case 2:
                binding.placeholderText.setText(R.string.place_holder_fav_companies);
                binding.placeholderImage.setImageResource(R.drawable.ic_placeholder_vacancies);
                binding.placeholderButton.setText(R.string.go_to_search);
                binding.placeholderButton.setOnClickListener(this::onGoToSearchClick);
                companiesAdapter.setEmptyView(binding.getRoot());
                break;
            default:
                companiesAdapter.hideEmptyView();
                break;
        }
    }

    /**
     * Posted to the RecyclerView's queue, so it runs after the caller's notifyDataSetChanged has
     * returned.
     */
    private void postBottomPadding(BaseAdapter baseAdapter) {
        recyclerView.post(() -> applyBottomPadding(baseAdapter));
    }

    private void applyBottomPadding(BaseAdapter baseAdapter) {
        // An empty list gets no bottom padding; otherwise it gets twice the navigation height,
        // e.g. 56 px becomes 112 px.
        baseAdapter.setBottomPadding(baseAdapter.isEmpty() ? 0 : DimenUtils.getBottomNavigationHeight(getContext()) * 2);
    }

    /**
     * Resets the current tab's loader, then loads the first page with isReload true so the
     * callback clears the old rows.
     */
    private void reload() {
        switch (selectedTab) {
            case 2:
                companiesLoader.reset();
                break;
            case 1:
                vacanciesLoader.reset();
                break;
            case 0:
                filtersLoader.reset();
                break;
        }
        loadCurrentTab(true);
        // For vacancies, the favorite-ids request also runs; its result goes to
        // onFavoriteIdsLoaded, which drops shown vacancies that are no longer favorites.
        if (selectedTab == 1) {
            getActivity().enqueueRequest(null, this::onFavoriteIdsLoaded, App.getInstance().favoriteJobIdsCall, false, false, null, true, false, null);
        }
    }

    /**
     * isReload is captured in each callback lambda, so a reply tells the load handler whether to
     * clear the list before adding rows.
     */
    private void loadCurrentTab(final boolean isReload) {

        if (selectedTab == 2) {
            companiesLoader.load(getActivity(), (data, isLastPage, error) -> onCompaniesLoaded(isReload, data, isLastPage, error));

        } else if (selectedTab == 1) {
            vacanciesLoader.load(getActivity(), (data, isLastPage, error) -> onVacanciesLoaded(isReload, data, isLastPage, error));

        } else if (selectedTab == 0) {
            filtersLoader.load(getActivity(), (data, isLastPage, error) -> onFiltersLoaded(isReload, data, isLastPage, error));
        }
    }

    /**
     * Assumes the hosting context is a BaseActivity; any other context makes this cast throw
     * ClassCastException.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Field initializers run after super(context) and before init() in the constructor, so this
     * object is already set when the setup methods pass it to PaginationHelper.
     */
    private final PaginationHelper.PaginationCallback dataObserver = new PaginationHelper.PaginationCallback() {
        @Override
        public void onLoadMore() {
            // With no adapter installed yet (no tab selected), a load-more request becomes a full
            // reload instead of a next-page load.
            if (recyclerView.getAdapter() == null) {
                reload();
            } else {
                loadCurrentTab(false);
            }
        }

        @Override
        public void onRetry(boolean firstPage) {
            // Retries always go through the non-reload path, whatever firstPage says, so the
            // existing rows are kept.
            loadCurrentTab(false);
        }
    };

    @Override
    public boolean isContentOverflowing(View view) {
        // Content overflows when its scroll range exceeds the view height minus the tab bar and
        // the bottom navigation; e.g. 1000 − 100 − 150 gives 750, so a range of 800 overflows.
        return recyclerView.computeVerticalScrollRange() > (view.getHeight() - getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height) - getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height));
    }

    @Override
    public void resetWasShown() {
        this.wasShown = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        // Prunes the current list against local storage first, then tells the host the tab and
        // whether an adapter is still missing.
        syncFromStorage();
        ((MainActivityHost) getContext()).updateFavoritesState(selectedTab, recyclerView.getAdapter() == null);
    }

    /**
     * Tab titles are given in index order (search, vacancies, companies), matching the numbers
     * used for selectedTab.
     */
    @Override
    public void setupTabs() {
        ((MainActivityHost) getContext()).showTabs(false, false, 2, new TabLayout.OnTabSelectedListener() {

            // Holds the last helper attached, so the next tab switch can detach it before another
            // is attached.
            SwipeItemTouchHelper attachedHelper;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();

                BaseAdapter adapter;
                if (selectedTab == 0) {
                    adapter = filtersAdapter;
                } else if (selectedTab == 1) {
                    adapter = vacanciesAdapter;
                } else if (selectedTab == 2) {
                    adapter = companiesAdapter;
                } else {
                    adapter = null;
                }
                // setAdapter is called only on a real change, so picking the same tab again keeps
                // the current adapter in place.
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }

                // Only the filters and companies lists support swiping
                SwipeItemTouchHelper itemTouchHelper = null;
                if (selectedTab == 0) {
                    itemTouchHelper = filtersItemTouchHelper;
                } else if (selectedTab == 2) {
                    itemTouchHelper = companiesItemTouchHelper;
                }
                // Detaches first, so a swipe helper never stays active on a list it was not made
                // for; the vacancies tab ends up with none.
                if(attachedHelper != null) attachedHelper.attachToRecyclerView(null);
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                    attachedHelper = itemTouchHelper;
                }
                // The newly shown list is pruned here, and an empty list reloads, so a tab showing
                // nothing loads when it is selected.
                syncFromStorage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        }, getContext().getString(R.string.search), getContext().getString(R.string.title_vacancies), getContext().getString(R.string.title_companies));

        ((MainActivityHost) getContext()).updateFavoritesState(selectedTab, recyclerView.getAdapter() == null);
        syncFromStorage();
        // Scrolls to the top only when the page is shown again, never on the first call; posted so
        // it runs after the adapter change.
        if (recyclerView != null && wasShown) {
            recyclerView.post(this::scrollToTop);
        }
        wasShown = true;
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    // Keeps only the items still stored locally as favorites; reloads when nothing is left
    private void syncFromStorage() {
        // Each branch reloads when pruning leaves the list empty, so this may start a network
        // load.
        if (selectedTab == 1) {
            vacanciesAdapter.retainItems(FavoriteVacanciesStorage.instance.getAll());
            if (vacanciesAdapter.isEmpty()) {
                reload();
            }
        } else if (selectedTab == 0) {
            filtersAdapter.retainItems(PublicationSettings.instance.getAll());
            if (filtersAdapter.isEmpty()) {
                reload();
            }
        } else if (selectedTab == 2) {
            companiesAdapter.retainItems(FavoriteCompaniesStorage.instance.getAll());
            if (companiesAdapter.isEmpty()) {
                reload();
            }
        }
    }

    @Override
    public void onEmptyStateAction() {

    }

    /**
     * Nothing is saved; init reads the tab back from the host through getFavoritesTab.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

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
    public void onPushReceived(PushModel push) {

    }

    /**
     * Public so it can be passed as the result callback to enqueueRequest in reload.
     */
    public void onFavoriteIdsLoaded(ApiCallbacks.ApiResult<FavoriteJobIdsResponse> result) {
        applyFavoriteIds(result);
    }

    private void applyFavoriteIds(ApiCallbacks.ApiResult<FavoriteJobIdsResponse> result) {
        // A missing or empty id list returns early, so it never removes any shown vacancies.
        if (result.data == null || result.data.ids == null || result.data.ids.isEmpty()) return;
        removeUnfavorited(result.data.ids);
    }

    // Drops the shown vacancies whose ids are missing from the given favorite ids
    private void removeUnfavorited(List<String> favoriteIds) {
        if (vacanciesAdapter == null || vacanciesAdapter.getItems() == null) return;
        // Collects the shown vacancy ids, removes every favorite id, and deletes the rows that are
        // left. For example, shown A, B and C with favorites A and C removes only B.
        Set<String> vacancyIds = new ArraySet<>();
        for (Identifiable data : vacanciesAdapter.getItems()) {
            if (data instanceof JobForCandidate) vacancyIds.add(((JobForCandidate) data).id);
        }
        for (String id : favoriteIds) {
            vacancyIds.remove(id);
        }
        for (String id : vacancyIds) {
            // Rows are removed straight from the list getItems returns, one full pass per leftover
            // id, so the adapter must be told afterwards.
            for (Iterator<Identifiable> iterator = vacanciesAdapter.getItems().iterator(); iterator.hasNext(); ) {
                Identifiable data = iterator.next();
                if (data instanceof JobForCandidate && ((JobForCandidate) data).id.equals(id)) iterator.remove();
            }
        }

        vacanciesAdapter.notifyDataSetChanged();
    }
}
