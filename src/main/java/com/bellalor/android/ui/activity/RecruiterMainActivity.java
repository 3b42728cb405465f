/*
 * Hosts four pages in one CoordinatorLayout and switches them from a bottom bar whose child index
 * i maps to page i + 1. createPage builds each page once and caches it with its app bar, openPage
 * clamps the page number and marks the tab, and show swaps the view and app bar on screen while
 * sending ScreenCallbacks events. Any result from a screen launched through resultLauncher
 * refreshes the shown page, and a queue of home pop-ups starts once the first page is up.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.android.R;
import com.bellalor.android.chat.ui.view.DialogsPageView;
import com.bellalor.android.recruter.ui.activity.VacancyEditActivity;
import com.bellalor.android.recruter.ui.view.RecruiterProfilePageView;
import com.bellalor.android.recruter.ui.view.RecruiterVacanciesPageView;
import com.bellalor.android.recruter.ui.view.WorkersPageView;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.BaseBottomNavigationView;
import com.bellalor.core.ui.widget.BottomNavigationTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.callback.ActivityLifecycleListener;
import app.callback.ActivityNavHost;
import app.callback.MapCallbacks;
import app.callback.Refreshable;
import app.callback.ScreenCallbacks;
import app.candidate.ui.TaskState;
import app.recruiter.HomeScreenPopups;
import maps.wrapper.LatLng;

/**
 * Recruiter home. The bottom bar switches between the pages: 1 my vacancies, 2 candidate search,
 * 3 dialogs, 4 profile. Extras: ARG_PAGE (1 when absent) and ARG_TAB_POSITION (tab inside the
 * page).
 */
public class RecruiterMainActivity extends BaseActivity implements ActivityNavHost {

    private CoordinatorLayout root;
    private BaseBottomNavigationView bottomNavigationView;
    /**
     * Keyed by page number 1 to 4 and filled only by createPage, so a page keeps its state while
     * hidden and is never built twice.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    private final SparseArray<AppBarLayout> appBars = new SparseArray<>();
    private View currentView;
    private AppBarLayout currentAppBar;
    /**
     * Starts at -1 so no tab counts as the current page before the first openPage.
     */
    private int currentPage = -1;
    /**
     * Assigned only here in onCreate and handed out by getSelectedTab.
     */
    private int tabPosition;
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_main);
        root = findViewById(R.id.home_root);
        // Registered in onCreate, before the activity starts; the callback ignores the result
        // code, so even a cancelled screen triggers a refresh.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> refreshCurrentPage());
        bottomNavigationView = new BaseBottomNavigationView(this);
        // The order of these four additions fixes the page numbers the click loop below gives out:
        // jobs 1, candidates 2, dialogs 3, profile 4.
        bottomNavigationView.addJobsTab();
        addTab(R.string.recruiter_tab_candidates);
        bottomNavigationView.addDialogsTab();
        addTab(R.string.recruiter_tab_profile);
        root.addView(bottomNavigationView);
        for (int i = 0; i < bottomNavigationView.getChildCount(); i++) {
            // A final copy for the lambda; child 2 becomes page 3, the dialogs page.
            final int page = i + 1;
            bottomNavigationView.getChildAt(i).setOnClickListener(v -> onTabClick(page));
        }
        tabPosition = getIntent().getIntExtra("ARG_TAB_POSITION", 0);
        // With no ARG_PAGE the vacancies page opens; a number outside 1 to 4, such as 7, also
        // falls back to 1 in openPage.
        openPage(getIntent().getIntExtra("ARG_PAGE", 1));
        updateNavigation();
        // a pop-up pauses the queue once done or once it has opened its screen: the queue goes on while the home is in front
        final HomeScreenPopups popUps = new HomeScreenPopups(this);
        popUps.getQueueState().observe(this, state -> {
            if (state == TaskState.WAITING) popUps.showNext();
        });
        popUps.showPopUp();
    }

    private void addTab(int textRes) {
        BottomNavigationTextView tab = new BottomNavigationTextView(this);
        // Zero width with weight 1 makes every added tab share the bar's width equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.weight = 1;
        tab.setLayoutParams(lp);
        tab.setGravity(Gravity.CENTER);
        tab.setText(textRes);
        tab.setTextColor(bottomNavigationView.getColorStateList());
        tab.setTextSize(11);
        bottomNavigationView.addView(tab);
    }

    private View createPage(int page) {
        View view = pages.get(page);
        if (view != null) {
            return view;
        }
        AppBarLayout appBar;
        if (page == 2) {
            WorkersPageView workers = new WorkersPageView(this);
            appBar = workers.getAppBarLayout();
            // Uses the in-memory search settings when present and loads the saved ones otherwise.
            workers.onSettingsChanged(LocalCache.candidatesSearchSettings != null ? LocalCache.candidatesSearchSettings : CandidatesSearchSettingsModel.loadSaved());
            view = workers;
        } else if (page == 3) {
            DialogsPageView dialogs = new DialogsPageView(this);
            appBar = dialogs.getAppBarLayout();
            view = dialogs;
        } else if (page == 4) {
            RecruiterProfilePageView profile = new RecruiterProfilePageView(this);
            appBar = profile.getAppBarLayout();
            view = profile;
        } else {
            RecruiterVacanciesPageView vacancies = new RecruiterVacanciesPageView(this);
            appBar = vacancies.getAppBarLayout();
            view = vacancies;
        }
        // Reached only on a page's first build, so a page joins activityResultListeners at most
        // once.
        if (view instanceof ActivityLifecycleListener) {
            activityResultListeners.add((ActivityLifecycleListener) view);
        }
        pages.put(page, view);
        appBars.put(page, appBar);
        return view;
    }

    private void onTabClick(int page) {
        // Tapping the tab already shown sends onCancelled instead of reopening; a page without
        // ScreenCallbacks falls through to openPage, where show returns early for the same view.
        if (page == currentPage && currentView instanceof ScreenCallbacks) {
            ((ScreenCallbacks) currentView).onCancelled();
            return;
        }
        openPage(page);
    }

    private void openPage(int page) {
        // E.g. 0 or 5 becomes 1, so createPage and getChildAt(page - 1) always get a valid number.
        if (page < 1 || page > 4) {
            page = 1;
        }
        show(createPage(page), appBars.get(page));
        currentPage = page;
        bottomNavigationView.setSelected(bottomNavigationView.getChildAt(page - 1));
    }

    /**
     * Puts the page and its app bar into the screen in place of the current ones. The hidden page
     * hears onShown, the shown one onTimeout.
     */
    private void show(View view, AppBarLayout appBar) {
        // Leaving early keeps the shown page from being removed, re-added and sent its callbacks
        // again.
        if (currentView == view) {
            return;
        }
        if (currentView != null) {
            if (currentView instanceof ScreenCallbacks) {
                ((ScreenCallbacks) currentView).onShown();
            }
            root.removeView(currentView);
        }
        // An app bar shared with the new page stays attached; only a different one is removed.
        if (currentAppBar != null && currentAppBar != appBar) {
            root.removeView(currentAppBar);
        }
        // Index 0 puts the app bar first in the layout; a bar already attached is not added again.
        if (appBar != null && appBar.getParent() == null) {
            root.addView(appBar, 0);
        }
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        // The bottom margin keeps the page clear of the bottom bar.
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottomNavigationHeight);
        // The page goes right after the app bar when there is one, otherwise first.
        root.addView(view, appBar != null ? 1 : 0, lp);
        currentView = view;
        currentAppBar = appBar;
        if (view instanceof ScreenCallbacks) {
            ((ScreenCallbacks) view).onTimeout();
        }
    }

    private void refreshCurrentPage() {
        if (currentView instanceof Refreshable) {
            ((Refreshable) currentView).refresh();
        }
    }

    @Override
    public BaseBottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    @Override
    public void attachView(View view, int position) {
        // Unlike openPage, this neither clamps the position nor marks the tab; a position with no
        // cached app bar shows the view without one.
        show(view, appBars.get(position));
        currentPage = position;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    @Override
    public int getSelectedTab() {
        return tabPosition;
    }

    /**
     * Opens vacancy creation; the argument is the source reported to analytics.
     */
    @Override
    public void setTitle(String title) {
        // When the edit screen returns, the launcher callback refreshes the shown page.
        resultLauncher.launch(new Intent(App.getInstance(), VacancyEditActivity.class).putExtra("EXTRA_SRC_ANL", title));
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
        // Routed through openPage, so out-of-range positions fall back to page 1.
        openPage(position);
    }

    @Override
    public void updateNavigation() {
        // Reads the stored count of new messages, the same figure setSelectedTab can set directly.
        bottomNavigationView.setBadgeCountForDialogsTab(AppBadges.getInstance().getBadges().messagesNew);
    }

    /** A location fix and its address go on to the shown page that searches by them (candidates). */
    @Override
    public void onLocationPicked(LatLng latLng) {
        if (currentView instanceof MapCallbacks) {
            ((MapCallbacks) currentView).onLocationPicked(latLng);
        }
    }

    /**
     * Dropped when the shown page is not a MapCallbacks.
     */
    @Override
    public void showAddress(String street, String building, String city) {
        if (currentView instanceof MapCallbacks) {
            ((MapCallbacks) currentView).showAddress(street, building, city);
        }
    }
}
