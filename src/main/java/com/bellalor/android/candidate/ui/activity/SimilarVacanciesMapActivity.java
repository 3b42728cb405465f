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

import maps.wrapper.LatLng;
import maps.wrapper.e_2;
import maps.wrapper.h_2;
import maps.wrapper.m_2;
import maps.wrapper.n_2;
import retrofit2.Call;

public class SimilarVacanciesMapActivity extends BaseActivity {

    /**
     * Shared across instances and keyed by job id. start fills it so onCreate can find the job by
     * the id passed in the Intent. A static field does not survive the process, so a lookup can
     * miss.
     */
    public static final t.a_2<String, JobForCandidate> vacancyCache = new t.a_2<>(16);

    MapScreenBinding binding;

    String vacancyId;
    JobForCandidate vacancy;

    boolean showAllVacancies;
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
            vacancy = vacancyCache.d(vacancyId);
        }
        showAllVacancies = getIntent().getBooleanExtra("EXTRA_SHOW_ALL_VACANCIES", false);

        // Without an id nothing can be shown or loaded.
        if (vacancyId == null) {
            finish();
            return;
        }

        managedViews.add(binding.mapView);

        // setupMap runs only once vacancy is set, either immediately from the cache or after a
        // successful fetch. A failed fetch or an empty body never sets up the map.
        loadVacancyThen(this::setupMap);

        // Move the map's panel view into the coordinator layout
        if (binding.mapView.panelView.getParent() != null) {
            ((ViewGroup) binding.mapView.panelView.getParent()).removeView(binding.mapView.panelView);
        }
        // addView throws IllegalStateException if the panel still has a parent, hence the removal
        // above.
        binding.coordinatorLayout.addView(binding.mapView.panelView);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        binding.mapView.showLocation(latLng);
    }

    private void setupMap() {
        // vacancy is non-null here because loadVacancyThen runs this only after it is set.
        binding.toolbar.setTitle(vacancy.getTitle() + ": " + vacancy.getProfessionLabel());
        binding.mapView.setup(new SearchSettingsModel(), new VacanciesOnMapView.MapCallbacks() {
            m_2 vacancyMarker;

            @Override
            public void onMapInitialized(h_2 map) {
                map.h().b(false);
                addVacancyMarker(map);
            }

            @Override
            public void onMapReady(h_2 map) {
                // The camera is positioned once, so later onMapReady calls do not reset the user's
                // view. Zoom is 14 when showing all vacancies, otherwise 9.
                if (!cameraMoved) {
                    map.c(e_2.a(new LatLng(vacancy.lat, vacancy.lon), showAllVacancies ? 14.0F : 9.0F));
                    cameraMoved = true;
                }
                addVacancyMarker(map);
            }

            @Override
            public void onStateChanged(boolean b) {
                // do nothing
            }

            @Override
            public void onPanelSlide(float offset) {
                // The app bar hides once the panel offset passes 0.92.
                binding.appBar.setVisibility(offset > 0.92 ? View.GONE : View.VISIBLE);
            }

            @Override
            public String getVacancyFilterId() {
                // No filter when showing all vacancies; otherwise only the vacancy's group.
                return showAllVacancies ? null : vacancy.groupId;
            }

            @Override
            public boolean isMarkerClickable(m_2 marker) {
                // The vacancy's own pin does not respond to clicks.
                return marker != null && !marker.equals(vacancyMarker);
            }

            @Override
            public boolean handlesBackPress() {
                return false;
            }

            private void addVacancyMarker(h_2 map) {
                // The vacancy's own pin is drawn only in show-all mode.
                if (!showAllVacancies) {
                    return;
                }
                vacancyMarker = map.b(new n_2()
                        .d(new LatLng(vacancy.lat, vacancy.lon))
                        .c(maps.wrapper.b_2.b(IconIds.pin_vacancy)).b(0.5f, 1.5f));
            }
        }, null, null, null, "grouped vacancy map");
    }

    private void loadVacancyThen(Runnable action) {
        if (vacancy == null) {
            // Prevents a second request while one is in flight. The flag is cleared on both
            // success and failure.
            if (!loadingVacancy) {
                loadingVacancy = true;
                executeCall(ApiServiceProvider.getService().getJob(vacancyId), new RequestRunner.ResponseListener<JobResponse>() {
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
                        // A null body leaves vacancy null, so a later call to loadVacancyThen
                        // fetches again.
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

    boolean loadingVacancy;

    public static void start(BaseActivity activity, JobForCandidate job, boolean showAllVacancies) {
        // Cached before launching, because only the id travels in the Intent.
        vacancyCache.e(job.id, job);

        CandidateEvents.logGroupedVacancySearch(job);

        activity.startActivity(new Intent(activity, SimilarVacanciesMapActivity.class)
                .putExtra("EXTRA_SHOW_ALL_VACANCIES", showAllVacancies)
                .putExtra("EXTRA_VACANCY_INPUT", job.id));
    }
}
