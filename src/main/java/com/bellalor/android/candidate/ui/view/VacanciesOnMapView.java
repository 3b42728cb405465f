/*
 * Shows job search results two ways at once: cluster markers on a map and a paged job list in a
 * bottom sheet that slides over it. A camera move cancels the running search and clears the list;
 * when the camera settles on a new centre or zoom, loadJobs sends one search for the visible
 * bounds. Its response both appends jobs to the list and replaces the cluster buckets that
 * drawClusters paints. Clicking a marker either zooms in, narrows the list to that cluster through
 * clusterId, or loads and opens a single job. The host forwards lifecycle calls, and the map
 * delegate receives them only after onCreate has created it without failing; setupMap then runs
 * each time the delegate hands back the map.
 */
package com.bellalor.android.candidate.ui.view;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.MyBottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AuthDelegate;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.FavoriteJobsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobResponse;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobsMapResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.MyRecyclerView;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.TouchableFrameLayoutWrapper;
import com.bellalor.core.util.CoordinateUtils;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.activity.result.contract.ActivityResultContracts;

import app.adapter.JobFeedAdapter;
import app.callback.FlagCallback;
import app.callback.FlagProvider;
import app.dialog.flow.CandidateDialogs;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;
import contracts.BackPressHandler;
import app.callback.BottomNavigationHost;
import contracts.LocationConsumer;
import contracts.MapPage;
import contracts.NavigationTab;
import events.CandidateEvents;
import mapfeed.ClusterMarkerDrawer;
import mapfeed.FeedPageTracker;
import mapfeed.FeedTracker;
import maps.wrapper.BitmapDescriptorWrapper;
import maps.wrapper.CameraPositionWrapper;
import maps.wrapper.CameraUpdateWrapper;
import maps.wrapper.LatLng;
import maps.wrapper.MapDelegate;
import maps.wrapper.MapResolverException;
import maps.wrapper.MapWrapper;
import maps.wrapper.MapsConfig;
import maps.wrapper.MarkerOptionsWrapper;
import maps.wrapper.MarkerWrapper;
import maps.wrapper.UiSettingsWrapper;
import mapsupport.MapReadyCallback;
import mapsupport.MapsInit;
import mapsupport.VisibleArea;
import requests.RequestManager;
import resources.Paging;
import resources.R;
import retrofit2.Call;

/**
 * Acts as its own LifecycleOwner through lifecycleRegistry: attaching sets STARTED, window focus
 * sets RESUMED or CREATED, and detaching sets CREATED.
 */
public class VacanciesOnMapView extends TouchableFrameLayoutWrapper implements MapPage, BackPressHandler, NavigationTab, LocationConsumer, MapReadyCallback, LifecycleOwner {

    /**
     * Host hooks. getMapFilter's value is sent as a search parameter, canShowEmptyMessage gates
     * the "no vacancies here" snackbar, and returning false from onMarkerClick stops this view's
     * own marker handling.
     */
    public interface MapListener {
        void onMapSetUp(MapWrapper googleMap);

        void onClustersDrawn(MapWrapper googleMap);

        void onClusterExpandedChanged(boolean expanded);

        String getMapFilter();

        void onSheetSlide(float percentOpen);

        boolean canShowEmptyMessage();

        boolean onMarkerClick(MarkerWrapper marker);
    }

    /**
     * Receives the model read from the filters activity result, plus the show-favorites extra,
     * which defaults to false.
     */
    public interface FiltersListener {
        void onFiltersApplied(SearchSettingsModel userSearchSettingsModel, boolean showFavorites);
    }

    MyBottomSheetBehavior bottomSheetBehavior;
    MapDelegate mapView;
    Handler handler = new Handler(Looper.getMainLooper());
    MapWrapper map;
    MapListener mapListener;
    FiltersListener filtersListener;
    FlagProvider backPressHandler;
    JobFeedAdapter adapter;
    FeedTracker feedTracker;
    /**
     * mapCreating, mapCreated and mapFailed decide whether lifecycle calls reach the map delegate.
     * mapPaused and mapResumed make repeated onPause and onResume calls do the delegate work once.
     * searchChanged makes the next settled camera or setupMap clear the markers and reload.
     * loading blocks a second concurrent search.
     */
    boolean withBottomBar, clusterExpanded, pendingMyLocation, mapCreating, mapCreated, mapPaused, mapResumed, mapFailed, redrawClusters, searchChanged, loading;
    /**
     * jobsCall is the running search and is cancelled whenever a newer one replaces it; bucketCall
     * is only ever cancelled and cleared, in resetResults.
     */
    Call<JobsForCandidateResponse> bucketCall, jobsCall;
    public LinearLayout bottomSheet;
    TextView sheetTitle;
    /**
     * Count shown in the sheet title: the server total minus the jobs in buckets outside the
     * visible bounds, computed only for the first page of a whole-area search.
     */
    int totalCount;
    /**
     * Sum of the page sizes received since the last reset; hasMore compares it with the server
     * total.
     */
    int loadedCount;
    /**
     * Buckets from the latest response, used for marker lookup and drawing. shownBuckets holds the
     * previous set, and markers whose bucket appears in it skip the fade-in; that lookup relies on
     * MapGridBucket's equals and hashCode.
     */
    List<JobsMapResponse.Meta.MapGridBucket> buckets;
    HashSet<JobsMapResponse.Meta.MapGridBucket> shownBuckets;
    /**
     * Last clicked marker. Its icon is redrawn unselected on the next marker click, after a
     * vacancy opens, and when its job's favourite state changes.
     */
    MarkerWrapper selectedMarker;
    /**
     * clusterId is the geohash of the expanded cluster and is sent as the cluster parameter; while
     * it is set, totals and the empty message are skipped. source is passed to every tracking
     * event and to the adapter.
     */
    String clusterId, source;
    SearchSettingsModel searchSettings;
    LatLng myLocation, mapCenter;
    /**
     * Zoom to restore: captured on detach, or forced to 14 by the my-location button;
     * moveCameraToCenter falls back to 12 when it is null.
     */
    Float savedZoom;
    /**
     * Keeps setupMap from re-centring the camera on mapCenter after the first time.
     */
    boolean initialCameraMoved;
    /**
     * Gate for loadJobs. A camera move started with a reason other than 1 clears it unless
     * searchChanged is set, and every camera idle sets it again.
     */
    boolean loadAllowed = true;
    /**
     * The response body is ignored; the handler only rebinds all list rows.
     */
    private final RequestRunner.ResponseListener<FavoriteJobsResponse> favoritesListener = this::onFavoritesLoaded;
    /**
     * 1-based page sent with each search. Only the list's load-more path raises it, and
     * resetResults sets it back to 1.
     */
    int page = 1;
    boolean hasMore = true;
    VacancyApplier applicationHelper;
    ClusterMarkerDrawer markerDrawer;

    /**
     * These location callbacks do nothing here; only onMyLocationChanged changes this view's
     * state.
     */
    @Override
    public void onLocationUnavailable() {
    }

    @Override
    public void onTrackingChanged(boolean capturing) {

    }

    @Override
    public void onLocationPicked(LatLng location) {

    }

    @Override
    public void onAddressResolved(String screen, String mapObject, String action) {
    }

    @Override
    public void onNearestStations(ArrayList<MetroStation> nearestStations) {
    }

    MapWrapper.CameraMoveStartedListener cameraMoveStartedListener = reason -> onCameraMoveStarted(reason);

    /**
     * lastCenter and lastZoom persist across idle events, so an idle after a move that ended where
     * it began sends no request. lastZoom starts at -1, so the first idle always counts as a new
     * zoom.
     */
    MapWrapper.CameraIdleListener cameraIdleListener = new MapWrapper.CameraIdleListener() {
        LatLng lastCenter;
        float lastZoom = -1;
        @Override
        public void onCameraIdle() {
            // Set before the comparison, so a gesture that cleared the gate does not block the
            // reload below.
            loadAllowed = true;
            CameraPositionWrapper lastCameraPosition = map.getCameraPosition();
            mapCenter = lastCameraPosition.target;
            boolean isNewCenter = lastCenter == null || !lastCenter.equals(mapCenter);
            boolean isNewZoom = lastZoom != lastCameraPosition.zoom;
            if (mapCenter != null && (searchChanged || isNewCenter || isNewZoom)) {
                lastCenter = mapCenter;
                lastZoom = lastCameraPosition.zoom;
                if (searchChanged) {
                    // Markers from the previous search would otherwise stay until the response
                    // redraws them.
                    clearMap();
                    searchChanged = false;
                }

                // Puts page back to 1 and clears loading and hasMore; without this a finished or
                // in-flight search for the old area would make loadJobs return early.
                resetResults();
                loadJobs(false, false);
            }
        }
    };

    /**
     * withBottomBar is assigned before initView because initView reads it for the list padding and
     * the sheet's peek height.
     */
    public VacanciesOnMapView(Context context, boolean withBottomBar) {
        super(context);
        this.withBottomBar = withBottomBar;
        initView(null);
    }

    public VacanciesOnMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public VacanciesOnMapView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView(attrs);
    }

    /**
     * Must run before any search: loadJobs returns early while searchSettings is null, and a null
     * model here leaves the settings unchanged.
     */
    public void init(SearchSettingsModel model, MapListener mapListener, FiltersListener filtersListener, FlagProvider backPressHandler, AppBarLayout appBarLayout, String sourceType) {
        this.mapListener = mapListener;
        this.filtersListener = filtersListener;
        this.backPressHandler = backPressHandler;
        this.appBarLayout = appBarLayout;
        source = sourceType;
        applySearchSettings(model);
    }
    /**
     * Creates the page tracker and the job adapter and wires both pagination callbacks into
     * loadJobs with fromUser true.
     */
    public void setupRecycler(RecyclerView recycler) {
        feedTracker = FeedTracker.create();
        // The list holds only jobs, so it needs no ad slots; the pages are tracked through
        // feedTracker (see FeedPageTracker in loadJobs).
        JobFeedAdapter vacanciesAdapter = new JobFeedAdapter(
                null,
                null,
                null,
                this::onChatClick,
                this::onApplyClick,
                this::onQuickApplyClick,
                null,
                null,
                null,
                source);
        adapter = vacanciesAdapter;
        adapter.alwaysPadBottom = true;
        adapter.setItemClickListener(this::onItemClick);
        adapter.setEmptyText(App.getInstance().getString(R.string.no_vacancies));
        recycler.setLayoutManager(new NpaLinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
        RecyclerViewPaginator.attachPagination(recycler, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                // Only the list's retry row calls this: it asks for the failed page again.
                loadNextPage(false);
            }

            @Override
            public void setLoading(boolean success) {
                // The flag is ignored; this path always requests the following page, and it is the
                // only call that makes loadJobs raise page.
                loadNextPage(true);
            }
        });
    }

    AppBarLayout appBarLayout;
    FloatingActionButton myLocationButton;

    int topInset;
    ActivityResultLauncher<Intent> filtersLauncher;

    /**
     * Builds the whole view tree in code: a full-size map view, a bottom sheet holding a title, a
     * divider and the list, a my-location button and a 1×1 focusable view. It then starts the
     * favourites request and registers the filters launcher.
     */
    void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VacanciesOnMapView, 0, 0);
            try {
                withBottomBar = a.getBoolean(R.styleable.VacanciesOnMapView_withBottomBar, false);
            } finally {
                a.recycle();
            }
        }

        applicationHelper = new VacancyApplier();
        markerDrawer = new ClusterMarkerDrawer(getContext());
        mapView = new MapDelegate();
        View view = null;
        // If the map view cannot be created, the exception is only logged and the frame holds no
        // map view.
        try {
            view = mapView.createMapView(getContext(), null, MapsConfig.of("auto"));
        } catch (MapResolverException e1) {
            Logger2.logException(e1);
        }
        if (view != null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(view);
        }

        MyRecyclerView recyclerView = new MyRecyclerView(getContext());
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int peekHeightPx = getResources().getDimensionPixelSize(R.dimen.peekHeight);
        // Extra bottom padding of one peek height applies only with a bottom bar, matching the
        // doubled peek height set on the sheet below.
        recyclerView.setPadding(0, 0, 0, withBottomBar ? peekHeightPx : 0);
        recyclerView.setClipToPadding(false);

        bottomSheet = new LinearLayout(getContext());
        bottomSheet.setOrientation(LinearLayout.VERTICAL);
        bottomSheet.setFitsSystemWindows(true);

        sheetTitle = new TextView(getContext());
        // The title starts one peek height tall; onSlide later scales that height by the fade
        // value.
        LinearLayout.LayoutParams paramsP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, peekHeightPx);
        paramsP.gravity = Gravity.CENTER_VERTICAL;
        sheetTitle.setLayoutParams(paramsP);
        sheetTitle.setText(R.string.view_vacancies);
        sheetTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.hintTextColor));
        sheetTitle.setTextSize(16);
        sheetTitle.setGravity(Gravity.CENTER_VERTICAL);
        sheetTitle.setCompoundDrawablePadding(ViewUtils.dpToPx(32));
        sheetTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
        sheetTitle.setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0);
        bottomSheet.addView(sheetTitle);

        View divider1 = new View(getContext());
        divider1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1)));
        divider1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dividerColor));
        bottomSheet.addView(divider1);


        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // Also reports "top" in the half-expanded state whatever the list's scroll position, so
        // the behavior can move the sheet from there.
        bottomSheetBehavior = new MyBottomSheetBehavior<View>() {
            @Override
            public boolean isScrolledToTop() {
                // Для поддержки вложенной прокрутки recyclerView
                return ViewUtils.isScrolledToTop(recyclerView) || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED;
            }
        };
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setFitToContents(false);
        // With fitToContents off the sheet has three resting states; half-expanded leaves it
        // covering 60% of the parent's height.
        bottomSheetBehavior.setHalfExpandedRatio(0.6f);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // For example, with a peek height of 56 px the sheet peeks 112 px with a bottom bar and 56
        // px without.
        bottomSheetBehavior.setPeekHeight(withBottomBar ? peekHeightPx * 2 : peekHeightPx);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Makes the tracker reset, event and load run once per opening; collapsing clears it.
            boolean showLogged;
            @Override
            public void onStateChanged(View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    showLogged = false;
                    myLocationButton.show();
                } else if ((newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_EXPANDED) && !showLogged) {
                    showLogged = true;
                    feedTracker.reset();
                    CandidateEvents.FeedChangeEvents.trackMapFeedChange(mapCenter, map != null && map.getCameraPosition() != null ? "" + map.getCameraPosition().zoom : null, "show_vacancies_click", source);
                    myLocationButton.hide();
                    // page is not raised here. The call does nothing while a search is loading or
                    // hasMore is false, and it also stops when isDuplicateCall matches the new
                    // call against the last one.
                    loadJobs(false, true);
                }
            }
            @Override
            public void onSlide(View view, float slideOffset) {
                int height = bottomSheet.getHeight();
                int collapsedRange = height - bottomSheetBehavior.getPeekHeight();
                float heightF = height;
                // Offset the code treats as the half-expanded point. With a height of 1000 px and
                // a peek height of 100 px: collapsedRange = 900, (1 − 0.6) × 1000 = 400, ratio =
                // (900 − 400) / 900 ≈ 0.556.
                float ratioToHalf = (float) (collapsedRange - (int) ((1f - bottomSheetBehavior.getHalfExpandedRatio()) * heightF)) / collapsedRange;
                float alpha;
                if (ratioToHalf >= slideOffset) {
                    // Переход между collapsed и halfExpanded
                    if (slideOffset <= 1f - topInset / heightF && appBarLayout != null) {
                        StateListAnimator animator = new StateListAnimator();
                        animator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", getResources().getDimensionPixelSize(R.dimen.appBarElevation)));
                        appBarLayout.setStateListAnimator(animator);
                    }
                    // Fades from 1 when collapsed to 0 at the half point; with the 0.556 example,
                    // an offset of 0.278 gives 0.5.
                    alpha = (ratioToHalf - slideOffset) / ratioToHalf;
                    sheetTitle.setText(App.getInstance().getResources().getQuantityString(R.plurals.vacanciesCount, totalCount, totalCount));
                    sheetTitle.setTypeface(Typeface.DEFAULT);
                    sheetTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
                } else {
                    // Переход между halfExpanded и expanded
                    if (appBarLayout != null && slideOffset >= 1f - (appBarLayout.getHeight() + topInset) / heightF) {
                        StateListAnimator animator = new StateListAnimator();
                        animator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0));
                        appBarLayout.setStateListAnimator(animator);
                    }
                    // Grows again past the half point; with the 0.556 example, full expansion
                    // gives about 0.8 rather than 1.
                    alpha = (slideOffset - ratioToHalf) / ratioToHalf;
                    sheetTitle.setText(R.string.back_to_map);
                    sheetTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    sheetTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down, 0, 0, 0);
                }
                sheetTitle.setAlpha(alpha);
                // The title height shrinks with the fade, so at the half point the title takes no
                // space.
                sheetTitle.getLayoutParams().height = (int) (peekHeightPx * alpha);

                divider1.setAlpha(alpha);
                if (mapListener != null) {
                    mapListener.onSheetSlide(slideOffset);
                }
                // The height was changed on the existing layout params, so a layout pass must be
                // requested for it to apply.
                sheetTitle.requestLayout();
                sheetTitle.invalidate();
            }
        });
        sheetTitle.setOnClickListener(this::onSheetTitleClick);
        sheetParams.setBehavior(bottomSheetBehavior);
        sheetParams.gravity = Gravity.BOTTOM;
        bottomSheet.setLayoutParams(sheetParams);
        bottomSheet.setPadding(0, 0, 0, peekHeightPx);
        bottomSheet.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pageBackground));
        bottomSheet.addView(recyclerView);
        // Stores the status bar inset for the slide thresholds and uses it as the expanded offset,
        // so a fully expanded sheet stops below the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, (v, insets) -> {
            topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            bottomSheetBehavior.setExpandedOffset(topInset);
            return insets;
        });
        ViewUtils.runWhenAttached(bottomSheet);

        myLocationButton = new FloatingActionButton(getContext());
        FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp3.setMargins(ViewUtils.dpToPx(16), ViewUtils.dpToPx(8), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        flp3.gravity = Gravity.END | Gravity.TOP;
        myLocationButton.setLayoutParams(flp3);
        myLocationButton.setImageResource(R.drawable.ic_my_location);
        myLocationButton.setSize(FloatingActionButton.SIZE_NORMAL);
        myLocationButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pageBackground)));
        myLocationButton.setOnClickListener(this::onMyLocationClick);
        // Starts hidden; onMapReady shows it unless a cluster is expanded.
        myLocationButton.hide();
        addView(myLocationButton);

        View focusDummy = new View(getContext());
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(1, 1);
        focusDummy.setFocusable(true);
        focusDummy.setFocusableInTouchMode(true);
        flp2.gravity = Gravity.BOTTOM;
        focusDummy.setLayoutParams(flp2);
        addView(focusDummy);

        // Any touch on this frame hides the soft keyboard.
        setListener(this::onTouchStateChanged);
        setupRecycler(recyclerView);

        // Only the arrival of this response matters here: onFavoritesLoaded rebinds the rows
        // without reading the body.
        getBaseActivity().executeRequest(null, favoritesListener, RequestManager.getInstance().getFavoriteJobIdsRequest(), false, false, null, false, false, null);
        // Passing this view as the lifecycle owner works inside the constructor because
        // lifecycleRegistry is set by its field initializer, which runs before initView.
        filtersLauncher = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onFiltersResult);

        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    /**
     * Copies the model's point into mapCenter and asks the map again. setupMap moves the camera
     * there only until initialCameraMoved is set.
     */
    public void applySearchSettings(SearchSettingsModel model) {
        if (model == null) {
            return;
        }
        searchSettings = model;
        mapCenter = model.getLatLng();
        requestMap();
    }

    /**
     * On the first attach onCreate creates the map delegate; on later attaches it only re-requests
     * the map. redrawClusters is set because detaching cleared the markers.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        onCreate(null);
        ClusterMarkerDrawer.attach();
        LocalCache.candidateJobListeners.add(jobChangedListener);
        redrawClusters = true;
        try {
            if (!mapFailed && mapCreated) {
                mapView.onResume();
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread through post. The adapter updates or removes the changed job, and if
     * the selected marker's bucket carries that job's id, the bucket's favourite flag is refreshed
     * from JobCache and its unselected icon is redrawn.
     */
    FlagCallback<JobForCandidate> jobChangedListener = new FlagCallback<JobForCandidate>() {
        @Override
        public void onToggle(JobForCandidate job, boolean savingFailed) {
            post(() -> {
                adapter.updateOrRemove(job, false);
                if (job == null || selectedMarker == null || map == null || map.getCameraPosition() == null) {
                    return;
                }

                JobsMapResponse.Meta.MapGridBucket currentBucket = findBucket(selectedMarker.getPosition());
                if (currentBucket != null && currentBucket.id != null && currentBucket.id.equals(job.id)) {
                    currentBucket.favorite = JobCache.contains(job);
                    markerDrawer.updateIcon(getContext(), map.getCameraPosition().zoom, selectedMarker, currentBucket, false);
                }
            });
        }
    };

    @Override
    @SuppressLint("MissingPermission")
    public void onDetachedFromWindow() {
        // Undoes what attaching set up: listener registration, pending handler work, the
        // delegate's resumed state and the drawn markers.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        LocalCache.candidateJobListeners.remove(jobChangedListener);
        // Drops pending fade-in tasks, which would otherwise keep changing markers after the map
        // was cleared.
        handler.removeCallbacksAndMessages(null);
        ClusterMarkerDrawer.detach();
        try {
            if (!mapFailed && mapCreated) {
                mapView.onPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mapPaused = true;
        if (map != null) {
            // Kept so moveCameraToCenter restores the same zoom later.
            savedZoom = map.getCameraPosition().zoom;
            if (DeviceUtils2.hasLocationPermission(getContext())) {
                map.setMyLocationEnabled(false);
            }
            clearMap();
            System.gc();
        }
    }
    /**
     * Any Throwable from the map is printed and swallowed.
     */
    public void clearMap() {
        if (map != null) {
            try {
                map.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Called on every camera move start, on each reload after the camera settles and on each
     * cluster click. It returns paging to its start, cancels both calls, empties the list and
     * collapses the sheet.
     */
    private void resetResults() {
        loadedCount = 0;
        clusterId = null;
        if (jobsCall != null) {
            jobsCall.cancel();
            jobsCall = null;
        }
        if (adapter != null) {
            adapter.clear();
        }

        myLocationButton.show();
        setClusterExpanded(false);
        if (bucketCall != null) {
            bucketCall.cancel();
            bucketCall = null;
        }
        // Cleared because the cancelled search's callbacks cannot be relied on to reset it, and a
        // stale true would block every later loadJobs.
        loading = false;
        hasMore = true;
        page = 1;
    }

    /**
     * Linear scan returning the first bucket whose coordinates match the position under
     * CoordinateUtils.sameCoordinates; null when there are no buckets or no position.
     */
    private JobsMapResponse.Meta.MapGridBucket findBucket(LatLng position) {
        if (buckets != null && position != null) {
            for (JobsMapResponse.Meta.MapGridBucket bucket : buckets) {
                if (CoordinateUtils.sameCoordinates(bucket.lat, bucket.lon, position.latitude, position.longitude)) {
                    return bucket;
                }
            }
        }
        return null;
    }

    private void setClusterExpanded(boolean show) {
        clusterExpanded = show;
        // Half-expanding fires the sheet callback, whose loadJobs is the request that sends the
        // clusterId set just before.
        bottomSheetBehavior.setState(show ? BottomSheetBehavior.STATE_HALF_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        if (mapListener != null) {
            mapListener.onClusterExpandedChanged(show);
        }
    }

    /**
     * Tags the application with the map-cluster feed source; onQuickApplyResult reacts only when
     * an application comes back.
     */
    private void startQuickApply(JobForCandidate job) {
        VacancyStat vacancyStat = VacancyStat.create(searchSettings, job, adapter.getItems());
        vacancyStat.anlSourceToBackendStr = VacancyStat.FeedType.FEED_MAP_CLUSTER.getSrc();
        applicationHelper.callAndApplyAlways((BaseActivity) getContext(), job, application -> onQuickApplyResult(job, application), vacancyStat);
    }

    /**
     * Takes the job from the clicked view's tag and passes it to toggleFavorite with a VacancyStat
     * that carries source.
     */
    private void onChatClick(View v) {
        JobForCandidate job = (JobForCandidate) v.getTag();
        VacancyStat vacancyStat = VacancyStat.create(searchSettings, job, adapter.getItems());
        vacancyStat.source = source;
        new VacancyActions().toggleFavorite((BaseActivity) getContext(), job, vacancyStat);
    }

    private void onQuickApplyClick(View v) {
        // Recruiters get a message dialog instead, and the quick-apply flow does not start.
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(getBaseActivity(), App.getInstance().getString(R.string.action_unavailable));
            return;
        }
        JobForCandidate job = (JobForCandidate) v.getTag();
        // The dialog's callback starts the quick apply, so nothing is sent unless that callback
        // runs.
        CandidateDialogs.showRecruiterDialog((BaseActivity) getContext(), job, () -> startQuickApply(job));
    }

    private void onApplyClick(View v) {
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(getBaseActivity(), App.getInstance().getString(R.string.action_unavailable));
            return;
        }
        JobForCandidate job = (JobForCandidate) v.getTag();
        VacancyStat vacancyStat = VacancyStat.create(searchSettings, job, adapter.getItems());
        vacancyStat.anlSourceToBackendStr = VacancyStat.FeedType.FEED_MAP_CLUSTER.getSrc();
        // A guest's vacancy is saved before auth opens, under the before-application context, so
        // the application can follow the login.
        if (AuthDelegate.isLoggedIn()) {
            applicationHelper.applyVacancy((BaseActivity) getContext(), job, vacancyStat, this::onApplied, null);
        } else {
            AuthDelegate.saveVacancyForApplying(job, vacancyStat, false);
            App.getInstance().getNavigator().openAuth(getBaseActivity(), VacancyActionContext.BEFORE_APPLICATION, false, false, null, source);
        }
    }

    /**
     * Only job rows open; any other record type is ignored.
     */
    private void onItemClick(View v, LocalRecord tag) {
        if (tag instanceof JobForCandidate) {
            openVacancy((JobForCandidate) tag, true);
        }
    }

    private void onApplied(JobForCandidate job) {
        // Rebinds every row so the sent application shows in the list.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        getBaseActivity().showMessage(getBaseActivity().getString(R.string.application_sent));
    }

    private void onQuickApplyResult(JobForCandidate job, ApplicationForCandidate application) {
        if (application != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            CandidateDialogs.showJobInfoDialog((BaseActivity) getContext(), job, false);
        }
    }

    /**
     * From the half-expanded or expanded state a title tap collapses the sheet; only from
     * collapsed does it expand.
     */
    private void onSheetTitleClick(View v) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void onTouchStateChanged(boolean touched) {
        if (touched) {
            ViewUtils.hideKeyboard((Activity) getContext());
        }
    }

    private void onMyLocationClick(View v) {
        requestMyLocation();
    }

    private void applyFiltersResult(ActivityResult result) {
        // A Bundle needs a class loader to unparcel SearchSettingsModel; one is set only when none
        // is present.
        if (result.getData().getExtras() != null && result.getData().getExtras().getClassLoader() == null) {
            result.getData().getExtras().setClassLoader(SearchSettingsModel.class.getClassLoader());
        }
        SearchSettingsModel model = (SearchSettingsModel) result.getData().getParcelableExtra("EXTRA_SEARCH_MODEL");
        if (model != null && filtersListener != null) {
            filtersListener.onFiltersApplied(model, result.getData().getBooleanExtra("EXTRA_SHOW_FAVORITES_AFTER_FILTERS_APPLY", false));
        }
    }

    private void onFiltersResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // Applied through post, so the listener runs after the result callback returns.
            // Results other than RESULT_OK, or without data, are dropped.
            post(() -> applyFiltersResult(result));
        }
    }

    private void onCameraMoveStarted(int reason) {
        // The results are cleared on every move start, while loads stay allowed only for reason 1
        // or a changed search.
        loadAllowed = searchChanged || reason == 1;
        resetResults();
    }

    private void loadNextPage(boolean nextPage) {
        loadJobs(nextPage, true);
    }

    /**
     * Guard order: gate, settings, busy or no more pages, then the page increment, then valid
     * bounds. A null map or invalid corner coordinates make it return without a request.
     */
    private void loadJobs(boolean nextPage, boolean fromUser) {
        if (!loadAllowed) {
            return;
        }
        if (searchSettings == null) {
            return;
        }
        if (loading || !hasMore) {
            return;
        }
        if (nextPage && fromUser) {
            page++;
        }
        VisibleArea visibleRegion = map == null ? null : map.getProjection().getVisibleRegion();
        LatLng bNE = visibleRegion == null ? null : visibleRegion.northEast;
        LatLng bSW = visibleRegion == null ? null : visibleRegion.southWest;

        if (bNE == null || !GpsLocationTracker.isValidCoordinate(bNE.latitude, bNE.longitude) || bSW == null || !GpsLocationTracker.isValidCoordinate(bSW.latitude, bSW.longitude)) {
            return;
        }
        Call<JobsForCandidateResponse> lastCall = jobsCall;
        // The filters are sent as the feed sends them (see VacanciesPageView.loadPage); the place
        // comes from the visible map area, so distance, metro, city and point are left out. The
        // category id is sent only when the category has no slug. A salary of 0 or below is left
        // out.
        jobsCall = ApiServiceProvider.getService().searchJobs(
                (searchSettings.getCategory() == null || !TextUtils.isEmpty(searchSettings.getCategory().getSlug())) ? null : searchSettings.getCategory().getId(), (searchSettings.getCategory() == null ? null : searchSettings.getCategory().getSlug()),
                searchSettings.getQuery(),
                null,
                searchSettings.getSort(),
                TextHelper.booleanToOneOrNull(searchSettings.isParttime()), TextHelper.booleanToString(searchSettings.getRemote()), TextHelper.booleanToString(searchSettings.getWatch()), TextHelper.booleanToOneOrNull(searchSettings.isTemporary()), TextHelper.booleanToOneOrNull(searchSettings.isNoExperience()), TextHelper.booleanToOneOrNull(searchSettings.isAvailableForMinors()), TextHelper.booleanToOneOrNull(searchSettings.getDisabilities()),
                searchSettings.getSalaryPeriod(), searchSettings.getSalaryFrom() <= 0 ? null : Integer.valueOf(searchSettings.getSalaryFrom()),
                searchSettings.getRegionsIds(), searchSettings.getCompaniesIds(),
                null,
                null,
                null,
                null,
                TextHelper.booleanToOneOrNull(searchSettings.hasSavedSearchId()),
                searchSettings.getJobSelectionId(),
                mapListener == null ? null : mapListener.getMapFilter(),
                String.valueOf(bNE.latitude),
                String.valueOf(bNE.longitude),
                String.valueOf(bSW.latitude),
                String.valueOf(bSW.longitude),
                Boolean.TRUE,
                clusterId,
                null,
                page,
                Paging.PAGE_SIZE.intValue());

        if (lastCall != null) {
            if (RequestRunner.isDuplicateCall(lastCall, jobsCall)) {
                return;
            }
            lastCall.cancel();
        }
        // Set only after the duplicate check, so a skipped duplicate leaves the flag as it was.
        loading = true;
        adapter.showLoading();
        VisibleArea finalVisibleRegion = visibleRegion;
        getBaseActivity().executeWithProgressFlag(jobsCall, new RequestRunner.ResponseListener<JobsForCandidateResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<JobsForCandidateResponse> response) {
                adapter.setSourceTag(source);
                adapter.hideLoading();
                loading = false;
                // A null body or job list adds nothing to the list; the bucket and empty-message
                // steps below still run.
                List<JobForCandidate> vl = response.body == null ? null : response.body.jobs;
                if (vl != null) {
                    if (page > 1) {
                        // Logged only for later pages; map is non-null here because the bounds
                        // came from it.
                        CandidateEvents.logFeedLoadMore(source, page, vl.size(), map.getCameraPosition().target, map.getCameraPosition().zoom);
                    }
                    loadedCount += vl.size();
                    // Item count taken before appending, used below to notify just the inserted
                    // range.
                    int itemCount = adapter.getDataSize();

                    for (JobForCandidate job : vl) {
                        job.selected = job.elevationPlus;
                        adapter.appendItem(job, true);
                    }
                    // Paging stops on an empty page or once loadedCount reaches the server total.
                    // For example, a total of 25 after a shorter first page keeps hasMore true.
                    hasMore = !vl.isEmpty() && response.body.meta.total > loadedCount;
                    if (hasMore) {
                        // Adds a footer row while more pages remain.
                        adapter.setHasFooter(true, false);
                    }
                    new FeedPageTracker<>(adapter, null).track(feedTracker, page);
                    // Inserted rows start at 0 for an empty list, otherwise one past the old
                    // count. For example, with 20 items before and 41 after, 21 rows are notified
                    // starting at position 21.
                    adapter.notifyItemRangeInserted(itemCount == 0 ? 0 : itemCount + 1, adapter.getItemCount() - itemCount);
                }
                if (loadedCount == 0) {
                    adapter.showLoadingWithView(null);
                }
                // Only the first page of a whole-area search sets the total. For example, a total
                // of 120 with outside buckets of 30 and 10 gives 80.
                if (response.body != null && response.body.meta != null && TextUtils.isEmpty(clusterId) && page == 1) {
                    totalCount = response.body.meta.total;
                    if (response.body.meta.mapGridBuckets != null) {
                        // Считаются только кластеры в видимой области карты
                        for (JobsMapResponse.Meta.MapGridBucket b : response.body.meta.mapGridBuckets) {
                            LatLng bPos = new LatLng(b.lat, b.lon);
                            if (!finalVisibleRegion.bounds.contains(bPos)) {
                                totalCount -= b.count;
                            }
                        }
                    }
                    // A negative result falls back to the raw total: a total of 20 minus 35 gives
                    // −15, so 20 is shown.
                    totalCount = totalCount < 0 ? response.body.meta.total : totalCount;

                    // Written only while collapsed; in other states onSlide sets the title.
                    if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        sheetTitle.setText(App.getInstance().getResources().getQuantityString(R.plurals.vacanciesCount, totalCount, totalCount));
                    }
                }
                if (response.body != null && response.body.meta != null && response.body.meta.mapGridBuckets != null) {
                    buckets = response.body.meta.mapGridBuckets;
                    // Markers whose bucket was in the previous response's set appear at once, and
                    // the others fade in; the set is replaced only after drawing for that reason.
                    drawClusters(true);
                    shownBuckets = new HashSet<>(response.body.meta.mapGridBuckets);
                }
                // The empty message appears only for the first page of a whole-area search that
                // returned no total or no buckets. The button and sheet stay hidden until the
                // snackbar is dismissed.
                if (TextUtils.isEmpty(clusterId) && page == 1 && (totalCount == 0 || response.body == null || response.body.meta == null || response.body.meta.mapGridBuckets == null || response.body.meta.mapGridBuckets.isEmpty())) {
                    if (mapListener == null || mapListener.canShowEmptyMessage()) {
                        myLocationButton.hide();
                        bottomSheet.setVisibility(GONE);
                        getBaseActivity().showSnackbarOnRoot(getContext().getString(R.string.no_vacancies_here), true)
                                .setAction(R.string.zoom_out, v -> retry(v))
                                .addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        super.onDismissed(transientBottomBar, event);
                                        myLocationButton.show();
                                        bottomSheet.setVisibility(VISIBLE);
                                    }
                                });
                    }
                }


            }

            private void retry(View v) {
                if (mapCenter != null && map != null && GpsLocationTracker.isValidCoordinate(mapCenter.latitude, mapCenter.longitude)) {
                    float zoom = map.getCameraPosition().zoom;
                    // Zooms out by a factor of 1.2 with a floor at 3: zoom 12 becomes 10, and zoom
                    // 3 stays 3. The camera listeners then decide whether a reload follows.
                    map.moveCamera(CameraUpdateWrapper.newLatLngZoom(mapCenter, zoom > 3 ? zoom / 1.2f : 3));
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<JobsForCandidateResponse> call) {
                jobsCall = null;
                loading = false;
                // A non-retryable error ends paging until the next reset; a retryable one leaves
                // the retry row able to ask again.
                hasMore = errorResult.retryable;
                adapter.showRetry(errorResult.errorType);
            }
        }, false);
    }

    /**
     * Each forwarding method reaches the delegate only after it was created without failure, and
     * prints and swallows any Throwable.
     */
    @Override
    public void onStart() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.onStart();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.onStop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            // Rows are rebound on every call, even when the map part returns early below.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        mapPaused = false;
        if (mapResumed) {
            return;
        }
        try {
            if (!mapFailed && mapCreated) {
                mapView.onResume();
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        mapResumed = true;
        // Reloads with the last saved search each time the view resumes after a pause; a null
        // saved search still sets searchChanged and loadAllowed.
        updateSearch(LocalCache.getLastVacanciesSearch());
    }
    public void updateSearch(SearchSettingsModel model) {
        // searchChanged makes the next settled camera or setupMap clear the markers, reset and
        // reload.
        searchChanged = true;
        loadAllowed = true;
        applySearchSettings(model);
    }

    @Override
    public void onPause() {
        // Cleared first so the next onResume passes its own guard.
        mapResumed = false;
        if (mapPaused) {
            return;
        }
        try {
            if (!mapFailed && mapCreated) {
                mapView.onPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mapPaused = true;
    }

    @Override
    public void onDestroy() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.onDestroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.onLowMemory();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call initializes maps, creates the delegate, passes this view as the map callback
     * and resumes the delegate if the view was already resumed. On failure mapFailed is set, which
     * makes every forwarding method skip the delegate. Later calls only re-request the map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        redrawClusters = true;

        if (!mapCreated && !mapCreating) {
            mapCreating = true;
            MapsInit.initialize(getContext().getApplicationContext());
            try {
                mapView.onCreate(savedInstanceState);
                mapView.locate(this);
                if (mapResumed) {
                    mapView.onResume();
                }
                mapCreated = true;
            } catch (Throwable e) {
                mapFailed = true;
                Logger2.logException(e);
                mapCreating = false;
            }
        } else {
            requestMap();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (!mapFailed && mapCreated) {
                mapView.onSaveInstanceState(outState);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMyLocationChanged(LatLng location) {
        if (location != null) {
            myLocation = location;
            if (pendingMyLocation) {
                // A press on the my-location button waits for this fix, and setupMap then animates
                // the camera to it.
                requestMap();
            }
            if (DeviceUtils2.hasLocationPermission(getContext())) {
                if (map != null) {
                    map.setMyLocationEnabled(true);
                }
            }
        }
    }

    /**
     * The button is shown only while no cluster is expanded. setupMap runs inside runSafely, so an
     * exception there does not reach the map callback.
     */
    @Override
    public void onMapReady(MapWrapper googleMap) {
        if (myLocationButton != null && myLocationButton.getVisibility() != VISIBLE && !clusterExpanded) {
            myLocationButton.show();
        }
        Logger2.runSafely(() -> setupMap(googleMap));
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a handler exists and canShowPopup returns true.
        return backPressHandler != null && backPressHandler.canShowPopup();
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getContext();
    }

    @Override
    public void onShow() {
        onResume();
        // A view can have only one parent, so the sheet is detached from any previous container
        // before it is added to the host's container.
        if (bottomSheet.getParent() != null) {
            ((ViewGroup) bottomSheet.getParent()).removeView(bottomSheet);
        }
        ((BottomNavigationHost) getBaseActivity()).getContainer().addView(bottomSheet);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        lifecycleRegistry.setCurrentState(hasFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    @Override
    public void onHide() {
        onPause();
        ((BottomNavigationHost) getBaseActivity()).getContainer().removeView(bottomSheet);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Runs each time the delegate hands back the map. It resets UI settings and listeners, then
     * either animates to a pending own location or centres once on mapCenter, redraws saved
     * clusters if flagged, and reloads when the search changed and no location is pending.
     */
    protected void setupMap(MapWrapper gm) {
        map = gm;
        UiSettingsWrapper settings = gm.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setRotateGesturesEnabled(false);
        gm.setOnCameraIdleListener(cameraIdleListener);
        gm.setOnCameraMoveStartedListener(cameraMoveStartedListener);

        // Caps the zoom at 19.
        gm.setMaxZoomPreference(19);
        gm.setOnMarkerClickListener(marker -> handleMarkerClick(gm, marker));


        if (pendingMyLocation) {
            try {
                if (myLocation != null) {
                    // While this is pending, setupMap skips the search reload; the camera idle
                    // after the animation starts the load. If no fix exists yet, the flag stays
                    // set until onMyLocationChanged re-requests the map.
                    gm.animateCameraWithCallback(CameraUpdateWrapper.newLatLngZoom(myLocation, 12), 500, new MapWrapper.CameraAnimationCallback() {
                        @Override
                        public void onCancel() {
                            pendingMyLocation = false;
                        }

                        @Override
                        public void onFinish() {
                            pendingMyLocation = false;
                        }
                    });
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (mapCenter != null && GpsLocationTracker.isValidCoordinate(mapCenter.latitude, mapCenter.longitude) && !initialCameraMoved) {
            moveCameraToCenter();
            initialCameraMoved = true;
        }
        // Redraws the kept buckets without clearing first, after a detach or onCreate set
        // redrawClusters.
        if (redrawClusters && buckets != null) {
            drawClusters(false);
            redrawClusters = false;
        }

        if (!pendingMyLocation && searchChanged) {
            clearMap();
            resetResults();
            loadJobs(false, false);
            searchChanged = false;
        }
        if (mapListener != null) {
            mapListener.onMapSetUp(gm);
        }
    }

    /**
     * Before the delegate is created this does nothing; onCreate's own locate call covers that
     * case.
     */
    private void requestMap() {
        if (mapView != null && mapCreated) {
            mapView.locate(VacanciesOnMapView.this);
        }
    }

    /**
     * Falls back to zoom 12 when no zoom was saved.
     */
    private void moveCameraToCenter() {
        if (mapCenter != null && map != null && GpsLocationTracker.isValidCoordinate(mapCenter.latitude, mapCenter.longitude)) {
            map.moveCamera(CameraUpdateWrapper.newLatLngZoom(mapCenter, savedZoom == null ? 12.0F : savedZoom.floatValue()));
        }
    }

    private void requestMyLocation() {
        pendingMyLocation = true;
        // The later animation to the fix uses zoom 12; this 14 applies to later moveCameraToCenter
        // calls.
        savedZoom = 14.0F;
        getBaseActivity().requestLocation(source);
    }

    /**
     * Returns true for every click it handles, including a marker with no matching bucket, so that
     * click only updates selectedMarker.
     */
    private boolean handleMarkerClick(MapWrapper gm, MarkerWrapper marker) {
        if (mapListener != null && !mapListener.onMarkerClick(marker)) {
            return false;
        }
        CameraPositionWrapper cameraPosition = gm.getCameraPosition();
        if (selectedMarker != null) {
            markerDrawer.updateIcon(getContext(), cameraPosition.zoom, selectedMarker, findBucket(selectedMarker.getPosition()), false);
        }
        selectedMarker = marker;
        JobsMapResponse.Meta.MapGridBucket clickedBucket = findBucket(marker.getPosition());
        if (clickedBucket != null) {
            resetResults();
            markerDrawer.updateIcon(getContext(), cameraPosition.zoom, marker, clickedBucket, true);
            if (clickedBucket.count > 1) {
                LatLng clusterLatLng = new LatLng(clickedBucket.lat, clickedBucket.lon);
                float zoom = cameraPosition.zoom;
                // Below zoom 14 a cluster of 5 or more zooms in by 2 (zoom 10 becomes 12).
                // Otherwise it opens the list: at zoom 15 with 8 jobs, or at zoom 10 with 3.
                if (!(zoom >= 14) && clickedBucket.count >= 5) {
                    float newZoom = zoom + 2;
                    CandidateEvents.logMapClusterClick(clusterLatLng, newZoom, source);
                    gm.animateCameraWithCallback(CameraUpdateWrapper.newLatLngZoom(clusterLatLng, newZoom), 500, null);
                } else {
                    clusterId = clickedBucket.geohash;
                    setClusterExpanded(true);
                    ClusterMarkerDrawer.visitedKeys.add(clickedBucket.uniqueKey());
                    CandidateEvents.FeedChangeEvents.trackMapFeedChange(clusterLatLng, gm.getCameraPosition() != null ? "" + gm.getCameraPosition().zoom : null, "cluster_click", source);
                }
            } else {
                ClusterMarkerDrawer.visitedKeys.add(clickedBucket.uniqueKey());
                // A single-job bucket is fetched by id and opened through onJobLoaded.
                getBaseActivity().executeWithProgress(ApiServiceProvider.getService().getJob(clickedBucket.id), this::onJobLoaded);
            }
        }
        return true;
    }

    /**
     * Fills VacancyStat with the current zoom, the selected marker's position and the rounded
     * distance from the device, then opens the vacancy screen and redraws the selected marker's
     * icon unselected.
     */
    private void openVacancy(JobForCandidate job, boolean fromMapCluster) {
        VacancyStat.MapData vacancyStatMapData = new VacancyStat.MapData();
        if (map != null) {
            vacancyStatMapData.zoomLevel = map.getCameraPosition().zoom;
        }
        if (selectedMarker != null) {
            vacancyStatMapData.latLng = selectedMarker.getPosition();
        }
        VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.mapData = vacancyStatMapData;
        vacancyStat.source = source;
        vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
        VacancyForCandidateActivity.start(getBaseActivity(), job.id, job, null, null, null, false, vacancyStat, null);
        if (selectedMarker != null && map != null) {
            markerDrawer.updateIcon(getContext(), map.getCameraPosition().zoom, selectedMarker, findBucket(selectedMarker.getPosition()), false);
        }
    }

    /**
     * With clearBefore, the map is cleared unless buckets is a non-null empty list, in which case
     * the old markers stay. Each marker starts transparent; visited buckets end at 0.75 alpha and
     * the rest at 1.
     */
    private void drawClusters(boolean clearBefore) {
        if (clearBefore) {
            if (buckets == null || !buckets.isEmpty()) {
                clearMap();
            }
        }
        if (map != null && buckets != null) {
            MarkerOptionsWrapper mo = new MarkerOptionsWrapper();
            float zoom = map.getCameraPosition().zoom;
            for (JobsMapResponse.Meta.MapGridBucket b : buckets) {
                MarkerWrapper sc = map.addMarker(mo.setPosition(new LatLng(b.lat, b.lon)).setAlpha(0.0F)
                        .setIcon(BitmapDescriptorWrapper.fromBitmap(markerDrawer.drawIcon(getContext(), zoom, b, false))));
                float alpha = ClusterMarkerDrawer.visitedKeys.contains(b.uniqueKey()) ? 0.75f : 1f;
                // A bucket already shown, a paused map or a missing delegate sets the alpha
                // directly instead of posting a fade-in.
                if (shownBuckets != null && shownBuckets.contains(b) || mapPaused || mapView == null) {
                    sc.setAlpha(alpha);
                    continue;
                }
                handler.post(new ClusterMarkerDrawer.FadeInTask().setup(handler, sc, alpha));
            }
            if (mapListener != null) {
                mapListener.onClustersDrawn(map);
            }
        }
    }

    private void onFavoritesLoaded(RequestRunner.Response2 response) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void onJobLoaded(RequestRunner.Response2 response) {
        Object data = response.body;
        if (data != null) {
            // Opens the returned job through the same path as a list tap; a null body opens
            // nothing.
            openVacancy(((JobResponse) data).job, false);
        }
    }
}
