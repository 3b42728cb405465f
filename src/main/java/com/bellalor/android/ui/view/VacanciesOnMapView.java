/*
 * Shows vacancies as grid-bucket markers on a map, with a draggable bottom-sheet list of the jobs
 * in the visible area, and forwards the host's lifecycle calls to the embedded MapView. A search
 * model arrives through setup or onSearchChanged. The map object arrives through d and is wired up
 * in setupMap. From then on, each camera change clears paging through resetSearch and calls
 * loadJobs with the visible corners. A jobs response appends jobs and ad slots to the adapter,
 * recomputes the collapsed sheet's count and redraws the markers through drawBuckets. Tapping a
 * marker either narrows the list to one cluster by setting clusterId, zooms closer, or fetches a
 * single job and opens VacancyActivity; paging fields (page, hasMorePages, requestRunning,
 * loadedCount, jobsRequest) are shared by all these paths and resetSearch returns them to the
 * first page.
 */
package com.bellalor.android.ui.view;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.j_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.MyBottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.bellalor.android.App;
import com.bellalor.android.Config;
import com.bellalor.android.R;
import com.bellalor.android.StyleableAttrs;
import com.bellalor.android.data.local.AdSlotData;
import com.bellalor.android.data.local.JobChangeNotifier;
import com.bellalor.android.data.local.PendingAction;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.FavoriteJobsResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.data.remote.model.response.JobsMapResponse;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.logic.ComplainSender;
import com.bellalor.android.logic.JobResponseHelper;
import com.bellalor.android.presentation.adapters.VacanciesAdapter;
import com.bellalor.android.presentation.dialogs.AuthActions;
import com.bellalor.android.presentation.helpers.LocalDataStore;
import com.bellalor.android.presentation.helpers.MarkerIconFactory;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.ui.listener.ItemChangeListener;
import com.bellalor.android.ui.listener.LifecycleListener;
import com.bellalor.android.ui.listener.LifecyclePage;
import com.bellalor.android.ui.listener.LocationAwarePage;
import com.bellalor.android.ui.listener.MainScreenListener;
import com.bellalor.android.ui.listener.MapSearchListener;
import com.bellalor.android.ui.listener.SearchAwarePage;
import com.bellalor.android.ui.widget.MyRecyclerView;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.TouchableFrameLayoutWrapper;
import com.bellalor.android.util.CoordinateUtils;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.TaskRunner;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.WindowUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import f.g.l.u;

import java.util.HashSet;
import java.util.List;

/**
 * Builds its whole view tree in code in initView, so it needs no layout resource. It does need its
 * context to be a BaseActivity2, and for onPageShown and onPageHidden also a MainScreenListener,
 * because both are cast without a check.
 */
public class VacanciesOnMapView extends TouchableFrameLayoutWrapper implements LifecycleListener, SearchAwarePage, LifecyclePage, LocationAwarePage, com.google.android.gms.maps.e_2  {
    /**
     * Set only by applyFilter, and only to a non-null model; loadJobs returns at once while this
     * is null, so nothing is requested before setup or onSearchChanged has supplied a filter.
     */
    SearchModel searchFilter;
    /**
     * Last non-null location passed to onLocationChanged; setupMap animates to it at 12 while
     * pendingLocationFocus is set, and does nothing there if it is still null.
     */
    LatLng lastLocation;
    /**
     * Seeded from searchModel.location by applyFilter and then overwritten from the camera on
     * every cameraChangeListener call; it feeds moveToInitialPosition, the snackbar's zoom-out
     * action and the analytics events.
     */
    LatLng cameraTarget;
    String locality;
    /**
     * Nullable on purpose: null makes moveToInitialPosition fall back to 12. onLocationButtonClick
     * sets it to 14, and onDetachedFromWindow saves googleMap.f().b_3 here so a later initial move
     * can reuse it.
     */
    Float zoom;
    /**
     * Makes moveToInitialPosition run at most once, even though setupMap can run again each time d
     * is called.
     */
    boolean initialCameraSet;
    boolean pendingLocationFocus;
    /**
     * Stops onCreate from starting a second background initialisation while one is in flight; the
     * failure branch resets it to false so a later onCreate can try again.
     */
    boolean initStarted;

    /**
     * Set on the main thread only after mapView has been set up and given this view; every
     * lifecycle forward checks it together with !mapFailed, so no mapView call is made before that
     * point. Nothing in this class sets mapFailed back to false once the main-thread setup has
     * thrown.
     */
    boolean mapCreated;
    /**
     * paused and resumed keep onPause and onResume from forwarding twice in a row; paused also
     * makes drawBuckets show markers at once instead of posting fade-in tasks.
     */
    boolean paused;
    boolean resumed;
    boolean mapFailed;
    /**
     * Set by onAttachedToWindow and onCreate so the next setupMap redraws the saved buckets
     * without moving the camera, then cleared.
     */
    boolean bucketsDirty;
    /**
     * Set by onSearchChanged and consumed either by setupMap or by cameraChangeListener, whichever
     * runs first with the map ready; while set, it forces a reload even if the camera did not
     * move.
     */
    boolean reloadRequested;
    /**
     * Guards against overlapping list requests: loadJobs returns while it is true, and both
     * callbacks of the jobs request clear it.
     */
    boolean requestRunning;
    retrofit2.b<JobsResponse> pendingRequest;
    /**
     * The jobs call most recently built in loadJobs; it is kept so that an equal call can be
     * detected and a different one cancelled, and resetSearch and onError clear it.
     */
    retrofit2.b<JobsResponse> jobsRequest;

    MapView mapView;
    FloatingActionButton locationButton;
    com.google.android.gms.maps.c googleMap;

    MapSearchListener listListener;
    LocationAwarePage eventListener;
    VacanciesMapListener mapListener;

    MyBottomSheetBehavior sheetBehavior;
    VacanciesAdapter adapter;
    LocalDataStore stateManager;

    /**
     * Mirrors the last value given to setSheetExpanded; the map-ready method d only acts on the
     * location button while this is false.
     */
    boolean sheetExpanded;
    public LinearLayout bottomSheet;
    TextView countLabel;
    /**
     * Top system-window inset captured by the insets lambda in initView; it becomes the sheet's
     * expanded offset and sets the thresholds in the slide callback.
     */
    int insetTop;

    /**
     * totalCount is the number shown on the collapsed label, taken from a first, non-cluster page
     * less the buckets outside the view. loadedCount counts jobs appended since the last
     * resetSearch and is compared with meta.total to decide hasMorePages.
     */
    int totalCount;
    int loadedCount;
    /**
     * Buckets from the latest response, used by drawBuckets to place markers and by findBucket to
     * map a tapped marker back to its data. shownBuckets holds the set drawn before, so new ones
     * can be told apart.
     */
    List<JobsMapResponse.Meta.MapGridBucket> buckets;
    HashSet<JobsMapResponse.Meta.MapGridBucket> shownBuckets;

    MarkerIconFactory markerRenderer;
    /**
     * Created on the constructing thread and used only for marker fade-in tasks;
     * onDetachedFromWindow removes every pending callback, so no fade runs after detach.
     */
    Handler handler = new Handler();

    /**
     * The last tapped marker; its icon is redrawn in the unselected style when another marker is
     * tapped, when a vacancy is opened, or when its job changes.
     */
    com.google.android.gms.maps.model.e_2 selectedMarker;
    /**
     * Geohash of the tapped cluster; while set, loadJobs sends it with the request and the success
     * path skips the count and empty-area logic. resetSearch clears it.
     */
    String clusterId;
    String sourceTag;
    /**
     * loadJobs returns at once while this is false. It starts true, cameraChangeListener and
     * onSearchChanged set it to true, and cameraIdleListener may set it to false.
     */
    boolean cameraIdle = true;
    /**
     * When true, the list gets bottom padding equal to the navigation bar height and the sheet
     * peeks at twice that height.
     */
    boolean compact;

    /**
     * Refreshes the list rows whenever favourites arrive; initView passes it to sendRequest after
     * setupList has created the adapter.
     */
    private final ApiCallbacks.ApiCallback<FavoriteJobsResponse> favoritesCallback = this::onFavoritesUpdated;

    /**
     * For creation in code: compact is set before initView reads it, and initView skips the
     * styled-attribute lookup because attrs is null.
     */
    public VacanciesOnMapView(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        initView(null);
    }

    /**
     * For inflation: compact comes from the first attribute of StyleableAttrs.VacanciesOnMapView,
     * defaulting to false.
     */
    public VacanciesOnMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public VacanciesOnMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    public void onPageReselected() {

    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void onSearchSaved(SearchModel searchFilter) {

    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {

    }

    @Override
    public void onPageScrollToTop() {

    }

    @Override
    public void onPendingAction(PendingAction pendingData) {

    }

    /**
     * One-based page index; resetSearch puts it back to 1. Page 1 asks for only 2 jobs, later
     * pages for Config.PAGE_SIZE. hasMorePages turns false once the server total has been reached
     * or a non-recoverable error occurs.
     */
    int page = 1;
    boolean hasMorePages = true;

    /**
     * Requests one page of jobs inside the current visible map area and appends it to the list.
     * The checks come first, in order: camera idle, filter present, no request running, more pages
     * left. A page is advanced only when both next and userAction are true, so camera-driven calls
     * and the sheet-open call always fetch the current page.
     */
    private void loadJobs(boolean next, boolean userAction) {
        if (!cameraIdle) {
            return;
        }
        if (searchFilter == null) {
            return;
        }
        if (requestRunning || !hasMorePages) {
            return;
        }

        if (next && userAction) page++;
        // The visible corners come from the map, so with no map, or a corner that
        // LocationUtils.isValid rejects, the method returns without a request or a footer change.
        j_2 visibleBounds = googleMap == null ? null : googleMap.g().a();
        final LatLng sw = visibleBounds == null ? null : visibleBounds.c;
        final LatLng ne = visibleBounds == null ? null : visibleBounds.b_3;
        if (sw == null || !LocationUtils.isValid(sw.a, sw.b_3)) {
            return;
        }
        if (ne == null || !LocationUtils.isValid(ne.a, ne.b_3)) {
            return;
        }
        retrofit2.b<JobsResponse> previousJobsRequest = jobsRequest;
        // With a category that has a non-empty slug, only the slug is sent and the id is null; a
        // category without a slug is sent by its id. A radius of zero or less is sent as null, and
        // the corners go as strings of their a and b_3 fields.
        jobsRequest = ApiClient.getApi().getJobs(
                searchFilter.category == null
                        || !TextUtils.isEmpty(searchFilter.category.getSlug())
                        ? null
                        : searchFilter.category.getId(),
                searchFilter.category == null
                        ? null
                        : searchFilter.category.getSlug(),
                searchFilter.text,
                null, null,
                StringUtils.join(searchFilter.schedules),
                StringUtils.toParam(searchFilter.salary),
                StringUtils.join(searchFilter.experiences),
                StringUtils.join(searchFilter.educations),
                StringUtils.join(searchFilter.employmentTypes),
                StringUtils.join(searchFilter.workTypes),
                StringUtils.join(searchFilter.features),
                searchFilter.sort,
                searchFilter.radius <= 0 ? null : searchFilter.radius,
                null,
                null,
                null,
                null,
                StringUtils.join(searchFilter.getTags()),
                null,
                mapListener == null ? null : mapListener.getSearchId(),
                String.valueOf(sw.a),
                String.valueOf(sw.b_3),
                String.valueOf(ne.a),
                String.valueOf(ne.b_3),
                true,
                clusterId,
                null,
                page,
                page == 1
                        ? 2
                        : Config.PAGE_SIZE
        );
        // If the earlier call equals the new one per ApiCallbacks.isSameRequest, the method
        // returns and the earlier call keeps running; otherwise the earlier call is cancelled
        // before the new one is started.
        if (previousJobsRequest != null) {
            if (ApiCallbacks.isSameRequest(previousJobsRequest, jobsRequest)) {
                return;
            }
            previousJobsRequest.cancel();
        }
        // The flag and the loading footer are set before the call is enqueued; onSuccess and
        // onError each clear both, so a failed call does not leave the list stuck.
        requestRunning = true;
        adapter.showLoadingFooter();
        getBaseActivity().loadRequest(jobsRequest, new ApiCallbacks.ApiCallback<JobsResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<JobsResponse> response) {
                // Appends the page, recomputes the count, redraws the markers and, on an empty
                // first page, offers to zoom out. All of this runs on the callback of loadRequest
                // with the paging fields as they are at that moment.
                adapter.setSource(sourceTag);
                adapter.hideLoadingFooter();
                requestRunning = false;
                List<Job> jobs = response.data == null ? null : response.data.jobs;
                if (jobs != null) {
                    // Only pages after the first are tracked, since page 1 is the small two-item
                    // preview.
                    if (page > 1) AnalyticsTracker2.trackMapListPage(sourceTag, page, jobs.size(), googleMap.f().a, googleMap.f().b_3);
                    loadedCount += jobs.size();
                    // n is the number of data items before appending. The inserted range starts at
                    // 0 for an empty list and at n + 1 otherwise, so with 10 existing items the
                    // range starts at 11 and covers everything past n.
                    int n = adapter.getDataCount();
                    for (Job job : jobs) {
                        job.listState = job.state;
                        adapter.addData(job);
                    }
                    // More pages remain only if this page was non-empty and the server total is
                    // still larger than what was loaded. With a total of 25: after page 1 loads 2,
                    // 25 > 2 keeps it true; once 25 are loaded it turns false.
                    hasMorePages = !jobs.isEmpty() && response.data.meta.total > loadedCount;
                    if (hasMorePages) adapter.showLoadMore(false);
                    // Runs after the jobs are added and before the insert notification, so any ad
                    // slots it inserts are inside the notified range.
                    keepListPosition();
                    adapter.notifyItemRangeInserted(n == 0 ? 0 : n + 1, adapter.getItemCount() - n);
                }

                // loadedCount counts from the last resetSearch, so the empty view appears only
                // when nothing at all has loaded for the current area or cluster.
                if (loadedCount == 0) {
                    adapter.showEmptyView();
                }

                // Only a first page without a cluster sets the collapsed label's count. Example: a
                // total of 120 with buckets of 30 and 10 outside the view gives 80.
                if (response.data != null && response.data.meta != null && TextUtils.isEmpty(clusterId) && page == 1) {
                    totalCount = response.data.meta.total;
                    if (response.data.meta.mapGridBuckets != null) {
                        // buckets outside the visible region are not counted
                        for (JobsMapResponse.Meta.MapGridBucket bucket : response.data.meta.mapGridBuckets) {
                            if (!visibleBounds.g.e(new LatLng(bucket.lat, bucket.lon))) {
                                totalCount -= bucket.count;
                            }
                        }
                    }
                    // If the bucket subtraction drops below zero, the raw server total is shown
                    // instead.
                    totalCount = totalCount < 0 ? response.data.meta.total : totalCount;
                    // The label is only rewritten while the sheet is collapsed; in other states
                    // the slide callback sets its text.
                    if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        countLabel.setText(App.getAppContext().getResources().getQuantityString(R.plurals.show_jobs_count_plurals, totalCount, totalCount));
                    }
                }

                // Buckets are replaced and redrawn with move set. shownBuckets is updated only
                // after drawing, so drawBuckets compares the new buckets with those of the
                // previous draw and fades in only the new ones.
                if (response.data != null && response.data.meta != null && response.data.meta.mapGridBuckets != null) {
                    buckets = response.data.meta.mapGridBuckets;
                    drawBuckets(true);
                    shownBuckets = new HashSet<>(response.data.meta.mapGridBuckets);
                }

                if (TextUtils.isEmpty(clusterId) && page == 1) {
                    // The area counts as empty when the count is zero or the response carries no
                    // buckets; the snackbar then appears only if mapListener is absent or its
                    // canShowEmptyMessage allows it.
                    boolean noJobsLeftInVisibleArea = totalCount == 0 || response.data == null || response.data.meta == null || response.data.meta.mapGridBuckets == null || response.data.meta.mapGridBuckets.isEmpty();
                    if (noJobsLeftInVisibleArea && (mapListener == null || mapListener.canShowEmptyMessage())) {
                        locationButton.l();
                        // The sheet is set GONE while the snackbar is up; the callback passed to
                        // the snackbar below sets it VISIBLE again.
                        bottomSheet.setVisibility(GONE);
                        Snackbar snackbar = getBaseActivity().showSnackbar(getContext().getString(R.string.markers_not_found), true);
                        snackbar.c0(R.string.increase, view -> {
                            // Zooms out around cameraTarget by dividing the value read into zoom
                            // by 1.2, with 3 as the floor: 12 becomes 10, and anything at or below
                            // 3 becomes exactly 3. It does nothing without a valid target or a
                            // map.
                            if (cameraTarget == null || googleMap == null || !LocationUtils.isValid(cameraTarget.a, cameraTarget.b_3)) {
                                return;
                            }
                            float zoom = googleMap.f().b_3;
                            googleMap.i(com.google.android.gms.maps.b.a(cameraTarget, zoom > 3.0f ? zoom / 1.2f : 3.0f));
                        });
                        snackbar.p(new Snackbar.b() {
                            @Override
                            public void a(Snackbar snackbar, int event) {
                                super.a(snackbar, event);
                                locationButton.t();
                                bottomSheet.setVisibility(VISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(ApiCallbacks.ApiError apiError, retrofit2.b<JobsResponse> b) {
                jobsRequest = null;
                requestRunning = false;
                hasMorePages = apiError.isRecoverable();
                adapter.showErrorFooter(apiError.message);
            }
        }, false);
    }

    /**
     * Every call through here counts as a user action, so true advances to the next page and false
     * repeats the current one.
     */
    private void reloadJobs(boolean next) {
        loadJobs(next, true);
    }

    /**
     * Stores the map object in googleMap, hands it cameraChangeListener, cameraIdleListener and
     * the marker lambda, and then runs the steps that had been deferred until a map existed. Since
     * d may be called more than once, each later step is guarded by a flag.
     */
    protected void setupMap(final com.google.android.gms.maps.c map) {
        googleMap = map;
        final com.google.android.gms.maps.j_2 settings = map.h();
        settings.g(false);
        settings.a(true);
        settings.c(false);
        settings.b(false);
        settings.e(true);
        settings.h(true);
        settings.f(true);
        settings.d(false);
        map.m(cameraChangeListener);
        map.n(cameraIdleListener);
        map.k(19.f);
        map.r(marker -> {
            // A mapListener returning false from onMarkerClick vetoes the tap and returns false to
            // the map. Otherwise the previously selected marker is redrawn unselected before the
            // new one becomes selectedMarker.
            if (mapListener != null && !mapListener.onMarkerClick(marker)) {
                return false;
            }
            CameraPosition camera = map.f();
            if (selectedMarker != null) {
                markerRenderer.updateMarkerIcon(getContext(), camera.b_3, selectedMarker, findBucket(selectedMarker.a()), false);
            }
            selectedMarker = marker;
            final JobsMapResponse.Meta.MapGridBucket bucket = findBucket(marker.a());
            if (bucket != null) {
                // resetSearch runs before the cluster branch, so the old clusterId and list are
                // gone before the new cluster is set and the sheet half expands.
                resetSearch();
                markerRenderer.updateMarkerIcon(getContext(), camera.b_3, marker, bucket, true);
                if (bucket.count > 1) {
                    final LatLng latLng = new LatLng(bucket.lat, bucket.lon);
                    // A cluster opens as a list when camera.b_3 is at least 14 or it holds fewer
                    // than 5 jobs; otherwise the camera moves 2 steps closer. At camera.b_3 10, a
                    // bucket of 3 opens the list, while a bucket of 12 sends the camera to 12.
                    if (camera.b_3 >= 14.f || bucket.count < 5) {
                        clusterId = bucket.geohash;
                        setSheetExpanded(true);
                        // Remembered keys are drawn at alpha 0.75 by drawBuckets, so visited
                        // clusters and jobs stay dimmed across redraws.
                        MarkerIconFactory.clickedKeys.add(bucket.getKey());
                        AnalyticsTracker2.mapTracker.trackClick(latLng, map.f() != null ? map.f().b_3 + "" : null, "cluster_click", sourceTag);
                    } else {
                        float newZoom = camera.b_3 + 2.f;
                        AnalyticsTracker2.trackClusterZoom(latLng, newZoom, sourceTag);
                        map.d(com.google.android.gms.maps.b.a(latLng, newZoom), 500, null);
                    }
                } else {
                    // A bucket of one job is fetched by bucket.id, and onJobLoaded opens it. The
                    // method returns true even when no bucket matched the marker.
                    MarkerIconFactory.clickedKeys.add(bucket.getKey());
                    getBaseActivity().executeRequest(ApiClient.getApi().getJob(bucket.id), this::onJobLoaded);
                }

            }
            return true;
        });

        // While a location focus is pending, the camera goes to lastLocation at 12; both callbacks
        // given to map.d clear the flag. With no lastLocation yet, the flag stays set until a
        // later setupMap succeeds.
        if (pendingLocationFocus) {
            try {
                if (lastLocation != null) {
                    map.d(com.google.android.gms.maps.b.a(lastLocation, 12.f), 500, new com.google.android.gms.maps.c.a() {
                        @Override
                        public void M() {
                            pendingLocationFocus = false;
                        }

                        @Override
                        public void d0() {
                            pendingLocationFocus = false;
                        }
                    });
                }
            } catch (Throwable err) {
                err.printStackTrace();
            }
        } else if (cameraTarget != null && LocationUtils.isValid(cameraTarget.a, cameraTarget.b_3)) {
            if (!initialCameraSet) {
                moveToInitialPosition();
                initialCameraSet = true;
            }
        }
        // Buckets from before a detach or recreate are put back without stopping the camera, since
        // move is false.
        if (bucketsDirty && buckets != null) {
            drawBuckets(false);
            bucketsDirty = false;
        }
        // A reload asked for by onSearchChanged before the map was ready runs here, unless a
        // location focus is still pending; then cameraChangeListener handles it after the camera
        // moves.
        if (!pendingLocationFocus && reloadRequested) {
            stopCameraAnimation();
            resetSearch();
            loadJobs(false, false);
            reloadRequested = false;
        }
        if (mapListener != null) {
            mapListener.onMapReady(map);
        }
    }

    /**
     * Only marks the intent and asks the activity for a location; the result comes back through
     * onLocationChanged, which calls attachMapView so setupMap can move to the new location.
     */
    public void onLocationButtonClick() {
        pendingLocationFocus = true;
        zoom = 14.f;
        getBaseActivity().requestLocationUpdate(true);
    }

    /**
     * Errors from the map call are printed and swallowed, so callers can use this freely during
     * redraws and detach.
     */
    public void stopCameraAnimation() {
        if (googleMap != null) {
            try {
                googleMap.e();
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Uses the zoom saved on detach or set by the location button, else 12; an invalid target or a
     * missing map leaves the camera where it is.
     */
    private void moveToInitialPosition() {
        if (cameraTarget != null && googleMap != null && LocationUtils.isValid(cameraTarget.a, cameraTarget.b_3)) {
            googleMap.i(com.google.android.gms.maps.b.a(cameraTarget, zoom != null ? zoom : 12.f));
        }
    }

    /**
     * With move set, a running camera animation is stopped first, unless buckets is an empty list.
     * Each marker reuses the single options object, which is safe only because every field is set
     * again before each add.
     */
    private void drawBuckets(boolean move) {
        if (move && (buckets == null || !buckets.isEmpty())) {
            stopCameraAnimation();
        }
        if (googleMap != null && buckets != null) {
            // The markers of the previous draw are removed first, so a redraw leaves only these
            // buckets on the map.
            googleMap.clear();
            final com.google.android.gms.maps.model.f_2 options = new com.google.android.gms.maps.model.f_2();
            final float zoom = googleMap.f().b_3;
            for (final JobsMapResponse.Meta.MapGridBucket bucket : buckets) {
                com.google.android.gms.maps.c gm = googleMap;
                options.I(new LatLng(bucket.lat, bucket.lon));
                options.e(0f);
                options.D(com.google.android.gms.maps.model.b.a(markerRenderer.createIcon(getContext(), zoom, bucket, false)));
                com.google.android.gms.maps.model.e_2 marker = gm.b(options);
                // Keys in MarkerIconFactory.clickedKeys are drawn at 0.75 alpha and all others at
                // full alpha, both when shown at once and at the end of a fade.
                float alpha = MarkerIconFactory.clickedKeys.contains(bucket.getKey()) ? 0.75f : 1.f;
                // markers that were already shown appear at once, new ones fade in
                if (shownBuckets != null && shownBuckets.contains(bucket) || paused || mapView == null) {
                    marker.b(alpha);
                    continue;
                }
                MarkerIconFactory.FadeInTask fadeIn = new MarkerIconFactory.FadeInTask();
                fadeIn.setup(handler, marker, alpha);
                handler.post(fadeIn);
            }
            if (mapListener != null) {
                mapListener.onMarkersDrawn(googleMap);
            }
        }
    }

    /**
     * true means half expanded, not fully expanded, and false collapses; mapListener hears every
     * call, even when the state does not change.
     */
    private void setSheetExpanded(boolean expanded) {
        sheetExpanded = expanded;
        sheetBehavior.setState(expanded ? BottomSheetBehavior.STATE_HALF_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        if (mapListener != null) {
            mapListener.onSheetExpandedChanged(expanded);
        }
    }

    /**
     * Builds the stat sent with the vacancy: zoom and tapped marker position when present, source
     * tag, and distance from LocationUtils. The job goes into VacancyActivity.JOB_CACHE under its
     * id before the activity starts with that id, then the selected marker is redrawn unselected.
     */
    private void openVacancy(Job job, boolean inSearch) {
        VacancyStat.MapLocation location = new VacancyStat.MapLocation();
        if (googleMap != null) {
            location.zoom = googleMap.f().b_3;
        }

        if (selectedMarker != null) {
            location.latLng = selectedMarker.a();
        }

        VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.mapLocation = location;
        vacancyStat.source = sourceTag;
        vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.latitude, job.longitude));
        VacancyActivity.JOB_CACHE.e(job.id, job);

        getBaseActivity().startActivity(new Intent(App.getAppContext(), VacancyActivity.class).putExtra("EXTRA_JOB_ID", job.id).putExtra("EXTRA_VACANCY_STAT", vacancyStat));

        if (selectedMarker != null && googleMap != null) {
            markerRenderer.updateMarkerIcon(getContext(), googleMap.f().b_3, selectedMarker, findBucket(selectedMarker.a()), false);
        }
    }

    /**
     * Resumes, then moves bottomSheet out of any parent and into the activity's sheet container,
     * because a view can have only one parent.
     */
    @Override
    public void onPageShown() {
        onResume();
        if (bottomSheet.getParent() != null) {
            ((ViewGroup) bottomSheet.getParent()).removeView(bottomSheet);
        }
        ((MainScreenListener) getBaseActivity()).getSheetContainer().addView(bottomSheet);
    }

    @Override
    public void onPageHidden() {
        onPause();
        ((MainScreenListener) getBaseActivity()).getSheetContainer().removeView(bottomSheet);
    }

    @Override
    public void d(com.google.android.gms.maps.c map) {
        if (locationButton != null && locationButton.getVisibility() != View.VISIBLE && !sheetExpanded) {
            locationButton.t();
        }
        ErrorLogger.runSafely(() -> setupMap(map));
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onLocationChanged(LatLng location) {
        if (eventListener != null) {
            eventListener.onLocationChanged(location);
        }
        if (location != null) {
            lastLocation = location;
            if (pendingLocationFocus) {
                attachMapView();
            }
            if (DeviceUtils.hasPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) && googleMap != null) {
                googleMap.l(true);
            }
        }
    }

    // reason 1 is a camera move started by a user gesture
    com.google.android.gms.maps.c.c_2 cameraIdleListener = reason -> {
        // cameraIdle stays true only for a gesture or a pending reload; any other reason makes
        // loadJobs refuse until cameraChangeListener sets it again. resetSearch runs for every
        // reason, clearing the list and cluster.
        cameraIdle = reloadRequested || reason == 1;
        resetSearch();
    };

    com.google.android.gms.maps.c.b cameraChangeListener = new com.google.android.gms.maps.c.b() {
        LatLng lastTarget;
        // lastZoom starts at -1 and lastTarget at null, so the first call always counts as a
        // change and loads the first page.
        float lastZoom = -1f;
        boolean firstIdle;

        @Override
        public void i1() {
            cameraIdle = true;
            final CameraPosition camera = googleMap.f();
            cameraTarget = camera.a;
            boolean targetChanged = lastTarget == null || !lastTarget.equals(cameraTarget);
            boolean zoomChanged = lastZoom != camera.b_3;
            if (cameraTarget != null && (reloadRequested || targetChanged || zoomChanged)) {
                if (listListener != null && !listListener.isBusy()) {
                    // On the first call, listListener is told only when locality is empty; on
                    // every later call firstIdleCall is true, so it hears of each valid target
                    // change while not busy.
                    boolean firstIdleCall = firstIdle || TextUtils.isEmpty(locality);
                    firstIdle = true;
                    if (firstIdleCall && LocationUtils.isValid(cameraTarget.a, cameraTarget.b_3) && targetChanged) {
                        listListener.onCameraTargetChanged(null);
                    }
                }
                lastTarget = cameraTarget;
                lastZoom = camera.b_3;
                // A pending search reload is consumed here after stopping any animation, so
                // setupMap does not repeat it.
                if (reloadRequested) {
                    stopCameraAnimation();
                    reloadRequested = false;
                }
                resetSearch();
                loadJobs(false, false);
            }
        }
    };

    /**
     * Despite its name, inserts ad slots from stateManager near the end of the list after a page
     * is appended; lists of 5 items or fewer get none. Page 1 gets one slot at count − 5 (8 items
     * gives position 3). Later pages get two: at count − 9, then at the new count − 4, so with 30
     * items the first goes to 21 and, with the count now 31, the second to 27. An out-of-range
     * position falls back to the last index.
     */
    private void keepListPosition() {
        if (adapter.getDataCount() <= 5) {
            return;
        }
        if (page == 1 ) {
            AdSlotData adSlotData = stateManager.nextAdSlot();
            if (adSlotData != null) {
                int position = adapter.getDataCount() - 5;
                adSlotData.position = position >= 0 && position < adapter.getDataCount() ? position : adapter.getDataCount() - 1;
                adapter.insertData(adSlotData, adSlotData.position);
            }
        } else {
            AdSlotData adSlotData = stateManager.nextAdSlot();
            if (adSlotData != null) {
                int position = adapter.getDataCount() - 9;
                adSlotData.position = position >= 0 && position < adapter.getDataCount() ? position : adapter.getDataCount() - 1;
                adapter.insertData(adSlotData, adSlotData.position);
            }
            adSlotData = stateManager.nextAdSlot();
            if (adSlotData != null) {
                int position = adapter.getDataCount() - 4;
                adSlotData.position = position >= 0 && position < adapter.getDataCount() ? position : adapter.getDataCount() - 1;
                adapter.insertData(adSlotData, adSlotData.position);
            }
        }
    }

    /**
     * Returns paging to a clean first page: cancels the running jobs call, empties the adapter,
     * collapses the sheet, clears the cluster and resets page, hasMorePages, loadedCount and
     * requestRunning. It uses locationButton and sheetBehavior, so it must not run before
     * initView.
     */
    private void resetSearch() {
        loadedCount = 0;
        clusterId = null;
        if (jobsRequest != null) {
            jobsRequest.cancel();
            jobsRequest = null;
        }
        if (adapter != null) {
            adapter.clearData();
        }
        locationButton.t();
        setSheetExpanded(false);
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        requestRunning = false;
        hasMorePages = true;
        page = 1;
    }

    /**
     * Linear scan of the latest buckets returning the first whose point matches per
     * CoordinateUtils.isSamePoint; null when there are no buckets, no position or no match.
     */
    private JobsMapResponse.Meta.MapGridBucket findBucket(LatLng latLng) {
        if (buckets == null || latLng == null) {
            return null;
        }
        for (final JobsMapResponse.Meta.MapGridBucket bucket : buckets) {
            if (CoordinateUtils.isSamePoint(bucket.lat, bucket.lon, latLng.a, latLng.b_3)) {
                return bucket;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onCreate(null);
        MarkerIconFactory.onMapAttached();
        JobChangeNotifier.listeners.add(jobUpdateListener);
        bucketsDirty = true;
        try {
            if (!mapFailed && mapCreated) {
                mapView.f();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bucketsDirty = true;
        if (DeviceUtils.isGooglePlayServicesAvailable(getBaseActivity())) {
            if (!mapCreated && !initStarted) {
                initStarted = true;
                final TaskRunner taskRunner = getBaseActivity().getTaskRunner();
                getBaseActivity().showLoadingDialog();
                App.getExecutor().execute(() -> {
                    if (!mapCreated) {
                        try {
                            com.google.android.gms.maps.d.a(getContext().getApplicationContext());
                            mapView.b(savedInstanceState);
                        } catch (Throwable err) {
                        }
                        taskRunner.runOnMain(() -> {
                            try {
                                // mapCreated is set only after mapView has this view as its
                                // callback. The loading dialog is hidden on both success and
                                // failure; failure sets mapFailed, which turns off every later
                                // lifecycle forward.
                                mapView.b(savedInstanceState);
                                mapView.a(VacanciesOnMapView.this);
                                // If onResume ran while the map was still being created, the
                                // missed resume forward is sent now.
                                if (resumed) {
                                    mapView.f();
                                }
                                mapCreated = true;
                            } catch (Throwable err) {
                                mapFailed = true;
                                ErrorLogger.log(err);
                                initStarted = false;
                            }
                            getBaseActivity().hideLoadingDialog();
                        });
                    }
                });
            } else {
                attachMapView();
            }
        }
    }

    /**
     * Casts without a check; a host that is not a BaseActivity2 fails here with a
     * ClassCastException.
     */
    private BaseActivity2 getBaseActivity() {
        return (BaseActivity2) getContext();
    }

    @Override
    public void onDestroy() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.c();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Before mapCreated this does nothing; the background setup in onCreate later passes this view
     * itself.
     */
    private void attachMapView() {
        if (mapView != null && mapCreated) {
            mapView.a(this);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        JobChangeNotifier.listeners.remove(jobUpdateListener);
        handler.removeCallbacksAndMessages(null);
        MarkerIconFactory.onMapDetached();
        try {
            if (!mapFailed && mapCreated) {
                mapView.e();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        // paused is set here as well, so a following onPause does not forward to mapView a second
        // time.
        paused = true;
        if (googleMap != null) {
            zoom = googleMap.f().b_3;
            if (DeviceUtils.hasPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                googleMap.l(false);
            }
            stopCameraAnimation();
            googleMap.s(null);
            googleMap.p(null);
            googleMap.q(null);
            googleMap.n(null);
            googleMap.o(null);
            googleMap.m(null);
            googleMap.r(null);
            System.gc();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.d();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        if (paused) {
            return;
        }
        try {
            if (!mapFailed && mapCreated) {
                mapView.e();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        paused = true;
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        paused = false;
        if (resumed) {
            return;
        }
        try {
            if (!mapFailed && mapCreated) {
                mapView.f();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (!mapFailed && mapCreated) {
                mapView.g(outState);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.h();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            if (!mapFailed && mapCreated) {
                mapView.i();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onSearchChanged(SearchModel searchModel) {
        reloadRequested = true;
        cameraIdle = true;
        applyFilter(searchModel);
    }

    @Override
    public void onAddressResolved(String structuredName, String address, String anotherAddress) {
        if (eventListener != null) {
            eventListener.onAddressResolved(structuredName, address, anotherAddress);
        }
    }

    /**
     * Stores the listeners and source tag before applying the filter, so callbacks that follow
     * already see them.
     */
    public void setup(SearchModel searchModel, MapSearchListener listListener, LocationAwarePage eventListener, VacanciesMapListener mapListener, String sourceTag) {
        this.listListener = listListener;
        this.eventListener = eventListener;
        this.mapListener = mapListener;
        this.sourceTag = sourceTag;
        applyFilter(searchModel);
    }

    /**
     * A null model is ignored, keeping the previous filter; a non-null one replaces the target and
     * locality and reattaches the map so setupMap can use them.
     */
    private void applyFilter(SearchModel searchModel) {
        if (searchModel != null) {
            searchFilter = searchModel;
            cameraTarget = searchModel.location;
            locality = searchModel.locationName;
            attachMapView();
        }
    }

    void notifyMapShown() {
        if (listListener != null) {
            listListener.onMapShown();
        }
    }

    /**
     * The response body is not read; the rows are just redrawn so favourite marks reflect the
     * cache.
     */
    public void onFavoritesUpdated(ApiCallbacks.ApiResponse<FavoriteJobsResponse> response) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the vacancy only when the fetch returned data; errors leave the selected marker as it
     * is.
     */
    public void onJobLoaded(ApiCallbacks.ApiResponse<JobResponse> response) {
        if (response.data != null) {
            openVacancy(response.data.job, false);
        }
    }

    /**
     * Builds the view tree in code: the MapView filling the frame; a bottom sheet holding the
     * count label, a divider and the list; the location button; and a 1 by 1 focusable view. It
     * ends by wiring the list and requesting favourites.
     */
    void initView(final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.VacanciesOnMapView, 0, 0);
            try {
                compact = styledAttributes.getBoolean(0, false);
            } finally {
                styledAttributes.recycle();
            }
        }
        markerRenderer = new MarkerIconFactory(getContext());

        mapView = new MapView(getContext());
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mapView);

        final MyRecyclerView list = new MyRecyclerView(getContext());
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // This height is reused as the label height, the sheet's bottom padding, the peek height
        // (doubled when compact) and the list's bottom padding when compact.
        final int navigationViewHeight = getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height);
        list.setPadding(0, 0, 0, compact ? navigationViewHeight : 0);
        list.setClipToPadding(false);

        bottomSheet = new LinearLayout(getContext());
        bottomSheet.setOrientation(LinearLayout.VERTICAL);
        bottomSheet.setFitsSystemWindows(true);
        countLabel = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navigationViewHeight);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countLabel.setLayoutParams(layoutParams);
        countLabel.setText(R.string.loading);
        countLabel.setTextColor(androidx.core.content.a.d(getContext(), R.color.black_text));
        countLabel.setTextSize(16.f);
        countLabel.setGravity(Gravity.CENTER_VERTICAL);
        countLabel.setCompoundDrawablePadding(ViewUtils.dpToPx(32));
        countLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dropdown_up, 0, 0, 0);
        countLabel.setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0);
        bottomSheet.addView(countLabel);

        final View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1)));
        divider.setBackgroundColor(androidx.core.content.a.d(getContext(), R.color.divider3));
        bottomSheet.addView(divider);

        CoordinatorLayout.f_2 params = new CoordinatorLayout.f_2(
                CoordinatorLayout.f_2.MATCH_PARENT,
                CoordinatorLayout.f_2.MATCH_PARENT
        );
        // Reports the sheet as at the top also while half expanded, in addition to when the list
        // itself is scrolled to its top.
        sheetBehavior = new MyBottomSheetBehavior() {
            @Override
            public boolean isScrolledToTop() {
                return ViewUtils.isScrolledToTop(list) || sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED;
            }
        };
        // Not hideable and not fit to contents, so collapsed, half expanded at 0.6 of the height
        // and fully expanded are the states a drag can reach.
        sheetBehavior.setHideable(false);
        sheetBehavior.setFitToContents(false);
        sheetBehavior.setHalfExpandedRatio(0.6f);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehavior.setPeekHeight(
                compact
                        ? navigationViewHeight * 2
                        : navigationViewHeight
        );
        sheetBehavior.addBottomSheetCallback(new MyBottomSheetBehavior.d() {
            boolean tracked;

            @Override
            public void a(View bottomSheet, float slideOffset) {
                final LinearLayout appBarLayout = getBaseActivity() instanceof MainScreenListener ? ((MainScreenListener) getBaseActivity()).getAppBarLayout() : null;
                int fullHeight = VacanciesOnMapView.this.bottomSheet.getHeight();
                int diff = fullHeight - sheetBehavior.getPeekHeight();
                int hiddenOffset = (int) ((1.f - sheetBehavior.getHalfExpandedRatio()) * fullHeight);
                float shovedRatio = (float) (diff - hiddenOffset) / diff;
                if (shovedRatio >= slideOffset) {
                    // The app bar regains its design elevation once the sheet is below the
                    // inset-based threshold; on SDK 21 and up this is done by replacing its state
                    // list animator.
                    if (slideOffset <= 1.f - insetTop / (float) fullHeight) {
                        if (appBarLayout != null) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                StateListAnimator stateListAnimator = new StateListAnimator();
                                stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", getResources().getDimensionPixelSize(R.dimen.design_appbar_elevation)));
                                appBarLayout.setStateListAnimator(stateListAnimator);
                            }
                        }
                    }
                    float ratio = (shovedRatio - slideOffset) / shovedRatio;
                    countLabel.setAlpha(ratio);
                    countLabel.getLayoutParams().height = (int) (navigationViewHeight * ratio);
                    divider.setAlpha(ratio);
                    countLabel.setText(App.getAppContext().getResources().getQuantityString(R.plurals.show_jobs_count_plurals, totalCount, totalCount));
                    countLabel.setTypeface(Typeface.DEFAULT);
                    countLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dropdown_up, 0, 0, 0);
                } else {
                    // Near the top, where the sheet would meet the app bar, the elevation goes to
                    // zero, and the status bar colour switches once the offset passes 1 − insetTop
                    // / height.
                    if (appBarLayout != null && slideOffset >= 1.f - (appBarLayout.getHeight() + insetTop) / (float) fullHeight) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            StateListAnimator stateListAnimator = new StateListAnimator();
                            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.f));
                            appBarLayout.setStateListAnimator(stateListAnimator);
                        }
                    }
                    if (slideOffset >= 1.f - insetTop / (float) fullHeight) {
                        WindowUtils.setStatusBarColor(getBaseActivity().getWindow(), R.color.colorPrimaryDark);
                    } else {
                        WindowUtils.setStatusBarColor(getBaseActivity().getWindow(), R.color.toolbar_fiolet);
                    }
                    float ratio = (slideOffset - shovedRatio) / shovedRatio;
                    countLabel.setAlpha(ratio);
                    countLabel.getLayoutParams().height = (int) (navigationViewHeight * ratio);
                    divider.setAlpha(ratio);
                    countLabel.setText(R.string.vacancies_on_map);
                    countLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    countLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dropdown, 0, 0, 0);
                }
                countLabel.requestLayout();
                countLabel.invalidate();
            }

            @Override
            public void b(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    tracked = false;
                } else if ((newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_EXPANDED) && !tracked) {
                    tracked = true;
                    stateManager.onListOpened();
                    AnalyticsTracker2.mapTracker.trackClick(cameraTarget, googleMap != null && googleMap.f() != null ? "" + googleMap.f().b_3 : null, "show_vacancies_click", sourceTag);
                    locationButton.l();
                    // userAction is true but next is false, so the current page is requested, and
                    // loadJobs drops it if an equal call is already running.
                    loadJobs(false, true );
                }
            }
        });
        // Tapping the label toggles between collapsed and fully expanded, while setSheetExpanded
        // moves only to half expanded.
        countLabel.setOnClickListener(view -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        params.o(sheetBehavior);
        params.c_3 = Gravity.BOTTOM;
        bottomSheet.setLayoutParams(params);
        bottomSheet.setPadding(0, 0, 0, navigationViewHeight);
        bottomSheet.setBackgroundColor(androidx.core.content.a.d(getContext(), R.color.white));
        bottomSheet.addView(list);
        // Stores insets.e() as insetTop and sets it as the sheet's expanded offset, returning the
        // insets unchanged for other views.
        u.u0(bottomSheet, (view, insets) -> {
            insetTop = insets.e();
            sheetBehavior.setExpandedOffset(insetTop);
            return insets;
        });
        // Asked for once here so the inset lambda runs even before any later inset change.
        ViewUtils.requestApplyInsets(bottomSheet);

        locationButton = new FloatingActionButton(getContext());
        FrameLayout.LayoutParams locationBtnParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        locationBtnParams.setMargins(ViewUtils.dpToPx(16), ViewUtils.dpToPx(8), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        locationBtnParams.gravity = Gravity.TOP | Gravity.END;
        locationButton.setLayoutParams(locationBtnParams);
        locationButton.setImageResource(R.drawable.my_location);
        locationButton.setSize(FloatingActionButton.SIZE_NORMAL);
        locationButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        locationButton.setOnClickListener(view -> onLocationButtonClick());
        locationButton.l();
        addView(locationButton);

        View focusAbsorber = new View(getContext());
        FrameLayout.LayoutParams facsAbsParams = new FrameLayout.LayoutParams(1, 1);
        focusAbsorber.setFocusable(true);
        focusAbsorber.setFocusableInTouchMode(true);
        facsAbsParams.gravity = Gravity.BOTTOM;
        focusAbsorber.setLayoutParams(facsAbsParams);
        addView(focusAbsorber);

        notifyMapShown();

        // When the wrapper reports the view visible, the keyboard is hidden and listListener is
        // told the map is shown again.
        setListener(visible -> {
            if (visible) {
                ViewUtils.hideKeyboard((Activity) getContext());
                notifyMapShown();
            }
        });
        // setupList runs before the favourites request so the adapter exists by the time
        // favoritesCallback touches it.
        setupList(list);
        ((BaseActivity2) getContext()).sendRequest(null, favoritesCallback, App.getCache().favoriteJobs, false, false, null, false, false, null);
    }

    /**
     * Host hooks: onMarkerClick can veto a tap by returning false, canShowEmptyMessage gates the
     * empty-area snackbar, and getSearchId is sent with every jobs request. The other three report
     * map readiness, each marker redraw and each call of setSheetExpanded.
     */
    public interface VacanciesMapListener {
        void onMapReady(com.google.android.gms.maps.c gm);
        boolean canShowEmptyMessage();
        boolean onMarkerClick(com.google.android.gms.maps.model.e_2 marker);
        void onMarkersDrawn(com.google.android.gms.maps.c gm);
        void onSheetExpandedChanged(boolean expanded);
        String getSearchId();
    }

    ItemChangeListener<Job> jobUpdateListener = new ItemChangeListener<Job>() {
        @Override
        public void onItemChanged(Job job, boolean my) {
            adapter.updateJob(job, false);
            if (job != null && selectedMarker != null && googleMap != null && googleMap.f() != null) {
                JobsMapResponse.Meta.MapGridBucket bucket = findBucket(selectedMarker.a());
                if (bucket != null && bucket.id != null && bucket.id.equals(job.id)) {
                    bucket.hasApplication = job.hasApplication();
                    markerRenderer.updateMarkerIcon(getContext(), googleMap.f().b_3, selectedMarker, bucket, false);
                }
            }
        }
    };

    public void setupList(final RecyclerView vacanciesList) {
        // The adapter gets three row-button handlers, for complaint, quick response and response
        // with dialog, plus the shared stateManager for ad slots. Each handler reads the Job from
        // the view tag and builds a VacancyStat from the current filter and the adapter's query
        // id.
        stateManager = LocalDataStore.getInstance();
        adapter = new VacanciesAdapter(null, null, view -> {
            Job vacancy = (Job) view.getTag();
            VacancyStat vacancyStat = VacancyStat.fromSearch(searchFilter, vacancy, adapter.getQueryId());
            vacancyStat.source = sourceTag;
            new ComplainSender().send(getBaseActivity(), vacancy, vacancyStat);
        }, view -> {
            final Job vacancy = (Job) view.getTag();
            final VacancyStat vacancyStat = VacancyStat.fromSearch(searchFilter, vacancy, adapter.getQueryId());
            if (UserSession.isAuthorized()) {
                JobResponseHelper.respond((BaseActivity2) getContext(), vacancy, vacancyStat, result -> {
                    adapter.notifyDataSetChanged();
                    getBaseActivity().showSuccessMessage(getBaseActivity().getString(R.string.you_have_responded_to_vacancy));
                }, null);
            } else {
                UserSession.savePendingResponse(vacancy, vacancyStat, false);
                getBaseActivity().openAuth(false, sourceTag);
            }
        }, view -> {
            // The stat is built only after the dialog reports back, and the rows redraw only when
            // an application object is returned.
            final Job vacancy = (Job) view.getTag();
            AuthActions.showResponseDialog(getBaseActivity(), vacancy, success -> {
                final VacancyStat vacancyStat = VacancyStat.fromSearch(searchFilter, vacancy, adapter.getQueryId());
                JobResponseHelper.respondWithDialog(getBaseActivity(), vacancy, application -> {
                    if (application != null) {
                        adapter.notifyDataSetChanged();
                        AuthActions.showAfterResponse(getBaseActivity(), vacancy, false);
                    }
                }, vacancyStat);
            });
        }, null, stateManager, sourceTag);
        // Rows that are jobs open VacancyActivity through openVacancy; other rows, such as ad
        // slots, ignore the tap.
        adapter.mapMode = true;
        adapter.setOnItemClickListener(object -> {
            if (object instanceof Job) openVacancy((Job) object, true);
        });
        adapter.setEmptyText(App.getAppContext().getString(R.string.search_vacancies_not_found));
        vacanciesList.setLayoutManager(new NpaLinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false));
        vacanciesList.setAdapter(adapter);
        // Load-more calls loadJobs with next and userAction set, so it advances page before the
        // request; retry requests the current page again.
        PaginationHelper.attach(vacanciesList, adapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onLoadMore() {
                reloadJobs(true);
            }

            @Override
            public void onRetry(boolean lastPageEmpty) {
                reloadJobs(false);
            }
        });
    }
}
