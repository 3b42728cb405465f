/*
 * Shows a recruiter's paged candidate search feed with pull-to-refresh, driven by one mutable
 * search settings model. Search bar events, map location picks, the settings screen and external
 * settings changes all edit that model and end in applySearchSettings. That method persists a
 * changed location, skips settings equal to the last applied snapshot, and otherwise restarts
 * loading from the first page. Each loaded batch is upserted into the adapter, where a banner row
 * or a zero-state view may be added. While the view is attached, cache and chat socket listeners
 * post candidate updates to the UI thread. Results from the comment, settings and candidate
 * screens come back through launchers registered in initViews.
 */
package com.bellalor.android.recruter.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bi.ColorRes;
import bi.DimenRes;
import bi.IdRes;
import bi.LayoutRes;
import bi.StringRes;

import app.pay.CandidateSearchLoader;
import app.pay.ContactsPurchaseFlow;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.android.recruter.ui.activity.SearchSettingsActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.NoOpLocalStore;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CommentRequest;
import com.bellalor.core.data.remote.model.response.AppliedCandidateObject;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.WindowUtils;

import analytics2.RecruiterAnalytics;

import androidx.activity.result.contract.ActivityResultContracts;

import app.search.settings.SearchSettingsListener;

import adapter.CandidateListAdapter;

import app.recruiter.RecruiterActions;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActivityLifecycleListener;
import app.callback.ActivityNavHost;
import app.callback.FlagCallback;
import app.callback.FlagProvider;
import app.callback.LifecycleDispatcher;
import app.callback.MapCallbacks;
import app.callback.ScreenCallbacks;

import maps.wrapper.LatLng;

/**
 * Acts as its own LifecycleOwner so it can be passed as the owner when activity result launchers
 * are registered; the state is moved by hand from initViews, attach, detach and window focus
 * changes.
 */
public class WorkersPageView extends SwipeRefreshLayout implements ScreenCallbacks, ActivityLifecycleListener, FlagProvider, SearchSettingsListener, MapCallbacks, BottomNavigationViewBehavior.BottomNavigationScrollListener, LifecycleOwner {

    /**
     * Goes to INITIALIZED at the end of initViews, STARTED on attach, RESUMED or CREATED as window
     * focus changes, and CREATED on detach.
     */
    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    CandidateListAdapter adapter;
    RecyclerView recyclerView;
    AppBarLayout appBarLayout;
    /**
     * False until the first onSettingsChanged call. That first call adopts the incoming settings,
     * while later calls only react to a changed profile location.
     */
    boolean settingsApplied;
    /**
     * Kept as a field so that the instance removed in onDetachedFromWindow is the same one added
     * in onAttachedToWindow.
     */
    ChatSocketManager.CandidateListener appliedCandidateListener = this::postAppliedCandidateUpdate;
    FlagCallback<CandidateForRecruiter> candidateListener = this::postCandidateUpdate;
    CandidatesSearchBar searchBar;
    /**
     * Tracks whether the app bar is fully collapsed. The total scroll range is read once and
     * cached, with -1 meaning it has not been read yet.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        int totalScrollRange = -1;
        boolean isAppBarCollapsed = false;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // A null app bar is the reset signal sent from onDetachedFromWindow, so the next
            // attach reads the scroll range again.
            if (appBarLayout == null) {
                totalScrollRange = -1;
                isAppBarCollapsed = false;
                return;
            }
            if (totalScrollRange == -1) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            // Collapsed means the offset exactly cancels the range; for example, a range of 168
            // and an offset of -168 sum to 0.
            boolean newState = totalScrollRange + verticalOffset == 0;
            // Re-apply the status bar color whenever the collapsed state flips
            if (isAppBarCollapsed != newState) {
                final int colorCollapsed = ColorRes.status_bar_color;
                WindowUtils.setStatusBarColor(getActivity().getWindow(), colorCollapsed);
            }
            isAppBarCollapsed = newState;
        }
    };
    /**
     * Contact purchase flow built in initViews. Its activity results go to onCandidateResult, and
     * its analytics source is refreshed with each feed request id.
     */
    ContactsPurchaseFlow candidateActions;
    ActivityResultLauncher<Intent> searchSettingsLauncher;
    ActivityResultLauncher<Intent> commentLauncher;

    public WorkersPageView(Context context) {
        super(context);
        initViews();
    }

    /**
     * A refresh clears the adapter and asks the loader for the first page again.
     */
    private void onPullRefresh() {
        loadCandidates(true);
    }

    /**
     * Blocked candidates are ignored. Candidate rows open the detail screen with the feed's
     * current request id, and NoOpLocalStore rows, which are the banners added by insertBannerAt,
     * open the VAS constructor.
     */
    private void onItemClick(View view, LocalRecord item) {
        if (item instanceof CandidateForRecruiter) {
            final CandidateForRecruiter candidate = (CandidateForRecruiter) item;
            if (RecruiterActions.isBlocked(candidate)) {
                return;
            }
            CandidateActivity.start(getActivity(), candidate.candidateId, candidate, null, null, true, false,
                    "cv_search", candidatesFeed.requestId);
        } else if (item instanceof NoOpLocalStore) {
            RecruiterVasConstructorActivity.launch(getActivity(), 1, null, "cv_search");
        }
    }

    /**
     * The cast assumes the clicked view's tag holds a CandidateForRecruiter. A successful unlock
     * refreshes that row through onCandidateUnlocked.
     */
    private void openCandidateCv(View view) {
        final CandidateForRecruiter candidate = (CandidateForRecruiter) view.getTag();
        if (RecruiterActions.isBlocked(candidate)) {
            return;
        }
        candidateActions.openContacts(getActivity(), candidate, "cv_search", null, this::onCandidateUnlocked);
    }

    /**
     * Leaves bottom padding of three action-bar heights below the list and 40dp, converted to
     * pixels, below the adapter's bottom view.
     */
    private void configureAdapterSizes() {
        adapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) * 3);
        adapter.setBottomPaddingForBottomView(ViewUtils.dpToPx(40));
    }


    /**
     * Restricted accounts and blocked candidates get no reaction. Otherwise the comment editor
     * opens through commentLauncher, and its result is handled in onCommentResult.
     */
    private void onCommentClick(View view) {
        if (RecruiterActions.isRestricted()) {
            return;
        }
        final CandidateForRecruiter candidate = (CandidateForRecruiter) view.getTag();
        if (RecruiterActions.isBlocked(candidate)) {
            return;
        }
        RecruiterActions.editComment(getActivity(), candidate, commentLauncher);
    }
    /**
     * Connected to the list by RecyclerViewPaginator in initViews. onLoadMore appends the next
     * page without clearing the adapter.
     */
    final RecyclerViewPaginator.PaginationCallback paginationCallback = new RecyclerViewPaginator.PaginationCallback() {
        @Override
        public void onLoadMore() {
            loadCandidates(false);
        }

        @Override
        public void setLoading(boolean loading) {
            loadCandidates(false);
        }
    };


    /**
     * Holds the paging state read after each load: the page counter used for banner placement and
     * the requestId passed to the adapter, analytics and the candidate screen.
     */
    CandidateSearchLoader candidatesFeed = new CandidateSearchLoader();
    CandidatesSearchSettingsModel searchSettings = new CandidatesSearchSettingsModel();

    /**
     * Handler for the zero-state view. With active filters it resets them, shows the reset in the
     * search bar and reloads; with no filters it opens the settings screen instead.
     */
    private void onClearFilterClick(View view) {
        if (searchSettings.getFiltersCount() > 0) {
            searchSettings.reset(true);
            searchBar.applySettings(searchSettings);
            loadCandidates(true);
            return;
        }
        openSearchSettings("feed_popup", "feed");
    }

    private void onReloadClick(View v) {
        reloadWithSettings();
    }

    /**
     * A refresh empties the adapter first so that the loader's first page replaces the rows
     * instead of being appended. Results arrive in onCandidatesLoaded.
     */
    private void loadCandidates(boolean isRefresh) {
        if (isRefresh) adapter.clear();
        candidatesFeed.load(getActivity(), searchSettings, isRefresh, this::onCandidatesLoaded);
    }

    /**
     * Has three outcomes. A null result with no error ends paging, a result is merged into the
     * list, and an error alone shows a retry row with the error type. The search id is updated
     * first in every case.
     */
    private void onCandidatesLoaded(List<CandidateForRecruiter> result, boolean loadMore, RequestRunner.ErrorResult errorResult) {
        adapter.setSearchId(candidatesFeed.requestId);
        candidateActions.setAnalyticsSource(candidatesFeed.requestId);
        setRefreshing(false);
        if (result == null && errorResult == null) {
            adapter.finishLoading();
        } else {
            adapter.removeLoading();
            if (result != null) {
                // The row count is taken before the upsert, so a banner for later pages is placed
                // relative to where this batch starts.
                int size = adapter.getDataSize();
                for (CandidateForRecruiter candidate : result) {
                    adapter.upsertItem(candidate);
                }
                if (LocalCache.getRecruiterStatus() != null) {
                    // When the loader's page counter is 2, the banner goes at firstPosition minus
                    // one. Otherwise it goes pagePosition rows past the earlier rows; for example,
                    // with size 20 and pagePosition 5 the index is 24.
                    if (candidatesFeed.page == 2) {
                        insertBannerAt(LocalCache.getRecruiterStatus().bannerSettings.firstPosition - 1);
                    } else {
                        insertBannerAt(LocalCache.getRecruiterStatus().bannerSettings.pagePosition + size - 1);
                    }
                }
                if (loadMore) {
                    adapter.finishLoading();
                }
                // An empty list after a successful load shows the zero-state view. The flag tells
                // that view whether any filters are active.
                if (adapter.isDataEmpty()) {
                    adapter.showLoadingWithView(new CandidateListAdapter.ButtonsViewHolder(ViewUtils.inflate(this, LayoutRes.item_feed_zero_state), this::onClearFilterClick, this::onReloadClick, searchSettings.getFiltersCount() > 0).itemView);
                }
            } else {
                adapter.showRetry(errorResult.errorType);
            }
        }
    }

    /**
     * Cache listener callback. It is posted to the view's message queue so that adapter changes
     * run on the UI thread. Deleted candidates are removed, and others are upserted.
     */
    private void postCandidateUpdate(CandidateForRecruiter candidate, boolean deleted) {
        post(() -> {
            if (deleted) {
                adapter.updateOrRemove(candidate, true);
            } else {
                postAddCandidate(candidate);
            }
        });
    }

    private void postAddCandidate(CandidateForRecruiter candidate) {
        addCandidate(candidate);
    }

    /**
     * Socket callback, posted to the UI thread like the cache updates.
     */
    private void postAppliedCandidateUpdate(AppliedCandidateObject appliedCandidateObject) {
        post(() -> updateAppliedCandidate(appliedCandidateObject));
    }

    /**
     * Only candidates already in the list are updated. Their application fields are copied from
     * the event, they are marked as contacted, and their row is refreshed; unknown ids are
     * ignored.
     */
    private void updateAppliedCandidate(AppliedCandidateObject ac) {
        if (ac != null && ac.candidate != null) {
            final CandidateForRecruiter candidate = adapter.findCandidateById(ac.candidate.id);
            if (candidate != null) {
                candidate.applicationStatus = ac.candidate.applicationStatus;
                candidate.appliedAt = ac.candidate.appliedAt;
                candidate.applicationId = ac.candidate.applicationId;
                candidate.markAlreadyContacted();
                adapter.updateOrRemove(candidate, false);
            }
        }
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }
    @Override
    public void showMetroStations(ArrayList<MetroStation> metroStations) {
    }

    /**
     * Called after a map camera move or pick. It reads the selected point and address from the
     * activity's uiDelegate and builds the label by joining street and city with ", ".
     */
    private void applyLocationSettings() {
        searchSettings.setLocation(getActivity().uiDelegate.getSelectedLatLng(), getActivity().uiDelegate.getAddressStr(),
                TextHelper.joinVarargs(", ", getActivity().uiDelegate.getStreetName(), getActivity().uiDelegate.getCityName()));

        applySearchSettings();
    }

    private void showBottomNav() {
        setBottomNavVisible(true);
    }

    /**
     * Defers to the search bar's back handling and returns its answer.
     */
    @Override
    public boolean canShowPopup() {
        return searchBar.handleBackPressed();
    }

    /**
     * Common path for every settings change. When the model has no coordinates, the saved user
     * location is filled in before the comparison.
     */
    private void applySearchSettings() {
        if (!searchSettings.hasLatLng()) {
            searchSettings.setLocation(UserLocation.getSavedLatLng(), UserLocation.getAddress(), UserLocation.getCityAndStreet());
        }
        // Settings equal to the last applied snapshot cause no reload.
        if (searchSettings.equals(LocalCache.candidatesSearchSettingsSaved)) {
            return;
        }
        // The user location is saved only when the model has coordinates and there is no snapshot
        // or the location differs from it.
        if (!(LocalCache.candidatesSearchSettingsSaved != null && searchSettings.isSameLocation(LocalCache.candidatesSearchSettingsSaved)) && searchSettings.hasLatLng()) {
            UserLocation.saveLocation(searchSettings.getLatLng().latitude, searchSettings.getLatLng().longitude, searchSettings.getLocationStr(), searchSettings.getCityAndStreet());
        }
        setSearchSettings(searchSettings);
        searchBar.applySettings(searchSettings);
        LocalCache.setFilterLocation(searchSettings.getLatLng());
        loadCandidates(true);
        // Stored as a clone so that later in-place edits such as setQuery or reset do not also
        // change the snapshot, which would make every equality check above pass.
        LocalCache.candidatesSearchSettingsSaved = searchSettings.clone();
    }

    /**
     * Widens the search distance and reloads. The clone taken beforehand lets updateFiltersCount
     * compare against the settings as they were before widening. This path bypasses
     * applySearchSettings, so the snapshot is not updated.
     */
    private void reloadWithSettings() {
        CandidatesSearchSettingsModel reloaddedSearchSettings = searchSettings.clone();
        searchSettings.increaseDistance();
        searchSettings.setDistanceIncreased(true);
        loadCandidates(true);
        searchSettings.updateFiltersCount(reloaddedSearchSettings);
        searchBar.applySettings(searchSettings);
    }

    /**
     * Sends the current model as a parcel extra. The edited model comes back in
     * onSearchSettingsResult.
     */
    public void openSearchSettings(String origin, String openFrom) {
        searchSettingsLauncher.launch(new Intent(App.getInstance(), SearchSettingsActivity.class)
                .putExtra("EXTRA_OPEN_FROM", openFrom)
                .putExtra("EXTRA_SEARCH_MODEL", searchSettings));
    }

    /**
     * Requires the context to be a BaseActivity; any other context makes this cast throw.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    private void addCandidate(CandidateForRecruiter c) {
        adapter.upsertItem(c);
    }

    /**
     * Inserts only when the list is non-empty and the position is below the current row count. A
     * recruiter status must exist, there must be no free step packet, and banners must be enabled.
     */
    private void insertBannerAt(int pos) {
        if (!(adapter.getDataSize() == 0) && pos < adapter.getDataSize()) {
            if (LocalCache.getRecruiterStatus() != null) {
                if (!LocalCache.getRecruiterBalance().hasFreeStepPacket() && LocalCache.getRecruiterStatus().bannersEnabled) {
                    adapter.insertItem(pos, new NoOpLocalStore(), true);
                }
            }
        }
    }

    /**
     * Reports scrollable when the list content is taller than the given container.
     */
    @Override
    public boolean canScroll(View containerView) {
        return recyclerView.computeVerticalScrollRange() > containerView.getHeight();
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * Builds the street by appending the city when one is present, and the display string uses
     * that street unless the address is empty, in which case it is the name. For example, address
     * "A" with city "B" gives "A, B". This method does not reload candidates.
     */
    @Override
    public void showAddress(String name, String address, String city) {
        String street = address;
        String locationStr = name;
        if (!TextUtils.isEmpty(city)) {
            street = TextHelper.joinVarargs(", ", address, city);
        }
        if (TextUtils.isEmpty(address)) {
            locationStr = name;
        } else {
            locationStr = street;
        }

        // The model gets the name as its location string, while the saved user location gets the
        // display string computed above.
        searchSettings.setLocation(getActivity().uiDelegate.getSelectedLatLng(), name, street);
        if (getActivity().uiDelegate.getSelectedLatLng() != null) {
            UserLocation.saveLocation(getActivity().uiDelegate.getSelectedLatLng().latitude, getActivity().uiDelegate.getSelectedLatLng().longitude, locationStr, street);
        }
        setSearchSettings(searchSettings);
    }

    @Override
    public void moveCamera(LatLng location) {
        // Each camera move reapplies the location. applySearchSettings ignores settings that have
        // not changed.
        applyLocationSettings();
    }

    @Override
    public void onLocationPicked(LatLng location) {
        applyLocationSettings();
    }

    /**
     * The first call adopts the given settings. With coordinates, they are pushed to the map
     * delegate and applied; with only a query, the query is handed to the search bar; otherwise
     * the current model is applied.
     */
    @Override
    public void onSettingsChanged(CandidatesSearchSettingsModel newSettings) {
        if (!settingsApplied) {
            settingsApplied = true;
            if (newSettings != null) {
                searchSettings = newSettings;
                searchBar.applySettings(newSettings);
                if (newSettings.hasLatLng()) {
                    getActivity().uiDelegate.setSelectedLatLng(newSettings.getLatLng());
                    applySearchSettings();
                    final String displayLocation = CandidatesSearchSettingsModel.getDisplayLocation(newSettings, false);
                    if (TextUtils.isEmpty(displayLocation)) {
                        getActivity().showProgressDialog(false);
                    }
                    return;
                }
                if (!TextHelper.isEmpty2(newSettings.getQuery())) {
                    searchBar.submitSearch(newSettings.getQuery(), "query");
                    return;
                }
            }
            applySearchSettings();
        } else {
            // Later calls only act when the profile location is known, valid and different from
            // the last one seen.
            LatLng latLng = UserLocation.getProfileLatLng();
            if (latLng != null && !latLng.equals(UserLocation.currentLocation) && UserLocation.hasValidLocation()) {
                searchSettings.setLocation(latLng, UserLocation.getAddress(), UserLocation.getCityAndStreet());
                // Recorded so that the same profile location does not trigger another reload.
                UserLocation.currentLocation = latLng;
                applySearchSettings();
            }
        }
    }

    /**
     * Built lazily on the first call, and this call also creates searchBar. It must happen before
     * attach, because onAttachedToWindow adds the offset listener to appBarLayout, and several
     * methods use searchBar.
     */
    public AppBarLayout getAppBarLayout() {
        if (appBarLayout == null) {
            appBarLayout = new AppBarLayout(getContext());
            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
            searchBar = new CandidatesSearchBar(getContext());

            appBarLayout.setExpanded(true, true);
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, ViewUtils.getActionBarSize(getContext()));
            params.setScrollFlags(21);
            appBarLayout.addView(searchBar, params);
            ViewCompat.setElevation(appBarLayout, getResources().getDimensionPixelSize(DimenRes.app_bar_elevation));

            // Hiding the dropdown shows the bottom navigation, and dismissing it hides the
            // navigation. Submit and clear both edit the model and go through applySearchSettings.
            searchBar.bindSettings(searchSettings, new CandidatesSearchBar.SearchListener() {
                @Override
                public void onSearchFocused() {

                }

                @Override
                public void onDropdownVisibilityChanged(boolean visible) {
                    if (!visible) {
                        setBottomNavVisible(true);
                    }
                }

                @Override
                public void onTextEntered() {

                }

                @Override
                public void onDropdownDismissed() {
                    setBottomNavVisible(false);
                }

                @Override
                public void onFilterClick() {
                    openSearchSettings("head", null);
                }

                @Override
                public void onSearchSubmitted(String query) {
                    searchSettings.setQuery(query);
                    applySearchSettings();
                }

                @Override
                public void onSearchCleared() {
                    searchSettings.reset(true);
                    applySearchSettings();
                }
            });
        }
        return appBarLayout;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Requires the context to implement ActivityNavHost for its bottom navigation view.
     */
    public void setBottomNavVisible(boolean visible) {
        ViewUtils.setScrollFlagsEnabled(this,
                searchBar, ((ActivityNavHost) getContext()).getBottomNavigationView(), visible);
    }

    /**
     * Registers the cache, socket and offset listeners, each removed again on detach. appBarLayout
     * must already exist through getAppBarLayout.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        LocalCache.candidateRecruiterListeners.add(candidateListener);
        ChatSocketManager.getInstance().addCandidateListener(appliedCandidateListener);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The offset listener's cached state is reset through a null call before it is removed.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        LocalCache.candidateRecruiterListeners.remove(candidateListener);
        ChatSocketManager.getInstance().removeCandidateListener(appliedCandidateListener);
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(null, 0);
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        // The scroll state is kept in LocalCache and restored in onResume.
        LocalCache.savedListState = recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onResume() {
        showBottomNav();
        // Rebinds every row and then restores the saved scroll state, but only when there is data
        // to restore into.
        if (adapter.getDataSize() > 0 && recyclerView != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            recyclerView.getLayoutManager().onRestoreInstanceState(LocalCache.savedListState);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        lifecycleRegistry.setCurrentState(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_workers_page, this);
        // In the layout editor only the inflated layout is shown.
        if (isInEditMode()) {
            return;
        }

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        candidateActions = new ContactsPurchaseFlow(getActivity(), this, this::onCandidateResult);
        adapter = new CandidateListAdapter(true, candidateActions);
        // The adapter starts from a copy of the cached candidates, so its changes do not touch the
        // cache list.
        adapter.setItems(new ArrayList<>(LocalCache.candidatesForRecruiter));
        recyclerView = findViewById(IdRes.recycler_view);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager mLayoutManager = new NpaLinearLayoutManager(getContext());
        mLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        RecyclerViewPaginator.attachPagination(recyclerView, adapter, paginationCallback);
        // Deferred through post until after construction has finished.
        recyclerView.post(this::configureAdapterSizes);

        adapter.setItemClickListener(this::onItemClick);
        adapter.setInviteClickListener(this::openCandidateCv);
        adapter.setChatClickListener(this::onCommentClick);
        setOnRefreshListener(WorkersPageView.this::onPullRefresh);
        // Both launchers are registered with this view as the lifecycle owner, before its state is
        // set to INITIALIZED.
        commentLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onCommentResult);
        searchSettingsLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onSearchSettingsResult);
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    /**
     * Needs RESULT_OK and data. The comment text is sent to the API with a progress indicator, and
     * the response goes to onCommentSaved.
     */
    private void onCommentResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }

        CommentRequest commentRequest = new CommentRequest();
        commentRequest.comment = result.getData().getStringExtra("EXTRA_TEXT");
        // EXTRA_OBJECT must be present, since candidate.candidateId is read without a null check.
        final CandidateForRecruiter candidate = result.getData().getParcelableExtra("EXTRA_OBJECT");

        getActivity().executeWithProgress(ApiServiceProvider.getService().addComment(candidate.candidateId, commentRequest),
                response -> onCommentSaved(candidate, response));
    }

    /**
     * Replaces the whole model with the one returned by the settings screen and saves its location
     * right away before applying it.
     */
    private void onSearchSettingsResult(ActivityResult res) {
        if (res.getResultCode() != Activity.RESULT_OK || res.getData() == null) {
            return;
        }
        searchSettings = res.getData().getParcelableExtra("EXTRA_SEARCH_MODEL");
        if (searchSettings.hasLatLng()) {
            UserLocation.saveLocation(searchSettings.getLatLng().latitude, searchSettings.getLatLng().longitude, searchSettings.getLocationStr(), searchSettings.getCityAndStreet());
        }
        applySearchSettings();
    }

    /**
     * Static entry point for WorkersPageCandidateCallback.
     */
    public static void onCommentLoaded(WorkersPageView view, CandidateForRecruiter candidate, RequestRunner.Response2 response) {
        view.onCommentSaved(candidate, response);
    }

    /**
     * A response without a body is ignored. Otherwise the returned comment is stored on the
     * candidate, the row is refreshed, a message is shown, and analytics get an empty string when
     * there is no comment.
     */
    private void onCommentSaved(CandidateForRecruiter candidate, RequestRunner.Response2 response) {
        if (response.body != null) {
            candidate.comment = ((CommentForRecruiterResponse) response.body).comment;
            addCandidate(candidate);
            getActivity().showMessage(App.getInstance().getString(StringRes.comment_sended_template));
            RecruiterAnalytics.trackCvComment(candidate.candidateId, candidatesFeed.requestId, candidate.comment != null ? candidate.comment.comment : "", "applist");
        }
    }

    /**
     * Scrolls the list back to the top on a later message, if the list exists.
     */
    @Override
    public void onCancelled() {
        if (recyclerView != null) {
            recyclerView.post(this::scrollToTop);
        }
    }

    @Override
    public void onTimeout() {
        showBottomNav();
    }

    /**
     * Refreshes the unlocked candidate's row and shows the unlocked message.
     */
    private void onCandidateUnlocked(CandidateForRecruiter c) {
        adapter.updateOrRemove(c, false);
        getActivity().showMessage(App.getInstance().getString(StringRes.resume_unlocked_template));
    }

    /**
     * Reads the candidate id returned by the candidate screen. If that candidate is still in the
     * list, the contacts flow runs for it, and the outcome goes to onCandidateStatusChanged.
     */
    private void onCandidateResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        final String candidateId = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
        if (candidateId != null) {
            CandidateForRecruiter candidate = adapter.findCandidateById(candidateId);
            if (candidate != null) {
                candidateActions.openContactsForCandidate(getActivity(), candidate, "cv_search", (updated) -> onCandidateStatusChanged(candidate, updated));
            }
        }
    }

    /**
     * Acts only when the candidate was not already bought. The row is replaced with the updated
     * candidate, and the message depends on whether the new status is BOUGHT or IN_PROGRESS.
     */
    private void onCandidateStatusChanged(CandidateForRecruiter old, CandidateForRecruiter updated) {
        if (old.getPurchaseStatus() != CandidateForRecruiter.PurchaseStatus.BOUGHT) {
            adapter.updateOrRemove(updated, false);
            if (updated != null) {
                if (updated.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.BOUGHT) {
                    getActivity().showMessage(App.getInstance().getString(StringRes.resume_unlocked_template));
                } else if (updated.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) {
                    getActivity().showMessage(App.getInstance().getString(StringRes.resume_purchase_in_progress_template));
                }
            }
        }
    }

    /**
     * Makes the given model the active one and shows it in the search bar. It does not reload
     * candidates or update the applied snapshot.
     */
    public void setSearchSettings(CandidatesSearchSettingsModel newSearchSettings) {
        searchSettings = newSearchSettings;
        adapter.setHasHeader(true);
        if (searchSettings.getLatLng() == null || searchSettings.getFiltersCount() != 0) {
            if (searchSettings.getFiltersCount() > 0) {
                adapter.setHasHeader(false);
            } else {
                adapter.setHasHeader(false);
            }
        } else {
            adapter.setHasHeader(false);
        }
        searchBar.applySettings(searchSettings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Passes activity results on to LifecycleDispatcher together with this view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onShown() {
    }

}
