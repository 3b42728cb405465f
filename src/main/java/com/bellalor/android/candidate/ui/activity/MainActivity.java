package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.android.R;
import com.bellalor.android.candidate.ui.view.CandidateBottomNavigationView;
import com.bellalor.android.candidate.ui.view.InvitesAndResponsesPageView;
import com.bellalor.android.candidate.ui.view.VacanciesFavoritePageView;
import com.bellalor.android.candidate.ui.view.VacanciesPageView;
import com.bellalor.android.candidate.ui.userProfile.presentation.view.UserProfilePageView;
import com.bellalor.android.chat.ui.view.DialogsPageView;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.model.response.BrandBlock;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.BaseBottomNavigationView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.callback.ActivityLifecycleListener;
import app.candidate.ui.TaskState;
import app.popup.PopupChain;
import app.dialog.flow.CandidateViewsController;
import app.callback.FlagProvider;
import app.callback.MapCallbacks;
import app.callback.ScreenCallbacks;
import app.callback.SearchScreenView;
import contracts.BackPressHandler;
import contracts.LocationConsumer;
import contracts.MapPage;
import contracts.NavigationTab;
import maps.wrapper.LatLng;

/**
 * Candidate home. The bottom bar switches between the pages: 0 vacancy feed, 1 favorites and
 * searches, 2 invites and responses, 3 dialogs, 4 the candidate's profile. Extras: ARG_PAGE, ARG_TAB_POSITION (tab
 * inside the page), ARG_SEARCH_MODEL, ARG_SAVED_SEARCH_ID, ARG_JOB_SELECTION_ID with
 * ARG_SOURCE_FOR_ANL, ARG_CAN_CLOSE_AFTER_SEARCH_MODE, EXTRA_OPEN_FROM, EXTRA_OPEN_VK_CONNECT and
 * ARG_SHOW_PROFILE_VIEWS.
 */
public class MainActivity extends BaseActivity implements SearchScreenView {

    private CoordinatorLayout root;
    private CandidateBottomNavigationView bottomNavigationView;
    private final SparseArray<View> pages = new SparseArray<>();
    private final SparseArray<AppBarLayout> appBars = new SparseArray<>();
    private View currentView;
    private AppBarLayout currentAppBar;
    private int currentPage = -1;
    private int tabPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_main);
        root = findViewById(R.id.home_root);
        bottomNavigationView = new CandidateBottomNavigationView(this);
        root.addView(bottomNavigationView);
        for (int i = 0; i < bottomNavigationView.getChildCount(); i++) {
            final int page = i;
            bottomNavigationView.getChildAt(i).setOnClickListener(v -> onTabClick(page));
        }

        final Intent intent = getIntent();
        tabPosition = intent.getIntExtra("ARG_TAB_POSITION", 0);
        final SearchSettingsModel searchModel = intent.getParcelableExtra("ARG_SEARCH_MODEL");
        final String savedSearchId = intent.getStringExtra("ARG_SAVED_SEARCH_ID");
        final String jobSelectionId = intent.getStringExtra("ARG_JOB_SELECTION_ID");
        if (searchModel != null || savedSearchId != null || jobSelectionId != null) {
            final VacanciesPageView feed = (VacanciesPageView) createPage(0);
            feed.setupFromParams(searchModel != null ? searchModel : new SearchSettingsModel(),
                    "push".equals(intent.getStringExtra("EXTRA_OPEN_FROM")), null, savedSearchId,
                    jobSelectionId, intent.getStringExtra("ARG_SOURCE_FOR_ANL"));
        }
        openPage(intent.getIntExtra("ARG_PAGE", 0));
        updateNavigation();

        if (UserSession.isLoggedIn()) {
            // a pop-up pauses the queue once done or once it has opened its screen: the queue goes on while the home is in front
            final PopupChain popups = new PopupChain(this);
            popups.getQueueState().observe(this, state -> {
                if (state == TaskState.WAITING) popups.showNext();
            });
            popups.showPopUp();
        }

        if (intent.getBooleanExtra("ARG_SHOW_PROFILE_VIEWS", false)) {
            new CandidateViewsController(this, new CandidateViewsController.ChoiceListener() {
                @Override
                public void onConfirm() {
                    applySettings(null);
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }

        if (intent.getBooleanExtra("EXTRA_OPEN_VK_CONNECT", false)) {
            App.getInstance().getNavigator().openTorvaVia(this, VacancyActionContext.COMMON, false, false, null, intent.getStringExtra("EXTRA_OPEN_FROM"));
        }
    }

    private View createPage(int page) {
        View view = pages.get(page);
        if (view != null) {
            return view;
        }
        AppBarLayout appBar;
        if (page == 0) {
            VacanciesPageView feed = new VacanciesPageView(this);
            appBar = feed.getAppBarLayout();
            view = feed;
        } else if (page == 1) {
            VacanciesFavoritePageView favorites = new VacanciesFavoritePageView(this);
            appBar = favorites.getAppBarLayout();
            view = favorites;
        } else if (page == 2) {
            InvitesAndResponsesPageView responses = new InvitesAndResponsesPageView(this);
            appBar = responses.getAppBarLayout();
            view = responses;
        } else if (page == 3) {
            DialogsPageView dialogs = new DialogsPageView(this);
            appBar = dialogs.getAppBarLayout();
            view = dialogs;
        } else {
            view = new UserProfilePageView(this);
            appBar = null;
        }
        if (view instanceof ActivityLifecycleListener) {
            activityResultListeners.add((ActivityLifecycleListener) view);
        }
        pages.put(page, view);
        appBars.put(page, appBar);
        return view;
    }

    private void onTabClick(int page) {
        if (page == currentPage && currentView instanceof ScreenCallbacks) {
            ((ScreenCallbacks) currentView).onCancelled();
            return;
        }
        openPage(page);
    }

    private void openPage(int page) {
        if (page < 0 || page > 4) {
            page = 0;
        }
        show(createPage(page), appBars.get(page));
        currentPage = page;
        bottomNavigationView.setSelected(bottomNavigationView.getChildAt(page));
    }

    /**
     * Puts the view (a page, or a view standing in for it) and its app bar into the screen in
     * place of the current ones. The hidden page hears onShown, the shown one onTimeout.
     */
    private void show(View view, AppBarLayout appBar) {
        if (currentView == view) {
            return;
        }
        if (currentView != null) {
            if (currentView instanceof ScreenCallbacks) {
                ((ScreenCallbacks) currentView).onShown();
            }
            if (currentView instanceof NavigationTab) {
                ((NavigationTab) currentView).onHide();
            }
            root.removeView(currentView);
        }
        if (currentAppBar != null && currentAppBar != appBar) {
            root.removeView(currentAppBar);
        }
        if (appBar != null && appBar.getParent() == null) {
            root.addView(appBar, 0);
        }
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottomNavigationHeight);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view, appBar != null ? 1 : 0, lp);
        currentView = view;
        currentAppBar = appBar;
        if (view instanceof ScreenCallbacks) {
            ((ScreenCallbacks) view).onTimeout();
        }
        if (view instanceof NavigationTab) {
            ((NavigationTab) view).onShow();
        }
    }

    /**
     * The shown page, or the view standing in for it (the feed's map), hears the back press first.
     */
    @Override
    public void onBackPressed() {
        if (currentView instanceof BackPressHandler && ((BackPressHandler) currentView).onBackPressed()) {
            return;
        }
        if (currentView instanceof FlagProvider && ((FlagProvider) currentView).canShowPopup()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A device location fix goes on to the shown view when it follows the location (the map).
     */
    @Override
    public void onLocationPicked(LatLng latLng) {
        super.onLocationPicked(latLng);
        if (currentView instanceof LocationConsumer) {
            ((LocationConsumer) currentView).onMyLocationChanged(latLng);
        }
        if (currentView instanceof MapCallbacks) {
            ((MapCallbacks) currentView).onLocationPicked(latLng);
        }
    }

    /** The address of a location fix goes on to the shown page that searches by it (the feed). */
    @Override
    public void showAddress(String street, String building, String city) {
        if (currentView instanceof MapCallbacks) {
            ((MapCallbacks) currentView).showAddress(street, building, city);
        }
    }

    /**
     * A point picked on the map goes on to the shown page that searches by it (the feed); a metro
     * choice brings no point and goes on as its stations (showMetroStations).
     */
    @Override
    public void moveCamera(LatLng latLng) {
        if (latLng != null && currentView instanceof MapCallbacks) {
            ((MapCallbacks) currentView).moveCamera(latLng);
        }
    }

    /** Metro stations picked on the map go on to the shown page that searches by them (the feed). */
    @Override
    public void showMetroStations(ArrayList<MetroStation> metroStations) {
        if (currentView instanceof MapCallbacks) {
            ((MapCallbacks) currentView).showMetroStations(metroStations);
        }
    }

    // The shown view that holds a map view gets the lifecycle that its map view needs; its
    // resume and pause come with onShow and onHide as well.

    @Override
    protected void onStart() {
        super.onStart();
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onResume();
        }
    }

    @Override
    protected void onPause() {
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentView instanceof MapPage) {
            ((MapPage) currentView).onSaveInstanceState(outState);
        }
    }

    @Override
    public BaseBottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    /**
     * Shows the view in place of the page's own view, keeping the page's app bar (the feed's map).
     */
    @Override
    public void attachView(View view, int position) {
        show(view, appBars.get(position));
        currentPage = position;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public int getSelectedTab() {
        return tabPosition;
    }

    /**
     * Takes the count of new dialogs for the dialogs tab badge.
     */
    @Override
    public void setSelectedTab(int selectedTab) {
        bottomNavigationView.setBadgeCountForDialogsTab(selectedTab);
    }

    @Override
    public void setTabPosition(int position) {
        show(createPage(position), appBars.get(position));
        currentPage = position;
    }

    @Override
    public void updateNavigation() {
        bottomNavigationView.setBadgeCountForDialogsTab(AppBadges.getInstance().getBadges().messagesNew);
        bottomNavigationView.setBadgeCountForVacanciesTab(AppBadges.getInstance().getBadges().newApplications);
    }

    /**
     * Opens the feed; a non-null model replaces its search settings. When the screen was opened
     * only to pick the search (ARG_CAN_CLOSE_AFTER_SEARCH_MODE), the model is returned instead.
     */
    @Override
    public void applySettings(SearchSettingsModel settingsModel) {
        if (settingsModel != null && getIntent().getBooleanExtra("ARG_CAN_CLOSE_AFTER_SEARCH_MODE", false)) {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_SEARCH_MODEL", settingsModel));
            finish();
            return;
        }
        openPage(0);
        if (settingsModel != null) {
            ((VacanciesPageView) pages.get(0)).applySettingsFromParent(settingsModel);
        }
    }

    @Override
    public void onBack() {
        openPage(0);
    }

    @Override
    public void onLoadingChanged() {
        if (currentAppBar != null) {
            currentAppBar.setExpanded(true, true);
        }
    }

    /**
     * A brand block opens a feed of the brand's vacancies in place of the current feed.
     */
    @Override
    public void showBrand(BrandBlock brand) {
        View old = pages.get(0);
        if (old != null) {
            if (currentView == old) {
                root.removeView(old);
                currentView = null;
            }
            activityResultListeners.remove(old);
            pages.remove(0);
            root.removeView(appBars.get(0));
            appBars.remove(0);
        }
        final VacanciesPageView feed = (VacanciesPageView) createPage(0);
        feed.setupFromParams(new SearchSettingsModel(), false, brand, null, null, null);
        currentPage = -1;
        openPage(0);
    }

    /**
     * Takes the count of new responses for the responses tab badge.
     */
    @Override
    public void showTab(int tabId) {
        bottomNavigationView.setBadgeCountForVacanciesTab(tabId);
    }
}
