/*
 * Shows a vacancies map for one vacancy whose id arrives in the intent. startForJob caches the Job
 * in a static LRU cache keyed by id, records it with analytics and starts the activity with that
 * id. onCreate reads the job from the cache, or fetches it from the API on a miss, and only then
 * sets the toolbar title and sets up the map. The map's bottom sheet is moved out of its parent
 * into the coordinator root.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.android.R;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.ui.view.VacanciesOnMapView;
import com.bellalor.android.ui.widget.ToolbarShadowView;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.DrawableUtils;

import retrofit2.b;

public class SimilarVacanciesMapActivity extends BaseActivity {

    /**
     * Shared static cache holding up to 16 jobs; an evicted entry just means loadVacancy falls
     * back to a network request.
     */
    public static final LruCache<String, Job> vacancyCache = new LruCache<>(16);

    Toolbar toolbar;
    ToolbarShadowView toolbarShadow;
    VacanciesOnMapView vacanciesMap;
    CoordinatorLayout rootLayout;

    String vacancyId;
    Job vacancy;
    boolean showAllVacancies;
    boolean mapReady;

    /**
     * Prevents a second request while one is pending; it is cleared on both response and error.
     */
    boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_vacancies_on_map);
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().r(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        vacancyId = getIntent().getStringExtra("EXTRA_VACANCY_INPUT");
        if (vacancyId != null) {
            vacancy = vacancyCache.get(vacancyId);
        }
        showAllVacancies = getIntent().getBooleanExtra("EXTRA_SHOW_ALL_VACANCIES", false);

        // Without an id there is nothing to show, so the activity closes before any view setup.
        if (vacancyId == null) {
            finish();
            return;
        }

        lifecycleViews.add(vacanciesMap);
        // The title and map setup run only once the vacancy is known; after an error or an empty
        // body they never run.
        loadVacancy(() -> {
            toolbar.setTitle(vacancy.title + ": " + vacancy.getSubtitle());
            vacanciesMap.setup(new SearchModel(), null, null, new VacancyMapListener(this), "grouped vacancy map");
        });
        // The sheet is detached first because Android throws when adding a view that already has a
        // parent.
        if (vacanciesMap.bottomSheet.getParent() != null) {
            ((ViewGroup) vacanciesMap.bottomSheet.getParent()).removeView(vacanciesMap.bottomSheet);
        }
        rootLayout.addView(vacanciesMap.bottomSheet);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarShadow = findViewById(R.id.toolbar_shadow_view);
        vacanciesMap = findViewById(R.id.vacancies_on_mapView);
        vacanciesMap.setPadding(0, 0, 0, 0);
        rootLayout = findViewById(R.id.root_layout);
    }

    /**
     * A cached vacancy runs the callback at once; otherwise one request is started, and a call
     * made while it is pending drops its callback.
     */
    private void loadVacancy(Runnable runnable) {
        if (vacancy == null) {
            if (isLoading) {
                return;
            }

            isLoading = true;
            enqueueRequest(ApiClient.service().getJob(vacancyId), new ApiCallbacks.ApiCallback<JobResponse>() {
                @Override
                public void onResponse(ApiCallbacks.ApiResponse<JobResponse> response) {
                    isLoading = false;
                    // An empty body leaves vacancy null and isLoading cleared, so a later call can
                    // retry.
                    if (response.body == null) return;
                    vacancy = response.body.job;
                    if (runnable != null) runnable.run();
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, b call) {
                    isLoading = false;
                }
            });
        } else {
            if (runnable != null) runnable.run();
        }
    }

    /**
     * The job is cached before the activity starts, so onCreate normally finds it without a
     * network call.
     */
    public static void startForJob(BaseActivity activity, Job vacancy, boolean showAllVacancies) {
        vacancyCache.put(vacancy.id, vacancy);
        AnalyticsTracker2.trackVacancy(vacancy);
        activity.startActivity(new Intent(activity, SimilarVacanciesMapActivity.class)
                .putExtra("EXTRA_SHOW_ALL_VACANCIES", showAllVacancies)
                .putExtra("EXTRA_VACANCY_INPUT", vacancy.id));
    }
}
