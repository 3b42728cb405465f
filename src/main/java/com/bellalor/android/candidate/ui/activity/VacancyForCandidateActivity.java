/*
 * Shows vacancy detail pages for a candidate in a swipeable pager, with more pages loaded as the
 * user reaches the end. createIntent and start put the job and application objects into static LRU
 * caches keyed by id and pass only ids and flags in the Intent; onCreate reads them back from
 * those caches. For the FEED source the pages come from the current search slot's displayed jobs,
 * or from the parent feed's related jobs, starting at the opened job; other sources show a single
 * page. Selecting the last page calls loadJobs, which asks the search or related-jobs endpoint for
 * the next batch and appends it, followed by a null entry that renders a loader or retry page.
 * Paging state is shared through LocalCache: the page or position counter goes up before each
 * request and back down on failure or on an empty batch.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.bellalor.android.ui.widget.ViewPagerFixed;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellalor.android.candidate.ui.view.VacancyForCandidateScreenView;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.ItemLoaderView;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ShareUtils;
import com.bellalor.core.util.TextHelper;

import res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import app.lists.VacancyApplier;

import app.dialogs.LayoutDialog;

import events.CandidateEvents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import maps.wrapper.LatLng;

import app.resources3.LimitConstants;

import retrofit2.Call;

public class VacancyForCandidateActivity extends BaseActivity {

    /**
     * Parcels as its ordinal and reads back through values(), so reordering the constants changes
     * what earlier parceled values mean.
     */
    public enum Source implements Parcelable {
        UNKNOWN, FEED, FAVORITE_FEED, PUSH, AFTER_AUTH;

        public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
            @Override
            public Source createFromParcel(Parcel source) {return Source.values()[source.readInt()];}
            @Override
            public Source[] newArray(int size) {return new Source[size];}
        };

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel parcel, int arg1) { parcel.writeInt(ordinal());}
    }

    /**
     * Implemented by the page views; the adapter and the activity use instanceof VacancyScreen to
     * tell real vacancy pages from the loader page.
     */
    public interface VacancyScreen {
        boolean isActive();
        void bind(JobForCandidate job, String jobId, ApplicationForCandidate application, String applicationId, VacancyStat stat, Source source, VacancyApplier screenSettings, boolean isPrimary);
        void onResume();
        void onPause();
        void onDestroy();
    }

    /**
     * Static and shared by every instance of this activity, 16 entries each. onDestroy clears both
     * caches, so an id whose entry was evicted or cleared gives a null job or application in
     * onCreate.
     */
    public static final LruCache<String, JobForCandidate> jobCache = new LruCache<>(16);
    public static final LruCache<String, ApplicationForCandidate> applicationCache = new LruCache<>(16);

    ViewPager pager;
    VacancyApplier screenSettings;
    VacancyPagerAdapter adapter;
    JobForCandidate job;
    ApplicationForCandidate application;
    VacancyStat stat = new VacancyStat();
    Source source = Source.UNKNOWN;
    String parentVacancyId;
    /**
     * When non-null, loadJobs requests related jobs for parentFeed.currentJob and pages with
     * parentFeed.position instead of the search slot's page.
     */
    LocalCache.JobSlot parentFeed;
    boolean afterAddToFav;
    /**
     * Guards loadJobs against a second request while one is in flight. It is set before the call
     * and cleared in both callbacks.
     */
    boolean isLoading;
    String jobId;
    String applicationId;

    /**
     * A non-null job or application supplies its own id, overriding vacancyId or applicationId.
     * The source is cast to Parcelable because an enum is also Serializable, and without the cast
     * the putExtra overloads would be ambiguous.
     */
    public static Intent createIntent(String vacancyId, JobForCandidate job, ApplicationForCandidate application, String applicationId, String parentVacancyId, boolean afterAddToFav, VacancyStat stat, Source source) {
        if (job != null) jobCache.put(job.id, job);
        if (application != null) applicationCache.put(application.applicationId, application);

        return new Intent(App.getInstance(), VacancyForCandidateActivity.class)
                .putExtra("EXTRA_JOB_ID", job != null ? job.id : vacancyId)
                .putExtra("EXTRA_APPLICATION_ID", application != null ? application.applicationId : applicationId)
                .putExtra("EXTRA_PARENT_VACANCY_ID", parentVacancyId)
                .putExtra("EXTRA_VACANCY_STAT", stat)
                .putExtra("EXTRA_SOURCE", (Parcelable) source)
                .putExtra("EXTRA_AFTER_ADD_TO_FAV", afterAddToFav);
    }

    public static void start(Context context, String vacancyId, JobForCandidate job, ApplicationForCandidate application, String applicationId, String parentVacancyId, boolean afterAddToFav, VacancyStat stat, Source source) {
        context.startActivity(createIntent(vacancyId, job, application, applicationId, parentVacancyId, afterAddToFav, stat, source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenSettings = new VacancyApplier();

        // The pager becomes the whole content view, so it has to exist before the adapter is set
        // further down.
        setupPager();
        lightStatusBar = true;

        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        applicationId = getIntent().getStringExtra("EXTRA_APPLICATION_ID");
        // A missing stat or source extra falls back to the same defaults the fields are
        // initialised with.
        stat = getIntent().getParcelableExtra("EXTRA_VACANCY_STAT") == null ? new VacancyStat() : getIntent().getParcelableExtra("EXTRA_VACANCY_STAT");
        source = getIntent().getParcelableExtra("EXTRA_SOURCE") == null ? Source.UNKNOWN : getIntent().getParcelableExtra("EXTRA_SOURCE");
        parentVacancyId = getIntent().getStringExtra("EXTRA_PARENT_VACANCY_ID");
        afterAddToFav = getIntent().getBooleanExtra("EXTRA_AFTER_ADD_TO_FAV", false);

        parentFeed = LocalCache.jobSlotsByKey.get(parentVacancyId);
        // The job comes only from the static cache. If the entry has gone, job stays null even
        // though jobId is set.
        if (jobId != null) job = jobCache.get(jobId);
        if (applicationId != null) application = applicationCache.get(applicationId);

        adapter = new VacancyPagerAdapter();
        pager.setAdapter(adapter);

        // The slot is looked up once and captured, so the listener below keeps writing to this
        // slot even if LocalCache.currentSlot changes later.
        final LocalCache.VacancyListState state = LocalCache.searchSlots.get(LocalCache.currentSlot);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On the loader page adapter.jobs holds null, so null is stored as the focused or
                // next job.
                if (parentFeed == null) {
                    state.focusedJob = adapter.jobs.get(i);
                } else {
                    parentFeed.nextJob = adapter.jobs.get(i);
                }
                // Loads only when there is more than one page and the last one is selected. For
                // example, with four jobs plus the null loader entry the count is 5, and selecting
                // index 4 starts a load.
                if (adapter.getCount() > 1 && adapter.getCount() - 1 == pager.getCurrentItem()) {
                    loadJobs();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (source == Source.FEED) {
            List<JobForCandidate> sourceList = state.getDisplayedJobs();
            // An empty list means the slot has nothing to show, for example after the process was
            // recreated. In that case the saved search settings are restored before loadJobs
            // clones them.
            if (sourceList.isEmpty()) {
                if (savedInstanceState != null) {
                    state.searchSettings = savedInstanceState.getParcelable("searchSettingsModel");
                }
                loadJobs();
            }
            if (parentFeed != null && !parentFeed.jobs.isEmpty()) {
                sourceList = parentFeed.jobs;
            }
            // The match uses equals. For [A, B, C] opened on B the pager shows [B, C]; if the job
            // is not found (index -1) the whole list is kept.
            int index = sourceList.indexOf(job);
            if (index >= 0) sourceList = sourceList.subList(index, sourceList.size());
            // The copy keeps later adapter changes, such as adding or removing the null loader
            // entry, out of the slot's own list.
            adapter.jobs = new ArrayList<>(sourceList);
            adapter.notifyDataSetChanged();
            if (state.hasMore) addEmptyPage();
        } else {
            // Single-page mode. This view is bound with the ids and the application and stored at
            // index 0, so instantiateItem reuses it instead of building a page that has only the
            // job.
            adapter.jobs.add(job);
            VacancyScreen vacancyScreenView = new VacancyForCandidateScreenView(this);
            vacancyScreenView.bind(job, jobId, application, applicationId, stat, source, screenSettings, false);
            adapter.views.add((View) vacancyScreenView);
            adapter.notifyDataSetChanged();
        }

        // The flag is written before the dialog is shown, so the hint appears once per settings
        // store, and only for feeds with more than one displayed job.
        if (source == Source.FEED && state.getDisplayedCount() > 1 && !App.getSettings().getBoolean("SHOWN_VACANCIES_CAN_SWIPE")) {
            App.getSettings().putBoolean("SHOWN_VACANCIES_CAN_SWIPE", true);

            LayoutDialog dialog = new LayoutDialog(this, LayoutRes.dialogSwipeHint);
            final View contentView = dialog.getContentView();
            dialog.show();

            final View.OnClickListener dismissDialog = v -> dialog.dismiss();
            contentView.findViewById(ViewIds.swipeHintOk).setOnClickListener(dismissDialog);
            contentView.findViewById(ViewIds.swipeHintClose).setOnClickListener(dismissDialog);
        }

        if (afterAddToFav) {
            showSnackbarWithAction(getString(StringRes.addedToFavorites), null, null).setDuration(-1);
        }
    }

    /**
     * The jobs and views lists are read by the same position. jobs may end with a null loader
     * entry, and views grows by appending in instantiateItem, so the two stay aligned only while
     * pages are created in position order.
     */
    private final class VacancyPagerAdapter extends PagerAdapter {

        ItemLoaderView loaderView;
        List<View> views = new ArrayList<>();
        List<JobForCandidate> jobs = new ArrayList<>();
        /**
         * Stays -1 until a VacancyScreen first becomes the primary item. After that, pages created
         * lazily are bound with isPrimary set to true.
         */
        int primaryPosition = -1;

        /**
         * Switches the loader into its progress state and does nothing before the loader exists.
         * addEmptyPage and the retry handler call it to clear an earlier error display.
         */
        private void hideLoader() {
            if (loaderView == null) return;
            loaderView.showProgress();
        }

        private void showError(String message, View.OnClickListener onRetryFunction) {
            if (loaderView == null) return;
            loaderView.showRetry(message, onRetryFunction);
        }

        @NonNull
        private View createLoader() {
            loaderView = new ItemLoaderView(VacancyForCandidateActivity.this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loaderView.setLayoutParams(lp);
            return loaderView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate all
            // pages. The stored views are then reused from the views list, so no page is built
            // twice.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object row) {
            container.removeView((View) row);
        }

        @Override
        public int getCount() {
            return jobs.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.size() <= position ? null : views.get(position);
            if (v == null) {
                JobForCandidate job = jobs.get(position);
                // A null job marks the loader page. A loader is created only when the views list
                // does not already hold a view that is not a VacancyScreen.
                if (job == null) {
                    // Only one loader page is kept at a time
                    boolean exists = false;
                    for (View view : adapter.views) {
                        if (!(view instanceof VacancyScreen)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        v = createLoader();
                        hideLoader();
                        adapter.views.add(v);
                    }
                } else {
                    VacancyForCandidateScreenView vacancyScreenView = new VacancyForCandidateScreenView(container.getContext());
                    v = vacancyScreenView;
                    // Pages created here get only the job; the ids and the application are null,
                    // unlike the page built in onCreate.
                    vacancyScreenView.bind(job, null, null, null, stat, source, screenSettings, primaryPosition >= 0);
                    views.add(v);
                }
            }
            // A view that still has a parent is not added again, because addView throws
            // IllegalStateException for a child that is already attached.
            if (v != null && v.getParent() == null) container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        public View getViewAt(int pos) {
            return views.size() <= pos ? null : views.get(pos);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Only a real vacancy page updates primaryPosition, so scrolling onto the loader page
            // leaves the last vacancy position in place.
            if (primaryPosition != position) {
                View view = views.size() <= position ? null : views.get(position);
                if (view instanceof VacancyScreen) {
                    VacancyScreen vacancyScreenView = (VacancyScreen) view;

                    vacancyScreenView.onResume();
                    vacancyScreenView.onPause();

                    primaryPosition = position;
                }
            }
        }
    }

    private void setupPager() {
        pager = new ViewPagerFixed(this);
        pager.setFitsSystemWindows(true);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(pager);
        // Pass the window insets on to every page
        ViewCompat.setOnApplyWindowInsetsListener(pager, (view, insets) -> {
            WindowInsetsCompat insetsCompat = ViewCompat.onApplyWindowInsets(view, insets);
            // If the pager's own handling consumed the insets, they are not passed on to the
            // pages.
            if (insetsCompat.isConsumed()) return insetsCompat;
            boolean should = false;
            for (int i = 0, n = pager.getChildCount(); i < n; ++i) {
                // Every child gets the same insets, so a page that consumes them does not stop the
                // pages after it from receiving them. The result is CONSUMED if any child consumed
                // them.
                if (ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insetsCompat).isConsumed()) should = true;
            }
            return should ? WindowInsetsCompat.CONSUMED : insetsCompat;
        });
    }

    // A null job stands for the loader page at the end
    private void addEmptyPage() {
        adapter.jobs.add(null);
        adapter.notifyDataSetChanged();
        // Reuses an existing loader, resetting it from a retry display back to progress.
        adapter.hideLoader();
    }

    private void loadJobs() {
        final LocalCache.VacancyListState state = LocalCache.searchSlots.get(LocalCache.currentSlot);
        // Both guards are read before anything changes, so an ignored call leaves the counters
        // untouched.
        if (isLoading || !state.hasMore) return;

        isLoading = true;
        if (parentFeed == null) {
            // The counter goes up before the request; both callbacks roll it back when nothing
            // useful arrives. For example, page 2 is requested as 3 and falls back to 2 on
            // failure.
            state.page++;
        } else {
            parentFeed.position++;
        }
        final LatLng myLocation = LocalCache.getFilterLocation();
        // The clone gives the request a snapshot, so later edits to the slot's settings do not
        // change this request's parameters.
        final SearchSettingsModel searchSettings = state.searchSettings.clone();
        final boolean isLocationValid = searchSettings.getLatLng() != null &&
                GpsLocationTracker.isValidCoordinate(searchSettings.getLatLng().latitude, searchSettings.getLatLng().longitude);

        // Final so the retry handler can clone it. A Retrofit Call runs only once, and clone gives
        // a fresh call with the same parameters, including the page number already built into it.
        final Call<JobsForCandidateResponse> callRef;
        if (parentFeed == null) {
            // A category id is sent only when the category has no slug. Salary is sent only when
            // positive, and coordinates only when valid.
            callRef = ApiServiceProvider.getService().searchJobs(
                    searchSettings.getCategory() != null && TextUtils.isEmpty(searchSettings.getCategory().getSlug()) ? searchSettings.getCategory().getId() : null,
                    searchSettings.getCategory() == null ? null : searchSettings.getCategory().getSlug(),
                    searchSettings.getQuery(),
                    searchSettings.getDistance(),
                    searchSettings.getSort(),
                    TextHelper.booleanToOneOrNull(searchSettings.isParttime()),
                    TextHelper.booleanToString(searchSettings.getRemote()),
                    TextHelper.booleanToString(searchSettings.getWatch()),
                    TextHelper.booleanToOneOrNull(searchSettings.isTemporary()),
                    TextHelper.booleanToOneOrNull(searchSettings.isNoExperience()),
                    TextHelper.booleanToOneOrNull(searchSettings.isAvailableForMinors()),
                    TextHelper.booleanToOneOrNull(searchSettings.getDisabilities()),
                    searchSettings.getSalaryPeriod(),
                    searchSettings.getSalaryFrom() > 0 ? searchSettings.getSalaryFrom() : null,
                    searchSettings.getRegionsIds(),
                    searchSettings.getCompaniesIds(),
                    MetroStation.getTransliteratedNames(searchSettings.getSelectedMetroStations()),
                    MetroStation.findFirstCityName(searchSettings.getSelectedMetroStations()),
                    isLocationValid ? searchSettings.getLatLng().latitude : null,
                    isLocationValid ? searchSettings.getLatLng().longitude : null,
                    TextHelper.booleanToOneOrNull(searchSettings.hasSavedSearchId()),
                    searchSettings.getJobSelectionId(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null, null,
                    state.lastQuery,
                    state.page, LimitConstants.defaultLimit);
        } else if (myLocation != null) {
            // Related jobs need a location. Without one, nothing is loaded and the guard is released.
            callRef = ApiServiceProvider.getService().getRelatedJobs(parentFeed.currentJob.id, myLocation.latitude, myLocation.longitude, parentFeed.position, LimitConstants.defaultLimit);
        } else {
            // The counter was already raised above, so it is lowered again to undo that.
            isLoading = false;
            parentFeed.position--;
            return;
        }
        executeCallWithFlags(callRef, new RequestRunner.ResponseListener<JobsForCandidateResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<JobsForCandidateResponse> response) {
                isLoading = false;
                // The loader view and the null job entries are removed, and the adapter notified,
                // before the new batch is appended, so the loader never ends up in the middle of
                // the list.
                Iterator<View> iterator = adapter.views.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    if (!(view instanceof VacancyScreen)) iterator.remove();
                }
                Iterator<JobForCandidate> jobIterator = adapter.jobs.iterator();
                while (jobIterator.hasNext()) {
                    if (jobIterator.next() == null) jobIterator.remove();
                }
                adapter.notifyDataSetChanged();
                List<JobForCandidate> newJobs = response.body.jobs;
                // A null jobs list adds nothing, leaves hasMore and the counters as they were, and
                // adds no new loader page.
                if (newJobs != null) {
                    adapter.jobs.addAll(newJobs);
                    adapter.notifyDataSetChanged();
                    int lastSize;
                    if (parentFeed == null) {
                        // The size is read before the batch is added, because hasMore compares the
                        // server total with the count from before this batch.
                        lastSize = state.getDisplayedCount();
                        state.addAllDisplayedJobs(newJobs);
                    } else {
                        lastSize = parentFeed.jobs.size();
                        parentFeed.jobs.addAll(newJobs);
                    }
                    // For example, total 30, lastSize 20 and a batch of 10 give hasMore true, so
                    // one more request is made. If that returns an empty batch, hasMore becomes
                    // false. The search slot's hasMore is used in the related-jobs branch too.
                    state.hasMore = !newJobs.isEmpty() && response.body.meta.total > lastSize;
                    if (state.hasMore) addEmptyPage();
                    // An empty batch lowers the counter again, so the same page number is
                    // requested next time.
                    if (newJobs.isEmpty()) {
                        if (parentFeed == null) {
                            state.page--;
                        } else {
                            parentFeed.position--;
                        }
                    }
                }
                // Near distance and elevated jobs come only from the search endpoint, not from
                // related jobs.
                if (parentFeed == null) {
                    LocalCache.setNearDistance(response.body.meta.nearDistanceInMeters);
                    state.addLoadedJobs(response.body.meta.elevatedPlusJobs, response.body.meta.elevatedPlusPositions);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<JobsForCandidateResponse> call) {
                // The counter is rolled back at once. The retry button raises it again, because
                // the cloned call still carries the page number it was first built with.
                isLoading = false;
                if (parentFeed == null) {
                    state.page--;
                } else {
                    parentFeed.position--;
                }
                RequestRunner.ResponseListener<JobsForCandidateResponse> listener = this;
                // The retry sets isLoading directly and reuses this same listener, so success and
                // failure of the retry are handled exactly like the first attempt.
                adapter.showError(error.errorType, v -> {
                    adapter.hideLoader();
                    isLoading = true;
                    if (parentFeed == null) {
                        state.page++;
                    } else {
                        parentFeed.position++;
                    }
                    executeCallWithFlags(callRef.clone(), listener, false, true, null);
                });
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void showProgress(Object tag, boolean dialog) {
                RequestCallbacks.showProgressDefault(this, tag, dialog);
            }

            @Override
            public void hideProgress(Object tag, boolean dialog) {
                RequestCallbacks.hideProgressDefault(this, tag, dialog);
            }
        }, false, true, null);
    }

    public static void shareJob(BaseActivity context, JobForCandidate job, VacancyStat vacancyStat) {
        // The share event is logged before the text is built. TextUtils.isEmpty is also true for a
        // null address, so the address part is then left out.
        CandidateEvents.logVacancySharing(vacancyStat, job);
        // Shared text is "<title> <jobAtCompany> <company>[, <address>]" followed by a newline,
        // then the vacancy URL with the hash id appended.
        String shareText = job.getTitle() + " " + context.getString(StringRes.jobAtCompany) + " " + job.recruiter.companyName;
        if (!TextUtils.isEmpty(job.address)) {
            shareText += ", " + job.address;
        }
        shareText += "\n" + ApiConfig.getVacancyUrl() + job.hashid;
        new ShareUtils.Builder(context).setText(shareText).setChooserTitle(0).build().start();
    }

    /**
     * Returns null when the current page is the loader or its view has not been created yet.
     */
    public VacancyForCandidateActivity.VacancyScreen currentScreen() {
        View v = adapter.getViewAt(pager.getCurrentItem());
        if (v instanceof VacancyScreen) return (VacancyScreen) v;
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VacancyScreen currentScreen = currentScreen();
        // Only the current page is destroyed, and only if it reports itself active; other pages
        // are not called here.
        if (currentScreen != null && currentScreen.isActive()) currentScreen.onDestroy();
        // Clearing the static caches means a later onCreate for these ids finds no cached job or
        // application.
        jobCache.evictAll();
        applicationCache.evictAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VacancyScreen currentScreen = currentScreen();
        // Like onDestroy, only the current active page is resumed.
        if (currentScreen != null && currentScreen.isActive()) currentScreen.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate when the feed list comes back empty, before loadJobs clones the
        // settings.
        outState.putParcelable("searchSettingsModel", LocalCache.searchSlots.get(LocalCache.currentSlot).searchSettings);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Since size - 15 is always smaller than size - 3, this comes to max(0, size - 15). With
        // 20 views, 5 are dropped from the front; with 10 views, none are.
        int count = Math.max(0, Math.min(adapter.views.size() - 3, adapter.views.size() - 15));
        if (count == 0) return;
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; ++i) {
            // Removing index 0 from both lists each time keeps jobs and views aligned, and each
            // dropped vacancy page gets its onDestroy.
            View view = adapter.views.remove(0);
            adapter.jobs.remove(0);
            if (view instanceof VacancyScreen) {
                ((VacancyScreen) view).onDestroy();
            }
        }
        // Positions move left by the number of pages removed. For example, a current item of 18
        // becomes 13 when 5 pages are dropped.
        adapter.primaryPosition -= count;
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(Math.max(0, current - count), false);
    }
}
