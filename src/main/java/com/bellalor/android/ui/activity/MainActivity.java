/*
 * Runs the app's main screen. It builds the screen's views in code, switches between
 * role-dependent pages, and drives vacancy search through one shared SearchModel. Page numbers
 * depend on the role. For recruiters, applications are 0, vacancies 1, dialogs 2 and profile 3.
 * For candidates, vacancies are 0, favorites 1, applications 2, dialogs 3 and profile 4. Page 6 is
 * the vacancies map in both roles. Search requests from intent extras, the search bar, the filters
 * screen, categories, brands and location events all go through applySearch. applySearch fills in
 * a location, skips a repeat of CandidateStore.lastSearchModel and pushes the model to the current
 * page, the search bar and the filter strip. Pages are created lazily, cached by page number and
 * reached only through interfaces such as LifecyclePage and SearchAwarePage. onCreate wires views
 * and listeners, onPostCreate opens the first page or the recruiter intro, and onResume refreshes
 * data and applies any pending tab.
 */
package com.bellalor.android.ui.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.BadgeStore;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.JobSelectionStore;
import com.bellalor.android.data.local.LocationCache;
import com.bellalor.android.data.local.ProfileStore;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.model.response.Badges;
import com.bellalor.android.data.remote.model.response.BrandBlock;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.helper.tracking.Analytics;
import com.bellalor.android.helper.ui.DialogUtils;
import com.bellalor.android.helper.ui.ProfileViewsDialog;
import com.bellalor.android.loader.CategoryLoader;
import com.bellalor.android.loader.LocationTracker;
import com.bellalor.android.loader.SavedSearchLoader;
import com.bellalor.android.manager.location.LocationManager;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.ui.listener.AppLifecycleCallback;
import com.bellalor.android.ui.listener.AppLifecycleObserver;
import com.bellalor.android.ui.listener.BackPressHandler;
import com.bellalor.android.ui.listener.BadgeAwarePage;
import com.bellalor.android.ui.listener.LifecycleListener;
import com.bellalor.android.ui.listener.LifecyclePage;
import com.bellalor.android.ui.listener.LocationAwarePage;
import com.bellalor.android.ui.listener.LocationCallback;
import com.bellalor.android.ui.listener.MainScreenListener;
import com.bellalor.android.ui.listener.RefreshablePage;
import com.bellalor.android.ui.listener.SearchAwarePage;
import com.bellalor.android.ui.view.BottomNavigationView;
import com.bellalor.android.ui.view.DialogsPageView;
import com.bellalor.android.ui.view.FavoritesPageView;
import com.bellalor.android.ui.view.FiltersView;
import com.bellalor.android.ui.view.InvitesAndResponsesPageView;
import com.bellalor.android.ui.view.MainTabLayout;
import com.bellalor.android.ui.view.RecruiterMainPageView;
import com.bellalor.android.ui.view.RecruiterProfilePageView;
import com.bellalor.android.ui.view.RecruiterVacanciesPageView;
import com.bellalor.android.ui.view.SearchBar;
import com.bellalor.android.ui.view.UserProfilePageView;
import com.bellalor.android.ui.view.VacanciesOnMapView;
import com.bellalor.android.ui.view.VacanciesPageView;
import com.bellalor.android.ui.widget.SingleClickListener;
import com.bellalor.android.ui.widget.TooltipHandle;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.ui.widget.materialshowcaseview.IntroShowcase;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.WindowUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import f.g.l.u;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;

public class MainActivity extends BaseActivity2 implements MainScreenListener {

    /**
     * The current search. Several places replace it outright rather than mutate it: the filters
     * result, saved state, intent extras, onSearchChanged and a loaded saved search. Code must
     * read this field each time instead of keeping its own reference.
     */
    SearchModel searchModel = new SearchModel();
    ViewGroup rootLayout;
    SearchBar searchBar;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    MainTabLayout mainTabLayout;
    FiltersView filtersView;
    BottomNavigationView bottomNavigation;
    /**
     * When true, any request for the vacancies page is redirected to page 6 in openPage. It is
     * saved in instance state and restored in onCreate.
     */
    boolean showVacanciesOnMap;
    /**
     * One pool handed to every candidate VacanciesPageView, so the per-sort list pages can share
     * recycled item views.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * If set, it is cancelled at the start of refreshBadges before a new badge load starts.
     */
    Call<Badges> badgesCall;
    EventBus.PushListener payloadListener;
    /**
     * Page views cached by page number. For candidates, the vacancies entry is overwritten on each
     * visit with the list for the current sort tab from topCategoryViews.
     */
    SparseArray<View> pageViews;
    /**
     * Candidate vacancy list pages keyed by sort tab (0 relevance, 1 distance, 2 fresh), so each
     * sort keeps its own list view and scroll state.
     */
    SparseArray<View> topCategoryViews;
    View currentPageView;
    View toolbarShadow;
    /**
     * Placeholder child of rootLayout. It marks the slot where pages go until the first openPage
     * swaps it out.
     */
    View viewStub;

    LocationTracker locationTracker = new LocationTracker();

    /**
     * Stays -1 until the first openPage finishes. After that it names the page whose view openPage
     * hides and removes from rootLayout.
     */
    int previousPage = -1;
    /**
     * Static, so another screen can set it before this activity resumes. Note that onResume passes
     * it to selectTab, which selects a position in mainTabLayout rather than opening a page.
     */
    public static int pendingPage = -1; // Если >= 0, то в onResume выбирается этот таб, после чего значение сбрасывается
    /**
     * The page number last rendered, which may be 6 for the map. It is restored from saved state
     * and then overridden by the ARG_PAGE extra.
     */
    int currentPage;
    /**
     * Set when the filters screen returns, on a query, or on a clear. It is consumed in
     * onShowOnMapChanged, which pushes the search to the newly shown page and resets the flag.
     */
    boolean needsRefresh;
    boolean locationRequested; // был ли показан запрос доступа к геолокации телефона
    /**
     * Values map to sorts as 0 = no sort (relevance), 1 = "distance", 2 = "fresh". The same
     * mapping appears in onActivityResult and in the tab listener in setupTabs.
     */
    int tabPosition = 0; // позиция таба вакансий
    boolean searchStarted; // был ли уже запущен поиск вакансий

    /**
     * Measures how long the app stayed in the background while this screen was in front. Example:
     * background at time T and foreground at T+11 min gives 660000 ms, which is over 600000 ms, so
     * a candidate with a saved location gets searchFromIntent rerun.
     */
    AppLifecycleCallback lifecycleListener = new AppLifecycleCallback() {

        long backgroundTime;

        @Override
        public void onForeground() {
            // Reacts only when currentActivityName equals this class's simple name, so time spent
            // behind another activity is not counted.
            if (currentActivityName.equals(MainActivity.class.getSimpleName())) {
                // после долгого пребывания в фоне поиск запускается заново
                if (!UserSession.isRecruiter() && LocationCache.hasSavedLocation()) {
                    if (backgroundTime > 0 && (System.currentTimeMillis() - backgroundTime) > TimeUnit.MINUTES.toMillis(10)) {
                        searchFromIntent();
                    }
                }
                // Cleared after each foreground so one background timestamp triggers at most one
                // rerun.
                backgroundTime = 0;
            }
        }

        @Override
        public void onBackground() {
            if (currentActivityName.equals(MainActivity.class.getSimpleName())) {
                backgroundTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Added to LocationManager in onResume and removed in onPause. Both calls must keep using this
     * same instance for the removal to match.
     */
    LocationCallback locationCallback = () -> {
    };

    /**
     * Map-button tooltip. It is created at most once per activity and dropped by dismissTooltip.
     */
    private TooltipHandle tooltip;

    /**
     * Registered only when the tooltip is actually shown. The first touch anywhere dismisses it.
     */
    TouchHandler touchListener = new TouchHandler() {

        @Override
        public View getExcludedView() {
            return null;
        }

        @Override
        public void onTouch(View v, MotionEvent event) {
            dismissTooltip();
        }
    };

    /**
     * The four tab-index helpers map a logical page to its number for the current role. For
     * example, vacancies are 1 for a recruiter and 0 for a candidate. Favorites are not mapped
     * here and always use the literal 1.
     */
    private static int getVacanciesTabIndex() {
        return UserSession.isRecruiter() ? 1 : 0;
    }

    /**
     * Applications page number: 0 for recruiters, 2 for candidates.
     */
    private static int getApplicationsTabIndex() {
        return UserSession.isRecruiter() ? 0 : 2;
    }

    /**
     * Dialogs page number: 2 for recruiters, 3 for candidates.
     */
    private static int getDialogsTabIndex() {
        return UserSession.isRecruiter() ? 2 : 3;
    }

    /**
     * Profile page number: 3 for recruiters, 4 for candidates. openPage uses it to turn off the
     * app bar transition around this page.
     */
    private static int getProfileTabIndex() {
        return UserSession.isRecruiter() ? 3 : 4;
    }

    /**
     * Returns true when map mode was on, so onBackPressed treats the press as handled. Only the
     * flag and the filter strip's switch are changed here.
     */
    private boolean closeVacanciesOnMap() {
        if (showVacanciesOnMap) {
            showVacanciesOnMap = false;
            filtersView.setShowVacanciesOnMap(false);
            return true;
        }
        return false;
    }

    /**
     * Reloads the map only when the map page is the one attached, using the source label
     * "vacancies on map".
     */
    private void updateVacanciesOnMap() {
        if (currentPageView instanceof VacanciesOnMapView) {
            VacanciesOnMapView vacanciesOnMapView = (VacanciesOnMapView) currentPageView;
            vacanciesOnMapView.load(searchModel, null, null, null, "vacancies on map");
        }
    }

    /**
     * Clears the field after dismissing, so a later showFiltersTooltip builds a new tooltip.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public TabLayout getTabLayout() {
        return mainTabLayout;
    }

    @Override
    public View getCurrentView() {
        return currentPageView;
    }

    /**
     * Profile page layout: light status bar and every app-bar row hidden.
     */
    void hideToolbarElements() {
        WindowUtils.setStatusBarColor(getWindow(), R.color.light_status_bar);
        ViewUtils.setVisibility(toolbar, View.GONE);
        searchBar.setVisibility(View.GONE);
        filtersView.setVisibility(View.GONE);
        mainTabLayout.setVisibility(View.GONE);
        setToolbarShadowVisible(false);
    }

    @Override
    public void showTabs(boolean showToolbar, boolean animated, int currentPosition, TabLayout.d listener, String... titles) {
        searchBar.setVisibility(animated ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(toolbar, showToolbar ? View.VISIBLE : View.GONE);
        if (currentPage != getVacanciesTabIndex()) mainTabLayout.setVisibility(View.VISIBLE);
        mainTabLayout.setTabs(listener, currentPosition, titles);
        setToolbarShadowVisible(true);
    }

    @Override
    public void setTabBadge(int index, int count) {
        mainTabLayout.setBadge(index, count);
    }

    @Override
    public void setTabText(int index, String text, float width) {
        mainTabLayout.setTabText(index, text, width);
    }

    /**
     * The status bar turns purple on the vacancies and map pages and uses the dark primary colour
     * elsewhere. Only a visible shadow recolours it. The shadow view exists only below Lollipop,
     * hence the null check.
     */
    void setToolbarShadowVisible(boolean visible) {
        if (visible) {
            WindowUtils.setStatusBarColor(getWindow(), currentPage == getVacanciesTabIndex() || currentPage == 6 ? R.color.toolbar_fiolet : R.color.colorPrimaryDark);
        }
        if (toolbarShadow != null) toolbarShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarScrollable(boolean scrollable, boolean forceScroll) {
        appBarLayout.setExpanded(true, true);
        setBottomNavigationBehavior(false);
        setFloatingFilterTranslation(!scrollable);
        if (forceScroll && currentPageView instanceof VacanciesPageView) {
            VacanciesPageView vacanciesPageView = (VacanciesPageView) currentPageView;
            vacanciesPageView.scrollToTop();
        }
        setBottomNavigationBehavior(true);
    }

    @Override
    public void updateFilters() {
        this.filtersView.updateFilters(this.searchModel);
    }

    /**
     * Does nothing for logged-out users. Otherwise it refreshes the profile and the badges, and
     * the current page refreshes once the location tracker delivers a result.
     */
    public void refreshData() {
        if (UserSession.isLoggedIn()) {
            ProfileStore.getInstance().refresh();
            refreshBadges();
            this.locationTracker.request(this, result -> {
                if (getCurrentView() instanceof RefreshablePage) ((RefreshablePage) getCurrentView()).refresh();
            });
        }
    }

    @Override
    public void refreshBadges() {
        if (this.badgesCall != null) this.badgesCall.cancel();
        if (UserSession.isLoggedIn()) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.setBadgesListener(result -> {
                setVacanciesBadge(result.vacanciesCount);
                setDialogsBadge(result.dialogsCount);
                if (getCurrentView() instanceof BadgeAwarePage) ((BadgeAwarePage) getCurrentView()).onBadgesUpdated();
            });
            eventBus.loadBadges();
        }
    }

    @Override
    public void setVacanciesBadge(int count) {
        bottomNavigation.setBadgeCountForVacanciesTab(count);
    }

    @Override
    public void setDialogsBadge(int count) {
        bottomNavigation.setBadgeCountForDialogsTab(count);
    }

    @Override
    public void openFilters(String src) {
        if (UserSession.isRecruiter()) {
            startActivityForResult(new Intent(App.getContext(), SearchSettingsActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", src)
                    .putExtra("EXTRA_SEARCH_MODEL", searchModel), 2);
        } else {
            startActivityForResult(new Intent(App.getContext(), FilterJobsActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", src)
                    .putExtra("EXTRA_HIDE_LOCATION_FILTER", showVacanciesOnMap)
                    .putExtra("EXTRA_SEARCH_MODEL", searchModel), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Clicking the responses tab opens the applications page first. For a recruiter that
            // is page 0, a RecruiterVacanciesPageView, so the instanceof check below can pass.
            bottomNavigation.responsesTab.performClick();
            if (getCurrentView() instanceof RecruiterVacanciesPageView) {
                RecruiterVacanciesPageView vacanciesView = (RecruiterVacanciesPageView) getCurrentView();
                if (data != null) {
                    Job job = data.getParcelableExtra("EXTRA_VACANCY_OUTPUT");
                    if (job != null) {
                        vacanciesView.onBackPressed();
                        selectTab(0, false);
                        // The job is put in VacancyActivity.jobCache under its id before that
                        // activity is started with only the id.
                        VacancyActivity.jobCache.put(job.id, job);
                        startActivity(new Intent(App.getContext(), VacancyActivity.class)
                                .putExtra("EXTRA_JOB_ID", job.id));
                    }
                }
            }
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            needsRefresh = true;
            searchModel = data.getParcelableExtra("EXTRA_SEARCH_MODEL");

            // Maps the returned sort back to a tab. An unknown sort value leaves tabPosition
            // unchanged.
            if (StringUtils.isEmpty(searchModel.sort)) tabPosition = 0;
            else if ("distance".equals(searchModel.sort)) tabPosition = 1;
            else if ("fresh".equals(searchModel.sort)) tabPosition = 2;

            // The second argument is true only when no category is chosen.
            searchBar.setSearchText(searchModel.getSearchTitle(), searchModel.category == null);
            // With no text search and no active filters, the search bar goes back to its default
            // state.
            if (!SearchModel.isTextSearch(searchModel) && searchModel.filterCount == 0)
                searchBar.reset();

            // Coordinates chosen in the filters screen become the saved location before the search
            // runs.
            if (searchModel.latLng != null)
                LocationCache.saveLocation(searchModel.latLng.latitude, searchModel.latLng.longitude, searchModel.region, searchModel.address);
            applySearch(null);

            // Favorites are opened only after applySearch, so they see the updated model.
            if (data.getBooleanExtra("EXTRA_SHOW_FAVORITES_AFTER_FILTERS_APPLY", false)) showFavorites();
        }
    }

    @Override
    public void onPushReceived(PushModel push) {
        super.onPushReceived(push);
        refreshBadges();
        if (getCurrentView() instanceof LifecyclePage) ((LifecyclePage) getCurrentView()).onPush(push);
    }

    @Override
    public void onBackPressed() {
        if ((getCurrentView() instanceof BackPressHandler && ((BackPressHandler) getCurrentView()).onBackPressed()) || searchBar.handleBack() || closeVacanciesOnMap());
        else if (!TextUtils.isEmpty(searchModel.jobSelectionId)) {
            searchModel.reset(true);
            applySearch(null);
        } else {
            if (searchModel != null) searchModel.clearCache(true);
            super.onBackPressed();
            CandidateStore.clear();
        }
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        // These containers must exist before createLayout and openPage use them.
        pageViews = new SparseArray<>();
        topCategoryViews = new SparseArray<>();
        recycledViewPool = new RecyclerView.RecycledViewPool();

        Analytics.register(this);
        createLayout();
        // The layout is built in code, so views must exist before setContentView and
        // setSupportActionBar.
        setContentView(rootLayout);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // Reorders the bottom tabs for recruiters before any click listener or selection depends
        // on their order.
        updateBottomNavigation();

        // Saved state is read first and intent extras after, so an ARG_PAGE extra wins. Example:
        // saved page 3 with ARG_PAGE 2 opens page 2, and this repeats on every recreation because
        // the intent is unchanged.
        if (_savedInstanceState != null) {
            SearchModel savedInstanceSearchModel = _savedInstanceState.getParcelable("searchSettingsModel");
            if (savedInstanceSearchModel != null) this.searchModel = savedInstanceSearchModel;
            currentPage = _savedInstanceState.getInt("currentPage");
            showVacanciesOnMap = _savedInstanceState.getBoolean("showVacanciesOnMap");
        }
        if (intent.hasExtra("ARG_PAGE")) currentPage = intent.getIntExtra("ARG_PAGE", 0);
        if (intent.hasExtra("ARG_TAB_POSITION")) tabPosition = intent.getIntExtra("ARG_TAB_POSITION", 0);

        // Confirming the dialog calls onSearchChanged(null), which only opens the vacancies page
        // and keeps the current model.
        if (getIntent().getBooleanExtra("ARG_SHOW_PROFILE_VIEWS", false)) {
            ProfileViewsDialog profileViewsDialog = new ProfileViewsDialog(this, new ProfileViewsDialog.Listener() {

                @Override
                public void onConfirm() {
                    onSearchChanged(null);
                }

                @Override
                public void onCancel() {
                }
            });
            profileViewsDialog.show();
        }

        this.filtersView.setListener(new FiltersView.FiltersListener() {
            @Override
            public void onFiltersClick() {
                openFilters(showVacanciesOnMap ? "vacancies on map" : SearchModel.getSource(searchModel));
            }

            @Override
            public void onShowOnMapChanged(boolean switchFiltersOn) {
                if (showVacanciesOnMap != switchFiltersOn)
                    AnalyticsTracker2.searchSourceTracker.track("vacancies on map");
                if (showVacanciesOnMap) needsRefresh = true;
                showVacanciesOnMap = switchFiltersOn;
                if (switchFiltersOn) AnalyticsTracker2.trackMapOpened(SearchModel.getSource(searchModel));
                openPage(getVacanciesTabIndex());
                if (needsRefresh) {
                    updateCurrentPageSearch(searchModel);
                    needsRefresh = false;
                }
            }

            @Override
            public void onTabClick(int tab) {
                selectTab(tab, true);
            }
        });
        this.filtersView.setShowVacanciesOnMap(this.showVacanciesOnMap);

        searchBar.init(UserSession.isRecruiter(), searchModel, new SearchBar.SearchListener() {
            @Override
            public void onSearchModeStarted() {
                // Pins the toolbar while searching. After a 200 ms delay, candidates also lose the
                // filter and tab strips.
                setBottomNavigationBehavior(false);
                App.handler.postDelayed(() -> {
                    if (!UserSession.isRecruiter()) {
                        filtersView.setVisibility(View.GONE);
                        mainTabLayout.setVisibility(View.GONE);
                    }
                }, 200);
            }

            @Override
            public void onSearchBarExpanded() {
                if (getCurrentView() instanceof SearchAwarePage) ((SearchAwarePage) getCurrentView()).onSearchBarExpanded();
            }

            @Override
            public void onSearchBarCollapsed() {
                if (getCurrentView() instanceof SearchAwarePage) ((SearchAwarePage) getCurrentView()).onSearchBarCollapsed();
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                // Scrolling behaviour comes back only when focus is lost outside map mode.
                // Candidates get their filter strip back at the same time.
                if (!showVacanciesOnMap && !hasFocus)
                    setBottomNavigationBehavior(true);
                if (!UserSession.isRecruiter() && !hasFocus)
                    filtersView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFiltersClick() {
                openFilters(null);
            }

            @Override
            public void onQuery(String searchQuery) {
                needsRefresh = true;
                applySearch(searchQuery);
            }

            // Clearing is tried in order: close the screen if the intent allows it; reset on the
            // favorites page; reset a favorites search and reopen favorites; reset a query,
            // category, brand or job selection; otherwise reset and drop the saved search. Only
            // the first matching branch runs.
            @Override
            public void onClear() {
                needsRefresh = true;
                if (getIntent().getBooleanExtra("ARG_CAN_CLOSE_AFTER_SEARCH_MODE", false)) {
                    onBackPressed();
                } else {
                    if (!UserSession.isRecruiter() && currentPage == 1) {
                        searchModel.reset(true);
                        CandidateStore.savedSearch.clear();
                        onSearchChanged(searchModel);
                    } else if (!UserSession.isRecruiter() && searchModel.isFavoritesSearch()) {
                        searchModel.reset(true);
                        CandidateStore.savedSearch.clear();
                        applySearch(null);
                        showFavorites();
                    } else if (!TextUtils.isEmpty(searchModel.query) || searchModel.category != null || searchModel.hasBrand() || !TextUtils.isEmpty(searchModel.jobSelectionId)) {
                        // A brand search re-enables the floating filter's translation before the
                        // reset.
                        if (searchModel.hasBrand()) setFloatingFilterTranslation(true);
                        searchModel.reset(true);
                        applySearch(null);
                    } else {
                        searchModel.reset(true);
                        CandidateStore.savedSearch.clear();
                        applySearch(null);
                    }
                }
            }
        });
        if (getIntent().hasExtra("ARG_TITLE"))
            searchBar.setSearchText(getIntent().getStringExtra("ARG_TITLE"), false);

        // On any push, the dialogs badge is updated from BadgeStore's cached badges when they
        // exist, without loading them again.
        payloadListener = payload -> {
            if (BadgeStore.getInstance().getBadges() != null)
                setDialogsBadge(BadgeStore.getInstance().getBadges().dialogsCount);
        };
        // Registered once per onCreate and removed in onDestroy with the same instance, so this
        // field must not be reassigned.
        EventBus.getInstance().addPushListener(payloadListener);
        AppLifecycleObserver.addCallback(lifecycleListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeTouchHandler(touchListener);
        EventBus.getInstance().setBadgesListener(null);
        EventBus.getInstance().removePushListener(payloadListener);
        AppLifecycleObserver.removeCallback(lifecycleListener);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!showIntroTutorial()) {
            openPage(currentPage);
            showFiltersTooltip();
        } else {
            showDialogsLayout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationManager.getInstance().removeListener(locationCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager.getInstance().addListener(locationCallback);
        refreshData();

        searchBar.bind(searchModel);
        updateFilters();
        setupTabs();

        // Выбор таба, запрошенного через pendingPage
        if (pendingPage >= 0) {
            selectTab(pendingPage, true);
            pendingPage = -1;
        } else if (currentPage == getVacanciesTabIndex()) {
            selectTab(tabPosition, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("searchSettingsModel", searchModel);
        outState.putInt("currentPage", currentPage);
        outState.putBoolean("showVacanciesOnMap", showVacanciesOnMap);
    }


    /**
     * The app bar's children end up in this order: toolbar, search bar, filter strip, tab strip,
     * and on old devices a shadow. addBottomToolbarContainer relies on this order. The toolbar and
     * search bar get the same LayoutParams object, so scroll flags later set through the toolbar
     * apply to both.
     */
    private void createLayout() {
        // Создаем разметку экрана
        // rootLayout
        rootLayout = new CoordinatorLayout(this);
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // appBarLayout
        appBarLayout = new AppBarLayout(this);

        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getToolbarHeight(this));
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        // toolbar
        toolbar = new Toolbar(this);
        appBarLayout.addView(toolbar, params);

        // searchBar
        searchBar = new SearchBar(this);
        appBarLayout.addView(searchBar, params);

        AppBarLayout.LayoutParams filtersViewParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height));
        filtersViewParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        // FiltersView
        filtersView = new FiltersView(this);
        appBarLayout.addView(filtersView, filtersViewParams);

        // TabLayout
        mainTabLayout = new MainTabLayout(this);
        appBarLayout.addView(mainTabLayout, filtersViewParams);

        // toolbarShadow
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbarShadow = new View(this);
            toolbarShadow.setBackground(ContextCompat.getDrawable(this, R.drawable.toolbar_support_shadow));
            appBarLayout.addView(toolbarShadow, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(4)));
        }

        rootLayout.addView(appBarLayout, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));

        // viewStub
        viewStub = new ViewStub(this);
        // The stub fills the page slot between the app bar and bottom navigation. openPage swaps
        // it out for the first page at the same child index.
        rootLayout.addView(viewStub, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));

        // bottomNavigation
        bottomNavigation = new BottomNavigationView(this);
        rootLayout.addView(bottomNavigation);
        // Each bottom tab opens its page through the role-dependent index. Favorites uses the
        // literal 1.
        bottomNavigation.mainButton.setOnClickListener(new SingleClickListener(v -> openCreateVacancy("main_button")));
        bottomNavigation.vacanciesTab.setOnClickListener(new SingleClickListener(v -> openPage(getVacanciesTabIndex())));
        bottomNavigation.favoritesTab.setOnClickListener(new SingleClickListener(v -> openPage(1)));
        bottomNavigation.responsesTab.setOnClickListener(new SingleClickListener(v -> openPage(getApplicationsTabIndex())));
        bottomNavigation.dialogsTab.setOnClickListener(new SingleClickListener(v -> openPage(getDialogsTabIndex())));
        bottomNavigation.profileTab.setOnClickListener(new SingleClickListener(v -> openPage(getProfileTabIndex())));
        u.n0(bottomNavigation, ViewUtils.dpToPx(4));

        // appBarLayout
        u.n0(appBarLayout, getResources().getDimensionPixelSize(R.dimen.design_appbar_elevation));
    }

    /**
     * Shows the given page in the single page slot. Negative numbers mean vacancies. Pages other
     * than vacancies and the map need a login, and a logged-out user is sent to auth instead. Page
     * views are created once and cached. The toolbar rows, status bar, selected tab and scrolling
     * behaviour are set per page, the old view is swapped out, and lifecycle callbacks fire.
     */
    public void openPage(final int pageNumber) {
        // Example: a candidate calling openPage(-1) renders page 0.
        int pageNumberToRender = pageNumber < 0 ? getVacanciesTabIndex() : pageNumber;
        // For a recruiter, the vacancies page is 1, which also matches the favorites literal. So
        // openPage(1) sends a logged-out recruiter to auth too.
        if (pageNumberToRender == getApplicationsTabIndex() || pageNumberToRender == 1 || pageNumberToRender == getDialogsTabIndex() || pageNumberToRender == getProfileTabIndex()) {
            String src = pageNumberToRender == getApplicationsTabIndex() ? "applications" : null;
            src = pageNumberToRender == 1 ? "Favorites" : src;
            src = pageNumberToRender == getDialogsTabIndex() ? "dialogs" : src;
            src = pageNumberToRender == getProfileTabIndex() ? "profile" : src;
            if (!UserSession.isLoggedIn()) { // Если юзер не зарегистрирован
                openAuth(false, src);
                return;
            }
        }
        // Map mode redirects vacancies to page 6 here, so every later check sees 6.
        if (pageNumberToRender == getVacanciesTabIndex() && showVacanciesOnMap)
            pageNumberToRender = 6;
        currentPage = pageNumberToRender;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LayoutTransition layoutTransition = new LayoutTransition();
            // Transitions take 0 ms when entering or leaving the profile page and 100 ms
            // otherwise.
            layoutTransition.setDuration(currentPage == getProfileTabIndex() || previousPage == getProfileTabIndex() ? 0 : 100);
            appBarLayout.setLayoutTransition(layoutTransition);
        }
        appBarLayout.setExpanded(true, false);
        View newPageView = pageViews.get(pageNumberToRender);
        if (newPageView == null) {
            // A candidate's vacancies page gets no view here. The block below replaces the stored
            // null with the list for the current sort tab.
            if (pageNumberToRender == getVacanciesTabIndex()) {
                if (UserSession.isRecruiter()) newPageView = new RecruiterMainPageView(this);
            } else if (pageNumberToRender == getApplicationsTabIndex()) {
                if (UserSession.isRecruiter()) {
                    newPageView = new RecruiterVacanciesPageView(this);
                } else {
                    newPageView = new InvitesAndResponsesPageView(this);
                }
            } else if (pageNumberToRender == 1) {
                newPageView = new FavoritesPageView(this);
            } else if (pageNumberToRender == getDialogsTabIndex()) {
                newPageView = new DialogsPageView(this);
            } else if (pageNumberToRender == getProfileTabIndex()) {
                if (UserSession.isRecruiter()) {
                    newPageView = new RecruiterProfilePageView(this);
                } else {
                    newPageView = new UserProfilePageView(this);
                }
            } else if (pageNumberToRender == 6) {
                newPageView = new VacanciesOnMapView(this, true);
            }
            pageViews.put(pageNumberToRender, newPageView);
        }
        // The candidate list is taken per sort tab. The visible page is hidden and detached first,
        // because the chosen list may be a different view than last time. Example: tabPosition 1
        // reuses or creates the distance list.
        if (pageNumberToRender == getVacanciesTabIndex() && !UserSession.isRecruiter()) {
            if (getCurrentView() instanceof LifecyclePage)
                ((LifecyclePage) getCurrentView()).onHide();
            rootLayout.removeView(currentPageView);
            newPageView = topCategoryViews.get(Math.max(tabPosition, 0));
            if (newPageView == null) {
                newPageView = new VacanciesPageView(this);
                ((VacanciesPageView) newPageView).setRecycledViewPoolForTopCategories(recycledViewPool);
                topCategoryViews.put(Math.max(tabPosition, 0), newPageView);
            }
            pageViews.put(pageNumberToRender, newPageView);
        }
        // The previous page gets onHide only when the page really changes.
        if (previousPage != -1 && previousPage != currentPage &&
                pageViews.get(previousPage) instanceof LifecyclePage)
            ((LifecyclePage) pageViews.get(previousPage)).onHide();

        currentPageView = newPageView;


        // Default colour. The vacancies and map branches below turn it purple.
        WindowUtils.setStatusBarColor(getWindow(), R.color.colorPrimaryDark);
        // Настройка тулбара, в зависимости от страницы
        if (pageNumberToRender == getVacanciesTabIndex()) {
            AnalyticsTracker2.trackTabOpened(false, true, false, false);

            // Coming back from the map to the list shows the filter strip again.
            if (!showVacanciesOnMap && !UserSession.isRecruiter() && previousPage == 6) {
                showFiltersView();
            }

            bottomNavigation.setSelected(bottomNavigation.vacanciesTab);
            if (!showVacanciesOnMap) {
                showSearchLayout();
                setupTabs();
                selectTab(tabPosition, false);
                // The first visit runs the intent-driven search. Later visits search again only
                // when the current location differs from LocationCache.lastLatLng, which is then
                // updated.
                if (!searchStarted) {
                    searchFromIntent();
                } else {
                    LatLng currentPoint = LocationCache.getCurrentLatLng();
                    if (currentPoint != null && !currentPoint.equals(LocationCache.lastLatLng) && LocationCache.hasCurrentLocation()) {
                        this.searchModel.setLocation(currentPoint, LocationCache.getRegion(), LocationCache.getAddress());
                        LocationCache.lastLatLng = currentPoint;
                        applySearch(null);
                    }
                }
            }

            WindowUtils.setStatusBarColor(getWindow(), R.color.toolbar_fiolet);
        } else if (pageNumberToRender == getApplicationsTabIndex()) {
            AnalyticsTracker2.trackTabOpened(true, false, false, false);
            filtersView.setVisibility(View.GONE);
            bottomNavigation.setSelected(bottomNavigation.responsesTab);
        } else if (pageNumberToRender == 1) {
            filtersView.setVisibility(View.GONE);
            bottomNavigation.setSelected(bottomNavigation.favoritesTab);
        } else if (pageNumberToRender == getDialogsTabIndex()) {
            AnalyticsTracker2.trackTabOpened(false, false, true, false);
            setTitle(R.string.title_dialogs);
            showDialogsLayout();
            bottomNavigation.setSelected(bottomNavigation.dialogsTab);
        } else if (pageNumberToRender == getProfileTabIndex()) {
            AnalyticsTracker2.trackTabOpened(false, false, false, true);
            hideToolbarElements();
            bottomNavigation.setSelected(bottomNavigation.profileTab);
        } else if (pageNumberToRender == 6 || showVacanciesOnMap) {
            // The search rows are rebuilt only when coming from another page, not when switching
            // from the list. Switching from the list shows the filter strip and reloads the map
            // with the current model.
            if (previousPage != getVacanciesTabIndex()) {
                showSearchLayout();
                filtersView.setVisibility(View.VISIBLE);
                mainTabLayout.setVisibility(View.GONE);
            }
            bottomNavigation.setSelected(bottomNavigation.vacanciesTab);
            if (pageNumberToRender == 6 && showVacanciesOnMap && previousPage == getVacanciesTabIndex()) {
                showFiltersView();
                updateVacanciesOnMap();
            }
            WindowUtils.setStatusBarColor(getWindow(), R.color.toolbar_fiolet);
        }

        // The new page takes the same child index as whatever held the slot. Example: children
        // appBar 0, stub 1, bottomNav 2 put the first page at 1. If the old view is no longer
        // attached, the index is -1, addView appends at the end, and bringToFront keeps bottom
        // navigation last.
        int oldViewIndex = rootLayout.indexOfChild(viewStub);
        if (oldViewIndex == -1) {
            oldViewIndex = rootLayout.indexOfChild(pageViews.get(previousPage));
            rootLayout.removeView(pageViews.get(previousPage));
        } else rootLayout.removeView(viewStub);
        if (currentPageView.getParent() == null) rootLayout.addView(currentPageView, oldViewIndex);
        bottomNavigation.bringToFront();


        ((CoordinatorLayout.LayoutParams) currentPageView.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        // Bottom navigation hides on scroll only on the vacancies, applications and favorites
        // pages.
        setBottomNavigationBehavior(pageNumberToRender == getVacanciesTabIndex() || pageNumberToRender == getApplicationsTabIndex() || pageNumberToRender == 1);

        if (getCurrentView() instanceof LifecyclePage) {
            ((LifecyclePage) getCurrentView()).onShow();
        }

        if (getCurrentView() instanceof LifecycleListener) {
            pageLifecycleListeners.add((LifecycleListener) getCurrentView());
        }
        // Recorded last, so the next call can compare against and remove this page.
        previousPage = currentPage;
    }

    /* Tutorial */
    private boolean showIntroTutorial() {
        // Only logged-in recruiters can see the intro. Its result comes from builder.show().
        if (!UserSession.isLoggedIn()) {
            return false;
        }
        if (UserSession.isRecruiter()) {
            WindowUtils.setStatusBarColor(getWindow(), R.color.toolbar_fiolet);

            IntroShowcase builder = bottomNavigation.createIntroShowcase(this, UserSession.isRecruiter());
            builder
                    .setOnSlideListener((view, position, finished) -> {
                        // On the final slide a preference records that the intro was seen, and the
                        // page chosen in onCreate opens. Every slide change is tracked with a
                        // 1-based slide number.
                        if (finished) {
                            App.getPreferences().putBoolean("IS_RECRUITER_SHOWED_INTRO", true);
                            openPage(currentPage);
                            showFiltersTooltip();
                        }
                        ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().track(UserSession.isRecruiter() ? "R: Tutorial View" : "C: Tutorial View", new JSONObject().put("slides viewed", position + 1)));
                    });
            WindowUtils.setStatusBarColor(getWindow(), currentPage == getVacanciesTabIndex() || currentPage == 6 ? R.color.toolbar_fiolet : R.color.colorPrimaryDark);
            return builder.show();
        } else {
            return false;
        }
    }

    /**
     * Enabled means the toolbar scrolls, re-enters and snaps, bottom navigation moves with
     * scrolling, and the page has no bottom padding. Disabled pins the toolbar with flags 0, stops
     * translation, and pads the page by the navigation height. The current page becomes the
     * behaviour's scroll listener only when it implements the listener.
     */
    public void setBottomNavigationBehavior(boolean enabled) {
        AppBarLayout.LayoutParams layoutParams = ((AppBarLayout.LayoutParams) toolbar.getLayoutParams());
        layoutParams.setScrollFlags(enabled ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP : 0);
        toolbar.setLayoutParams(layoutParams);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomNavigation.getLayoutParams();
        BottomNavigationViewBehavior behavior = (BottomNavigationViewBehavior) params.getBehavior();
        if (behavior != null) {
            behavior.setBehaviorTranslationEnabled(bottomNavigation, enabled);
        }
        bottomNavigation.setLayoutParams(params);

        if (currentPageView != null) {
            currentPageView.setPadding(0, 0, 0, enabled ? 0 : getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height));
        }

        if (behavior != null) {
            if (currentPageView instanceof BottomNavigationViewBehavior.ScrollListener)
                behavior.setOnScrollListener((BottomNavigationViewBehavior.ScrollListener) currentPageView);
            else behavior.setOnScrollListener(null);
        }
    }

    /**
     * Candidates only. The tooltip is built once per activity. It is shown and the touch handler
     * registered only when the preference says it has never been shown.
     */
    private void showFiltersTooltip() {
        if (UserSession.isRecruiter()) {
            return;
        }

        if (tooltip == null) {
            tooltip = DialogUtils.createTooltip(filtersView.mapButton, getString(R.string.tooltip_candidate_map));
            if (!App.getPreferences().getBoolean("SHOWN_TOOLTIP_ABOUT_VACANCIES_ON_MAP", false)) {
                tooltip.show();
                App.getPreferences().putBoolean("SHOWN_TOOLTIP_ABOUT_VACANCIES_ON_MAP", true);
                addTouchHandler(touchListener);
            }
        }
    }

    /**
     * Only runs on the vacancies page. The intent's extras are checked in this order: a search
     * model with valid coordinates, a query, a saved-search id, a job-selection id, and otherwise
     * the location-based runnable. The intent does not change, so a rerun after a long background
     * repeats the same search.
     */
    public void searchFromIntent() {
        if (currentPage != getVacanciesTabIndex()) {
            return;
        }
        searchStarted = true;
        // The fallback search asks for a location when none is known. Otherwise, when a current
        // location exists, it searches right away.
        Runnable search = () -> {
            if (UserSession.isRecruiter()) {
                if (!LocationCache.hasCurrentLocation()) {
                    openLocationPicker(SearchModel.getSource(searchModel));
                } else {
                    applySearch(null);
                }
            } else {
                // With a saved location, a candidate whose location is off may first get the
                // permission dialog. If the dialog is shown, the search stops here.
                if (LocationCache.hasSavedLocation()) { // Если координаты и адрес Соискателя уже существуют
                    if (!LocationCache.hasCurrentLocation() && !DeviceUtils.isLocationEnabled(this)) {
                        // locationRequested records whether the dialog went up.
                        // onLocationAvailabilityChanged later runs applySearch once availability
                        // is reported off.
                        locationRequested = !UserSession.isRecruiter() && DialogUtils.requestLocationPermission(this);
                        if (locationRequested) return;
                    }
                    openLocationPicker(SearchModel.getSource(searchModel));
                } else if (!LocationCache.hasCurrentLocation()) {
                    // Сохранённого местоположения нет
                    if (!DeviceUtils.isLocationEnabled(this)) {
                        locationRequested = !UserSession.isRecruiter() && DialogUtils.requestLocationPermission(this);
                        if (locationRequested) return;
                    }
                    // No saved or current location: the picker opens in current-location mode.
                    LocationCache.setUseCurrentLocation(true);
                    openLocationPicker(SearchModel.getSource(searchModel));
                } else {
                    applySearch(null);
                }
            }
        };
        // Обработка интента
        if (getIntent().hasExtra("ARG_SEARCH_MODEL")) {
            SearchModel searchModel = getIntent().getParcelableExtra("ARG_SEARCH_MODEL");

            this.searchModel = searchModel;
            if (this.searchModel != null) {
                searchBar.setSearchText(searchModel.getSearchTitle(), true);
                if (searchModel.category != null) {
                    String categoryUiId = searchModel.category.getUiId();
                    String categoryId = searchModel.category.getId();
                    // The title first shows the model's own text. The category name is loaded
                    // asynchronously and replaces it once it arrives.
                    if (!TextUtils.isEmpty(categoryUiId) || !TextUtils.isEmpty(categoryId)) {
                        CategoryLoader loader = new CategoryLoader();
                        loader.load(this, categoryUiId, categoryId, category -> {
                            if (category != null) {
                                searchBar.setSearchText(category.getName(), false);
                            }
                        });
                    }
                }
                // Valid coordinates run the search immediately and resolve an address only when
                // the model has no location title. Without coordinates, the code falls through to
                // the other extras.
                if (searchModel.latLng != null && LocationUtils.isValid(searchModel.latLng.latitude, searchModel.latLng.longitude)) {
                    this.currentLatLng = searchModel.latLng;
                    applySearch(null);

                    if (TextUtils.isEmpty(SearchModel.getLocationTitle(this.searchModel))) this.resolveAddress(false);
                    return;
                }
            }
        }
        if (getIntent().hasExtra("ARG_SEARCH_QUERY")) {
            // Query searches use tab 2, the "fresh" sort.
            tabPosition = 2;
            searchBar.search(getIntent().getStringExtra("ARG_SEARCH_QUERY"), "query"); // Обычный поиск
            return;
        }
        if (getIntent().hasExtra("ARG_SAVED_SEARCH_ID")) {
            tabPosition = 2;
            SavedSearchLoader loader = new SavedSearchLoader();
            // On success, the loaded saved search becomes the model for both this screen and
            // CandidateStore.savedSearch. Its open source is set to "push" or "deeplink". The
            // fallback runnable is handed to the loader too.
            loader.load(this, getIntent().getStringExtra("ARG_SAVED_SEARCH_ID"), savedSearch -> {
                this.searchModel = CandidateStore.savedSearch.model = SearchModel.fromSavedSearch(savedSearch.params, savedSearch.title);
                this.searchModel.openSource = getIntent().getBooleanExtra("NOTIFICATION_OPEN_FROM_PUSH", false) ? "push" : "deeplink";
                applySearch(this.searchModel.query);
            }, search);
            return;
        }
        if (getIntent().hasExtra("ARG_JOB_SELECTION_ID")) {
            // The selection id goes into both the model and JobSelectionStore, and the relevance
            // tab is used.
            this.searchModel.jobSelectionId = JobSelectionStore.getInstance().jobSelectionId = getIntent().getStringExtra("ARG_JOB_SELECTION_ID");
            this.searchModel.analyticsSource = getIntent().getStringExtra("ARG_SOURCE_FOR_ANL");

            tabPosition = 0;
            applySearch(this.searchModel.query);
            ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().track("C: Open Job Selection", new JSONObject().put("jobSelectionId", searchModel.jobSelectionId).put("src", searchModel.analyticsSource)));
            return;
        }
        search.run();
    }

    /**
     * Central search entry. A given query replaces the model's query. A missing location is filled
     * from LocationCache. The call stops early when the model equals
     * CandidateStore.lastSearchModel, so calling it twice without changes searches once. Otherwise
     * the model goes to the page, search bar, filters and tabs, and its clone becomes the
     * comparison point for the next call.
     */
    public void applySearch(String query) {
        SearchModel lastSearchModel;
        if (this.searchModel == null) this.searchModel = new SearchModel();
        if (query != null) this.searchModel.query = query;

        if (this.searchModel.latLng == null)
            this.searchModel.setLocation(LocationCache.getLatLng(), LocationCache.getRegion(), LocationCache.getAddress());

        // проверяем, не пытаемся ли мы на экране вакансий тыкнуть тот же поиск, что уже произведен
        if (this.searchModel.equals(CandidateStore.lastSearchModel)) return;
        lastSearchModel = CandidateStore.lastSearchModel;
        // The location is saved on the first search, or when it differs from the last one
        // searched.
        if (lastSearchModel == null || !this.searchModel.isSameLocation(lastSearchModel)) {
            if (searchModel != null && searchModel.latLng != null) {
                LocationCache.saveLocation(this.searchModel.latLng.latitude, this.searchModel.latLng.longitude, this.searchModel.region, this.searchModel.address);
            }
        }
        if (getCurrentView() instanceof SearchAwarePage) {
            ((SearchAwarePage) getCurrentView()).updateSearchModel(this.searchModel);
        }
        this.searchBar.bind(this.searchModel);
        updateFilters();

        CandidateStore.setLatLng(this.searchModel.latLng);

        // Negative tab positions are raised to 0.
        int tab = Math.max(0, tabPosition);
        if (UserSession.isRecruiter()) {
            updateCurrentPageSearch(searchModel);
            selectTab(tab, false);
        } else {
            // A logged-in candidate's text search over favorites is forced onto tab 2.
            if (SearchModel.isTextSearch(this.searchModel) && UserSession.isLoggedIn() && this.searchModel.isFavoritesSearch()) {
                tab = tabPosition = 2;
            }
            setupTabs();
            selectTab(tab, true);
            if (showVacanciesOnMap)
                updateCurrentPageSearch(searchModel);
        }
        CandidateStore.lastSearchModel = searchModel.clone();
    }

    @Override
    public void selectTab(int tabPosition, boolean triggerEvent) {
        mainTabLayout.selectTab(tabPosition, triggerEvent);
        filtersView.updateTabs(searchModel);
    }

    @Override
    public int getCurrentTab() {
        return tabPosition;
    }

    @Override
    public void onSearchChanged(SearchModel searchModel) {
        setToolbarScrollable(false, true);

        openPage(getVacanciesTabIndex());
        if (searchModel != null) {
            tabPosition = 0;
            if (!UserSession.isRecruiter()) searchModel.copyFiltersFrom(this.searchModel); // копируем необходимые поля из текущей модели
            this.searchModel = searchModel;

            searchBar.setSearchText(searchModel.getSearchTitle(), searchModel.category == null);
            applySearch(null);
        }
    }

    @Override
    public void onCategorySelected(Category category, String name) {
        searchBar.setSearchText(name, false);
        if (this.searchModel == null) this.searchModel = new SearchModel();

        // A copy made before any change. The branches below decide based on it, not on
        // CandidateStore.lastSearchModel.
        SearchModel lastSearchModel = this.searchModel.clone();
        this.searchModel.query = null;
        this.searchModel.category = category;
        if (category.isAnyLocation()) {
            this.searchModel.anyLocation = true;
            this.searchModel.previousDistance = this.searchModel.distance;
            this.searchModel.distance = 2000; // max distance
        } else if ((lastSearchModel.anyLocation == null || !lastSearchModel.anyLocation) && (lastSearchModel.category == null || !lastSearchModel.category.isAnyLocation())) {
            applySearch(null);
            AnalyticsTracker2.trackCategoryClick(category, name, SearchModel.getSource(this.searchModel));
            return;
        } else {
            this.searchModel.anyLocation = null;
            this.searchModel.distance = 15;
            this.searchModel.copyFiltersFrom(lastSearchModel);
        }
        applySearch(null);
        AnalyticsTracker2.trackCategoryClick(category, name, SearchModel.getSource(this.searchModel));
    }

    @Override
    public void onCategoriesRequested() {
        AnalyticsTracker2.trackCategoriesClick(null, SearchModel.getSource(this.searchModel));
        this.searchBar.showCategories();
    }

    @Override
    public void onBrandSelected(BrandBlock brand) {
        setToolbarScrollable(true, true);
        searchBar.setSearchText(brand.title, false);
        if (this.searchModel == null) this.searchModel = new SearchModel();
        this.searchModel.brandId = brand.brandId;
        this.searchModel.brandQuery = brand.brandQuery;
        applySearch(null);
        AnalyticsTracker2.trackBrandClick(brand);
    }

    @Override
    public void onLocationChanged(LatLng point) {
        super.onLocationChanged(point);
        if (getCurrentView() instanceof LocationAwarePage) {
            ((LocationAwarePage) getCurrentView()).onLocationChanged(point);
        }
        updateSearchLocation();
    }

    @Override
    public void onLocationPicked(LatLng point) {
        super.onLocationPicked(point);
        updateSearchLocation();
    }

    @Override
    public void onAddressResolved(String country, String city2, String address) {
        super.onAddressResolved(country, city2, address);
        if (getCurrentView() instanceof LocationAwarePage)
            ((LocationAwarePage) getCurrentView()).onAddressResolved(country, city2, address);
        if (this.searchModel == null)
            this.searchModel = new SearchModel();
        String location = TextUtils.isEmpty(address) ? city2
                : StringUtils.join(", ", city2, address);
        String city = TextUtils.isEmpty(city2) ? country : location;
        this.searchModel.setLocation(this.currentLatLng, country, location);
        searchBar.bind(this.searchModel);

        updateFilters();

        if (this.currentLatLng != null)
            LocationCache.saveLocation(this.currentLatLng.latitude, this.currentLatLng.longitude, city, location);
        if (getCurrentView() instanceof SearchAwarePage)
            ((SearchAwarePage) getCurrentView()).updateSearchModel(this.searchModel);
    }

    @Override
    public void onLocationAvailabilityChanged(boolean enabled) {
        super.onLocationAvailabilityChanged(enabled);
        if (this.locationRequested && !enabled ||
                (!this.locationRequested && !enabled))
            applySearch(null);
    }

    /**
     * The search bar replaces the toolbar. Candidates see the filter strip, and neither role sees
     * the tab strip.
     */
    void showSearchLayout() {
        if (UserSession.isRecruiter()) {
            mainTabLayout.setVisibility(View.GONE);
            filtersView.setVisibility(View.GONE);
        } else {
            mainTabLayout.setVisibility(View.GONE);
            filtersView.setVisibility(View.VISIBLE);
        }
        ViewUtils.setVisibility(toolbar, View.GONE);
        ViewUtils.setVisibility(searchBar, View.VISIBLE);
        setToolbarShadowVisible(true);
    }

    /**
     * Plain titled toolbar with every search row hidden.
     */
    void showDialogsLayout() {
        ViewUtils.setVisibility(toolbar, View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        filtersView.setVisibility(View.GONE);
        ViewUtils.setVisibility(mainTabLayout, View.GONE);
        setToolbarShadowVisible(true);
    }

    /**
     * Only for candidates on the vacancies page. The three sort tabs are installed starting at
     * position 1, then showSearchLayout hides the tab strip again. On this page, sorting is
     * changed through filtersView, whose onTabClick calls selectTab.
     */
    private void setupTabs() {
        if (UserSession.isRecruiter() || currentPage != getVacanciesTabIndex()) return;
        showTabs(false, true, 1, new TabLayout.d() {

            @Override
            public void a(TabLayout.g_2 tab) {
                tabPosition = tab.f();
                applySearch();
            }

            @Override
            public void c(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                tabPosition = tab.f();
                applySearch();
            }

            // Maps the tab to a sort, stores the tab in CandidateStore, and reopens vacancies so
            // the list for that tab is attached. The model then goes straight to that page. This
            // bypasses the activity's applySearch, so the lastSearchModel check is skipped, and
            // the tab is reselected with triggerEvent false.
            private void applySearch() {
                if (searchModel == null) searchModel = new SearchModel();
                SearchModel model = searchModel;

                if (tabPosition == 0)
                    model.sort = null;
                else if (tabPosition == 1)
                    model.sort = "distance";
                else if (tabPosition == 2)
                    model.sort = "fresh";
                CandidateStore.tabPosition = tabPosition;
                filtersView.updateTabs(model);

                openPage(getVacanciesTabIndex());
                updateCurrentPageSearch(model);
                setupTabs();
                selectTab(tabPosition, false);
                AnalyticsTracker2.searchSourceTracker.track(SearchModel.getSource(model));
            }
        }, getString(R.string.tab_relevant_vacancy), getString(R.string.tab_remoteness_vacancy), getString(R.string.tab_on_novelty_vacancy));
        showSearchLayout();
    }

    /**
     * Index 3 puts the container after the filter strip and before the tab strip. The parent check
     * keeps it from being added twice.
     */
    public void addBottomToolbarContainer(View containerLayout) {
        if (containerLayout.getParent() == null) appBarLayout.addView(containerLayout, 3);
    }

    public void removeFromBottomToolbarContainer(View containerLayout) {
        appBarLayout.removeView(containerLayout);
    }

    /**
     * Pages that do not handle search ignore the model.
     */
    private void updateCurrentPageSearch(SearchModel searchModel) {
        if (currentPageView instanceof SearchAwarePage) {
            ((SearchAwarePage) currentPageView).applySearch(searchModel);
        }
    }

    /**
     * Builds the location from the base class's coordinates, region, city and street, and marks it
     * as user-chosen before searching.
     */
    private void updateSearchLocation() {
        if (searchModel == null) searchModel = new SearchModel();
        searchModel.locationFromUser = true;
        searchModel.setLocation(currentLatLng, addressRegion, StringUtils.join(", ", addressCity, addressStreet));
        applySearch(null);
    }

    public void setFloatingFilterTranslation(boolean translate) {
        if (currentPageView instanceof VacanciesPageView)
            ((VacanciesPageView) currentPageView).setFloatingFilterBehaviorTranslationEnabled(translate);
    }

    /**
     * For recruiters the children are re-added in the order 2, 0, 3, 4, 5, and child 1 is left
     * out. Example: [c0,c1,c2,c3,c4,c5] becomes [c2,c0,c3,c4,c5]. onCreate calls this before
     * anything relies on the order.
     */
    private void updateBottomNavigation() {
        if (UserSession.isRecruiter()) {
            //Reorder tabs
            View first = bottomNavigation.getChildAt(2);
            View second = bottomNavigation.getChildAt(0);
            View third = bottomNavigation.getChildAt(3);
            View forth = bottomNavigation.getChildAt(4);
            View fifth = bottomNavigation.getChildAt(5);
            bottomNavigation.removeAllViews();
            View[] children = new View[]{first, second, third, forth, fifth};
            for (View view : children) {
                bottomNavigation.addView(view);
            }
        }

        bottomNavigation.favoritesTab.setVisibility(UserSession.isRecruiter() ? View.GONE : View.VISIBLE);
        bottomNavigation.mainButton.setVisibility(UserSession.isRecruiter() ? View.VISIBLE : View.GONE);
        // The responses tab is relabelled as the vacancies list for recruiters, matching their
        // page 0.
        bottomNavigation.responsesTab.setText(UserSession.isRecruiter() ? R.string.title_vacancies : R.string.tab_responses_to_vacancies);
    }

    private void showFiltersView() {
        mainTabLayout.setVisibility(View.GONE);
        filtersView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFavorites() {
        setToolbarScrollable(false, true);
        openPage(1);
        selectTab(0, true);
    }

    @Override
    public void openCreateVacancy(String srcAnl) {
        if (UserSession.isLoggedIn()) {
            startActivityForResult(new Intent(App.getContext(), VacancyAddActivity.class)
                    .putExtra("EXTRA_FROM_REGISTRATION", false).putExtra("EXTRA_SRC_ANL", srcAnl), 1);
        } else {
            openAuth(false, "create_vacancy_button");
        }
    }
}
