/*
 * Shows a vacancy on a map. By default the map is filtered to vacancies sharing its collapseField;
 * with EXTRA_SHOW_ALL_VACANCIES it shows all vacancies and adds a pin for this one. start puts the
 * job into a static LRU cache keyed by id and passes only the id. onCreate reads the job back from
 * the cache, or fetches it from the API if it was evicted, and only then runs setupMap. The
 * activity forwards its lifecycle calls to the map view and moves the map's bottom sheet into its
 * own coordinator layout.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.MapScreenBinding;
import app.resources3.IconIds;

import com.bellalor.android.candidate.ui.view.VacanciesOnMapView;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import events.CandidateEvents;

import androidx.collection.LruCache;

import maps.wrapper.BitmapDescriptorWrapper;
import maps.wrapper.CameraUpdateWrapper;
import maps.wrapper.LatLng;
import maps.wrapper.MapWrapper;
import maps.wrapper.MarkerOptionsWrapper;
import maps.wrapper.MarkerWrapper;
import retrofit2.Call;

public class SimilarVacanciesMapActivity extends BaseActivity {

    /**
     * Holds up to 16 jobs handed over by start. An entry pushed out by newer ones is fetched again
     * by loadVacancyThen.
     */
    public static final LruCache<String, JobForCandidate> vacancyCache = new LruCache<>(16);

    MapScreenBinding binding;

    String vacancyId;
    JobForCandidate vacancy;

    /**
     * Chooses the whole map with a pin over the collapseField filter, and zoom 14 over zoom 9.
     */
    boolean showAllVacancies;
    /**
     * Keeps the camera from re-centering after the first cluster draw.
     */
    boolean cameraMoved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=MapScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        vacancyId = getIntent().getStringExtra("EXTRA_VACANCY_INPUT");
        if (vacancyId != null) {
            vacancy = vacancyCache.get(vacancyId);
        }
        showAllVacancies = getIntent().getBooleanExtra("EXTRA_SHOW_ALL_VACANCIES", false);

        // Without an id there is nothing to show or fetch, so the screen closes before any map
        // setup.
        if (vacancyId == null) {
            finish();
            return;
        }

        // The map is set up only once a vacancy is available, either from the cache or after the
        // fetch.
        loadVacancyThen(this::setupMap);

        // Move the map's panel view into the coordinator layout
        if (binding.mapView.bottomSheet.getParent() != null) {
            ((ViewGroup) binding.mapView.bottomSheet.getParent()).removeView(binding.mapView.bottomSheet);
        }
        // The sheet is removed from its old parent first, because addView throws for a view that
        // already has a parent.
        binding.coordinatorLayout.addView(binding.mapView.bottomSheet);
    }

    // The map view gets the lifecycle that it needs from this screen.

    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before super and destroyed in onDestroy, mirroring the order used
        // when starting.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even if onCreate did not reach inflation.
        if (binding != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroy();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        // Passes a picked location on to the map view.
        binding.mapView.onMyLocationChanged(latLng);
    }

    private void setupMap() {
        // Needs a non-null vacancy, which is why it runs only through loadVacancyThen.
        setTitle(vacancy.getTitle() + ": " + vacancy.getProfessionLabel());
        binding.mapView.init(new SearchSettingsModel(), new VacanciesOnMapView.MapListener() {
            // Remembers the vacancy pin so that onMarkerClick can tell it apart from other
            // markers.
            MarkerWrapper vacancyMarker;

            @Override
            public void onMapSetUp(MapWrapper map) {
                map.getUiSettings().setMapToolbarEnabled(false);
                addVacancyMarker(map);
            }

            @Override
            public void onClustersDrawn(MapWrapper map) {
                if (!cameraMoved) {
                    // Centers on the vacancy once, at zoom 14 when all vacancies are shown or 9
                    // when filtered; later redraws keep the user's camera.
                    map.moveCamera(CameraUpdateWrapper.newLatLngZoom(new LatLng(vacancy.lat, vacancy.lon), showAllVacancies ? 14.0F : 9.0F));
                    cameraMoved = true;
                }
                // The pin is added again after each cluster draw, and the stored reference now
                // points to the newest marker.
                addVacancyMarker(map);
            }

            @Override
            public void onClusterExpandedChanged(boolean b) {
                // do nothing
            }

            @Override
            public void onSheetSlide(float offset) {
                // Hides the app bar once the sheet slides past 0.92 and shows it again below that.
                binding.appBar.setVisibility(offset > 0.92 ? View.GONE : View.VISIBLE);
            }

            @Override
            public String getMapFilter() {
                // Returns null in show-all mode and the vacancy's collapseField otherwise.
                return showAllVacancies ? null : vacancy.collapseField;
            }

            @Override
            public boolean onMarkerClick(MarkerWrapper marker) {
                // Returns true for any marker except the vacancy pin, and false for the pin or
                // null.
                return marker != null && !marker.equals(vacancyMarker);
            }

            @Override
            public boolean canShowEmptyMessage() {
                return false;
            }

            private void addVacancyMarker(MapWrapper map) {
                if (!showAllVacancies) {
                    return;
                }
                vacancyMarker = map.addMarker(new MarkerOptionsWrapper()
                        .setPosition(new LatLng(vacancy.lat, vacancy.lon))
                        .setIcon(BitmapDescriptorWrapper.fromResource(IconIds.pin_vacancy)));
            }
        }, null, null, null, "grouped vacancy map");
    }

    /**
     * Runs the action at once when the vacancy is known. Otherwise it starts a single request,
     * guarded by loadingVacancy so repeat calls add none. On success with a body it stores the job
     * and runs the action. An empty body or a failure only clears the flag, so the action never
     * runs.
     */
    private void loadVacancyThen(Runnable action) {
        if (vacancy == null) {
            if (!loadingVacancy) {
                loadingVacancy = true;
                executeSilently(ApiServiceProvider.getService().getJob(vacancyId), new RequestRunner.ResponseListener<JobResponse>() {
                    @Override
                    public boolean isCanceled() {
                        return RequestCallbacks.shouldIgnore(this);
                    }

                    @Override
                    public void showProgress(Object tag, boolean generalProgress) {
                        RequestCallbacks.showProgressDefault(this, tag, generalProgress);
                    }

                    @Override
                    public void hideProgress(Object tag, boolean generalProgress) {
                        RequestCallbacks.hideProgressDefault(this, tag, generalProgress);
                    }

                    @Override
                    public void onSuccess(RequestRunner.Response2<JobResponse> response) {
                        loadingVacancy = false;
                        if (response.body == null) {
                            return;
                        }
                        vacancy = response.body.job;
                        if (action != null) action.run();
                    }

                    @Override
                    public void onFailure(RequestRunner.ErrorResult error, Call<JobResponse> call) {
                        loadingVacancy = false;
                    }
                });
            }
        } else {
            if (action != null) action.run();
        }
    }

    /**
     * Set while the fetch in loadVacancyThen is in flight; both the success and failure paths
     * clear it.
     */
    boolean loadingVacancy;

    /**
     * Caches the job, logs the event, and puts only the id and the show-all flag into the intent;
     * onCreate relies on the cache entry or a fetch to get the job back.
     */
    public static void start(BaseActivity activity, JobForCandidate job, boolean showAllVacancies) {
        vacancyCache.put(job.id, job);

        CandidateEvents.logGroupedVacancySearch(job);

        activity.startActivity(new Intent(activity, SimilarVacanciesMapActivity.class)
                .putExtra("EXTRA_SHOW_ALL_VACANCIES", showAllVacancies)
                .putExtra("EXTRA_VACANCY_INPUT", job.id));
    }
}
