/*
 * Shows candidate-facing vacancies in a horizontal pager, with one VacancyScreen per job, and
 * loads further search results as the user reaches the end. Callers use start or createIntent,
 * which hand the job and application objects to the static caches keyed by id and send only the
 * ids, stat and source as extras; onCreate reads those extras back and looks the objects up. A
 * FEED source seeds the pager from the shared PublicationSettings search state, or from the parent
 * feed's jobs when the parent id resolves, while any other source shows just the given job. The
 * adapter keeps a jobs list and a screens list indexed by page position, where a null job marks
 * the trailing loader page that loadNextPage strips and re-adds around each new page of results.
 */
package com.bellalor.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.MyViewPager;
import androidx.viewpager.widget.ViewPager;

import c.e.e_2;
import c.h.m.h0;
import c.h.m.z;

import com.bellalor.android.App;
import com.bellalor.android.AppConfig;
import com.bellalor.android.R;
import com.bellalor.android.UrlUtils;
import com.bellalor.android.common.dialog.SwipeVacanciesDialog;
import com.bellalor.android.data.local.MetroStation;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchSettingsModel;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.android.data.remote.model.response.JobForCandidate;
import com.bellalor.android.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.android.ui.view.VacancyForCandidateScreenView;
import com.bellalor.android.ui.widget.ItemLoaderView;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.MessageDialog;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import maps.wrapper.LatLng;

public class VacancyForCandidateActivity extends BaseActivity {

    /**
     * Only FEED changes how onCreate fills the pager, and the value is also passed to every
     * screen's load. It is parceled by ordinal, so reordering or inserting constants changes what
     * an already written value reads back as.
     */
    public enum Source implements Parcelable {UNKNOWN, FEED, FAVORITE_FEED, PUSH;
        public static final Creator<Source> CREATOR = new Creator<Source>() {
            public Source createFromParcel(Parcel source) {
                return Source.values()[source.readInt()];
            }
            public Source[] newArray(int size) {
                return new Source[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    ViewPager viewPager;

    /**
     * Static, so shared by every instance: createIntent calls jobCache.e with the job under its
     * vacancyId, and onCreate calls jobCache.d with the id extra, so the object itself never
     * travels in the Intent. onDestroy calls c() on both caches.
     */
    public static final e_2<String, JobForCandidate> jobCache = new e_2<>(16);
    public static final e_2<String, ApplicationForCandidate> applicationCache = new e_2<>(16);

    VacancyPagerAdapter pagerAdapter;
    /**
     * When this id resolves in PublicationSettings.parentFeeds, parentVacancy is non-null and
     * paging switches from the shared search to that feed's nearby list.
     */
    String parentVacancyId;
    PublicationSettings.ParentFeed parentVacancy;
    String jobId;
    JobForCandidate job;
    String applicationId;
    ApplicationForCandidate application;
    VacancyStat vacancyStat = new VacancyStat();
    Source source = Source.UNKNOWN;
    /**
     * Keeps loadNextPage to one request in flight; it is cleared in both callbacks and on the
     * early return when no location is known.
     */
    boolean isLoading;

    public static void start(Context context, final String jobId, final JobForCandidate job, final ApplicationForCandidate application, final String applicationId, final String parentVacancyId, final VacancyStat vacancyStat, Source source) {
        context.startActivity(createIntent(jobId, job, application, applicationId, parentVacancyId, vacancyStat, source));
    }

    /**
     * The id extra prefers the object's own id over the passed id, so the cache key and the extra
     * match whenever an object is given; with job null, only jobId is sent.
     */
    public static Intent createIntent(final String jobId, final JobForCandidate job, final ApplicationForCandidate application, final String applicationId, final String parentVacancyId, final VacancyStat vacancyStat, Source source) {
        if (job != null) {
            jobCache.e(job.vacancyId, job);
        }
        if (application != null) {
            applicationCache.e(application.applicationId, application);
        }
        // An enum is also Serializable, so the cast picks the Parcelable overload of putExtra,
        // which matches getParcelableExtra in onCreate.
        return new Intent(App.getContext(), VacancyForCandidateActivity.class)
                .putExtra("EXTRA_JOB_ID", job != null ? job.vacancyId : jobId)
                .putExtra("EXTRA_APPLICATION_ID", application != null ? application.applicationId : applicationId)
                .putExtra("EXTRA_PARENT_VACANCY_ID", parentVacancyId)
                .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                .putExtra("EXTRA_SOURCE", (Parcelable) source)
                ;
    }

    /**
     * Builds the pager in code as the whole content view; onCreate calls this first because
     * setAdapter and the page listener use viewPager.
     */
    private void setupViewPager() {
        viewPager = new MyViewPager(this);
        viewPager.setFitsSystemWindows(true);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(viewPager);
        // The pager's own result from z.d0 comes first. If that result does not report p(), the
        // leftover insets are offered to each child through z.i, and if any child's result reports
        // p(), newInsets.c() is returned instead.
        z.G0(viewPager, (v, insets) -> {
            h0 newInsets = z.d0(v, insets);
            // Если все полученные инсеты были использованы,
            // не о чем беспокоиться
            if (newInsets.p()) return newInsets;
            // Проходимся по дочерним вью, вызывая dispatch по новой
            boolean someInsetsChanged = false;
            final int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = viewPager.getChildAt(i);
                h0 childResult = z.i(childView, newInsets);
                if (childResult.p()) {
                    someInsetsChanged = true;
                }
            }
            if (someInsetsChanged) {
                newInsets = newInsets.c();
            }
            return newInsets;
        });
    }

    /**
     * Logs the share event, then builds the text as the profession, the localized "in" string and
     * the recruiter name, a comma and the salary when there is one, and on a new line the base URL
     * joined directly to hashId. job and job.recruiter must be non-null.
     */
    public static void showShareDialog(BaseActivity activity, final JobForCandidate job, final VacancyStat vacancyStat) {
        AnalyticsEvents.logCandidateVacancyShare(vacancyStat, job);
        String s = job.getProfessionTitle() + " " + activity.getString(R.string.in) + " " + job.recruiter.name;
        if (job.hasSalary()) {
            s += ", " + job.getSalaryText();
        }
        s = s
                + "\n" + UrlUtils.getBaseUrl() + job.hashId
                ;

        new MessageDialog.Builder(activity)
                .setText(s)
                .setDuration(0)
                .setCancelable()
                .show();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Since size-15 is never above size-3, the count is size-15 clamped at 0. For example,
        // with 20 screens the first 5 slots are set to null and destroyed, while with 10 screens
        // none are. h() rebuilds a null slot when its page is needed again.
        final int count = Math.max(0, Math.min(pagerAdapter.screens.size() - 3, pagerAdapter.screens.size() - 15));
        for (int i = 0; i < count; i++) {
            final View view = pagerAdapter.screens.set(i, null);
            if (view instanceof VacancyScreen) {
                ((VacancyScreen) view).onDestroy();
            }
        }
        pagerAdapter.j();
    }

    /**
     * Returns null when the current page has no screen built yet or shows the loader view; callers
     * also check isReady.
     */
    public VacancyScreen getCurrentScreen() {
        final View currentView = pagerAdapter.getScreenAt(viewPager.getCurrentItem());
        if (currentView instanceof VacancyScreen) {
            VacancyScreen vacancyScreen = (VacancyScreen) currentView;
            return vacancyScreen;
        }
        return null;
    }

    @Override
    public void onPushReceived(PushModel pushModel) {
        super.onPushReceived(pushModel);
        final VacancyScreen vacancyScreen = getCurrentScreen();
        // Only the visible screen handles the push, and only once it reports isReady.
        if (vacancyScreen != null && vacancyScreen.isReady()) {
            vacancyScreen.handlePush();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViewPager();
        statusBarWhite = true;

        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        applicationId = getIntent().getStringExtra("EXTRA_APPLICATION_ID");
        // Missing extras fall back to a new VacancyStat and to UNKNOWN.
        vacancyStat = getIntent().getParcelableExtra("EXTRA_VACANCY_STAT") == null ? new VacancyStat() : getIntent().getParcelableExtra("EXTRA_VACANCY_STAT");
        source = getIntent().getParcelableExtra("EXTRA_SOURCE") == null ? Source.UNKNOWN : getIntent().getParcelableExtra("EXTRA_SOURCE");
        parentVacancyId = getIntent().getStringExtra("EXTRA_PARENT_VACANCY_ID");
        // A null or unknown id leaves parentVacancy null, which selects the plain search path
        // everywhere below.
        parentVacancy = PublicationSettings.parentFeeds.get(parentVacancyId);
        if (jobId != null) {
            job = jobCache.d(jobId);
        }
        if (applicationId != null) {
            application = applicationCache.d(applicationId);
        }

        pagerAdapter = new VacancyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Выполняется при переключении вакансий
        final PublicationSettings.SearchState state = PublicationSettings.searchStates.get(PublicationSettings.currentSearchKey);
        // Of the three callbacks only c does anything: it records the job at the new position as
        // currentJob on the parent feed, or on the search state when there is none, so reaching
        // the loader page records null.
        viewPager.c(new ViewPager.i_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void b(int state) {
            }
            @Override
            public void c(int position) {
                if (parentVacancy == null) {
                    state.currentJob = pagerAdapter.jobs.get(position);
                } else {
                    parentVacancy.currentJob = pagerAdapter.jobs.get(position);
                }
                // Загружаем еще, если доскрулили до последней
                if (pagerAdapter.d() > 1 && (pagerAdapter.d() - 1 == viewPager.getCurrentItem())) {
                    loadNextPage();
                }
            }
        });

        if (source == Source.FEED) {
            List<JobForCandidate> jobs = state.getLoadedJobs();
            // With nothing loaded yet, the first page is requested here, and the pager starts with
            // whatever list is current when this branch runs.
            if (jobs.isEmpty()) {
                if (savedInstanceState != null) {
                    // Puts back the settings that onSaveInstanceState wrote, so the request below
                    // uses them after the activity is recreated.
                    state.settings = savedInstanceState.getParcelable("searchSettingsModel");
                }
                loadNextPage();
            }
            // A resolved parent feed that already has jobs replaces the search results as the list
            // source.
            if (parentVacancy != null && !parentVacancy.jobs.isEmpty()) {
                jobs = parentVacancy.jobs;
            }
            // Starts the pager at the tapped job by dropping everything before it: with jobs
            // [a,b,c,d] and job c the list becomes [c,d]. If job is absent or null, indexOf gives
            // -1 and the whole list is kept.
            int startIndex = jobs.indexOf(job);
            if (startIndex >= 0) {
                jobs = jobs.subList(startIndex, jobs.size());
            }
            // A new ArrayList, because subList is only a view of the state's list, and the adapter
            // later adds to and removes from its own list.
            pagerAdapter.jobs = new ArrayList<>(jobs);
            pagerAdapter.j();

            // The loader page is added only when the search reports more results.
            if (state.hasMore) {
                addLoadingPlaceholder();
            }

        } else {
            // Просто добавляем выранную вакансию
            pagerAdapter.jobs.add(job);
            // The first screen is built here with the intent's ids and application, which h()
            // would not pass. This also covers a job that was not found in the cache, and because
            // the screen sits at index 0, h() reuses it.
            VacancyForCandidateScreenView vacancyScreen = new VacancyForCandidateScreenView(VacancyForCandidateActivity.this);
            vacancyScreen.load(job, jobId, application, applicationId, vacancyStat, source, false);
            pagerAdapter.screens.add(vacancyScreen);
            pagerAdapter.j();
        }

        // Shown once, guarded by the SHOWN_VACANCIES_CAN_SWIPE preference that is set before the
        // dialog opens, and only for a feed with more than one loaded job.
        if (source == Source.FEED && state.getLoadedCount() > 1 && !App.getPrefs().getBoolean("SHOWN_VACANCIES_CAN_SWIPE")) {
            App.getPrefs().putBoolean("SHOWN_VACANCIES_CAN_SWIPE", true);
            final SwipeVacanciesDialog swipeVacanciesDialog = new SwipeVacanciesDialog(this, R.layout.dialog_swipe_vacancies);
            final View contentView = swipeVacanciesDialog.getContentView();
            swipeVacanciesDialog.show();
            View.OnClickListener onClickListener = v -> swipeVacanciesDialog.dismiss();
            contentView.findViewById(R.id.next_button).setOnClickListener(onClickListener);
            contentView.findViewById(R.id.close_imageView).setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only screens that report isReady get onDestroy here, unlike onLowMemory, which calls it
        // without that check.
        for (View view : pagerAdapter.screens) {
            if (view instanceof VacancyScreen && ((VacancyScreen) view).isReady()) {
                ((VacancyScreen) view).onDestroy();
            }
        }
        jobCache.c();
        applicationCache.c();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current search's settings so that onCreate can put them back into the search
        // state when it finds no loaded jobs.
        outState.putParcelable("searchSettingsModel", PublicationSettings.searchStates.get(PublicationSettings.currentSearchKey).settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final VacancyScreen vacancyScreen = getCurrentScreen();
        if (vacancyScreen != null && vacancyScreen.isReady()) {
            vacancyScreen.onResume();
        }
    }


    /**
     * load is called once after a screen is built, with isNotFirst true for adapter pages after
     * the first. The activity checks isReady before handlePush, onResume and onDestroy, but the
     * adapter calls onResume and onPageDeselected, and onLowMemory calls onDestroy, without that
     * check.
     */
    public interface VacancyScreen {
        void load(JobForCandidate job, String jobId, ApplicationForCandidate application, String applicationId, VacancyStat vacancyStat, Source source, boolean isNotFirst);
        boolean isReady();
        void handlePush();
        void onPageDeselected();
        void onDestroy();
        void onResume();
    }


    /**
     * Appends the null job that h() turns into the loader page, then hideLoader puts an existing
     * loader view back into its progress state after an error.
     */
    private void addLoadingPlaceholder() {
        pagerAdapter.jobs.add(null);
        pagerAdapter.j();
        pagerAdapter.hideLoader();
    }

    /**
     * Requests the next page, either as the filtered search or, when there is a parent feed, as
     * nearby vacancies of the parent job. pendingCount on the matching owner is incremented before
     * sending and is sent with the request; it is decremented on error, on an empty page, and when
     * no location is known.
     */
    private void loadNextPage() {
        final PublicationSettings.SearchState state = PublicationSettings.searchStates.get(PublicationSettings.currentSearchKey);
        // This also stops the repeat call that can come from both onCreate and the page listener
        // while a request is still running.
        if (isLoading || !state.hasMore) return;
        final retrofit2.Call<JobsForCandidateResponse> call;
        isLoading = true;
        if (parentVacancy == null) {

            state.pendingCount++;
        } else {

            parentVacancy.pendingCount++;
        }
        LatLng location = PublicationSettings.getCurrentLatLng();
        boolean ignoreLocation = false;
        SearchSettingsModel settings = state.settings.clone();
        // Missing coordinates, or ones that LocationUtils.isValid rejects, make the search send
        // null for both coordinate arguments.
        if (settings.getLatLng() == null || !LocationUtils.isValid(settings.getLatLng().c, settings.getLatLng().d)) {
            ignoreLocation = true;
        }
        if (parentVacancy == null) {
            // The category id is sent only when the category's title is empty, otherwise only the
            // title is sent. A salary of zero or less becomes null, and cursor and pendingCount
            // come from the shared search state.
            call = ApiClient.getApi()
                    .searchVacancies(
                            ((settings.getCategory() == null || !TextUtils.isEmpty(settings.getCategory().getTitle())) ? null : settings.getCategory().getId()),
                            settings.getCategory() == null ? null : settings.getCategory().getTitle(),
                            settings.getQuery(),
                            settings.getDistance(),
                            settings.getSort(),
                            StringUtils.toFlag(settings.getParttime()),
                            StringUtils.toFlagOrNull(settings.getRemote()),
                            StringUtils.toFlagOrNull(settings.getWatch()),
                            StringUtils.toFlag(settings.getTemporary()),
                            StringUtils.toFlag(settings.getNoExperience()),
                            StringUtils.toFlag(settings.getAvailableForMinors()),
                            StringUtils.toFlag(settings.getDisabilities()),
                            settings.getSalaryPeriod(),
                            settings.getSalaryFrom() <= 0 ? null : settings.getSalaryFrom(),
                            settings.getRegionsIds(),
                            settings.getCompaniesIds(),
                            MetroStation.getTransliteratedNames(settings.getMetroStations()),
                            MetroStation.firstCityName(settings.getMetroStations()),
                            ignoreLocation ? null : settings.getLatLng().c,
                            ignoreLocation ? null : settings.getLatLng().d,
                            StringUtils.toFlag(settings.hasSearchId()),
                            settings.getLocationTitle(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            state.cursor,
                            state.pendingCount,
                            AppConfig.clientType
                    );
        } else {
            // Nearby paging needs the current location; without one, this undoes the flag and
            // counter set above and sends nothing.
            if (location != null) {
                call = ApiClient.getApi().getNearbyVacancies(parentVacancy.job.vacancyId, location.c, location.d, parentVacancy.pendingCount, AppConfig.clientType);
            } else {
                isLoading = false;
                parentVacancy.pendingCount--;
                return;
            }
        }
        enqueueApi(call, new ApiCallbacks.ApiCallback<JobsForCandidateResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResult<JobsForCandidateResponse> apiResult) {
                isLoading = false;
                // Remove loaders
                {
                    // The loader view is the only non-null entry in screens that is not a
                    // VacancyScreen, and null jobs mark its page, so both are stripped before
                    // results are appended. Null screen slots left by onLowMemory are kept so that
                    // positions stay aligned.
                    for (Iterator<View> it = pagerAdapter.screens.iterator(); it.hasNext();) {
                        final View next = it.next();
                        if (next != null && !(next instanceof VacancyScreen)) {
                            it.remove();
                        }
                    }
                    for (Iterator<JobForCandidate> it = pagerAdapter.jobs.iterator(); it.hasNext();) {
                        if (it.next() == null) {
                            it.remove();
                        }
                    }
                    pagerAdapter.j();
                }
                final List<JobForCandidate> newJobs = apiResult.body.jobs;
                // A null list leaves hasMore as it was and adds no loader page, so the pager ends
                // at the last job.
                if (newJobs != null) {
                    // Add job
                    pagerAdapter.jobs.addAll(newJobs);
                    pagerAdapter.j();
                    // Taken before the new jobs are added. Example: total 60, 40 loaded, 10 new:
                    // more remain. On the next page 60 are loaded and total is 60, so hasMore
                    // becomes false.
                    final int oldSize;
                    if (parentVacancy == null) {
                        oldSize = state.getLoadedCount();
                        state.addLoadedJobs(newJobs);
                    } else {
                        oldSize = parentVacancy.jobs.size();
                        parentVacancy.jobs.addAll(newJobs);
                    }
                    // An empty page ends paging whatever meta.total says; once hasMore is false,
                    // loadNextPage returns early.
                    state.hasMore = !newJobs.isEmpty() && apiResult.body.meta.total > oldSize + newJobs.size();
                    if (state.hasMore) {
                        // Add loader
                        addLoadingPlaceholder();
                    }
                    // An empty page gives back the pendingCount increment made for it, so the next
                    // request sends the same value again.
                    if (newJobs.isEmpty()) {
                        if (parentVacancy == null) {
                            state.pendingCount--;
                        } else {
                            parentVacancy.pendingCount--;
                        }
                    }
                }
                // Only the plain search keeps a cursor: it is passed to
                // PublicationSettings.saveCursor and stored on the state as a from/to range.
                if (parentVacancy == null) {
                    PublicationSettings.saveCursor(apiResult.body.meta.cursor);
                    state.setCursor(apiResult.body.meta.fromIndex, apiResult.body.meta.toIndex);
                }
            }

            @Override
            public void onError(ApiCallbacks.ApiError2 apiError, retrofit2.Call<JobsForCandidateResponse> failedCall) {
                isLoading = false;
                if (parentVacancy == null) {
                    state.pendingCount--;
                } else {
                    parentVacancy.pendingCount--;
                }
                final ApiCallbacks.ApiCallback<JobsForCandidateResponse> self = this;
                pagerAdapter.showError(apiError.message, v -> {
                    pagerAdapter.hideLoader();
                    enqueueApi(call.clone(), self, false, true, null);
                });
            }
        }, false, true, null);
    }

    /**
     * The page count is the size of jobs. screens holds the view built for each position and may
     * be shorter than jobs or contain null slots, which h() fills when a page is requested.
     */
    private final class VacancyPagerAdapter extends androidx.viewpager.widget.a {

        private List<View> screens = new ArrayList<>();
        private List<JobForCandidate> jobs = new ArrayList<>();
        /**
         * A single loader view, switched between progress and retry; hideLoader and showError do
         * nothing until createLoaderView has run.
         */
        private ItemLoaderView loaderView;

        private View createLoaderView() {
            loaderView = new ItemLoaderView(VacancyForCandidateActivity.this);
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            loaderView.setLayoutParams(lp);
            return loaderView;
        }

        /**
         * Starts at -1, so the first position passed to o() never matches it.
         */
        private int lastPrimaryPosition = -1;

        private void hideLoader() {
            if (loaderView == null) return;
            loaderView.showProgress();
        }

        private void showError(final String message, View.OnClickListener onRetryClickCallback) {
            if (loaderView == null) return;
            loaderView.showRetry(message, onRetryClickCallback);
        }

        @Override
        public int e(Object object) {
            // recreate all pages when data set changed
            return -2;
        }

        @Override
        public int d() {
            return jobs.size();
        }

        @Override
        public void o(ViewGroup container, int position, Object object) {
            super.o(container, position, object);
            // Only a position that holds a built VacancyScreen updates lastPrimaryPosition, so a
            // loader or unbuilt page leaves it unchanged and the call repeats once the screen
            // exists.
            if (lastPrimaryPosition != position) {
                final View v = screens.size() <= position ? null : screens.get(position);
                if (v instanceof VacancyScreen) {
                    ((VacancyScreen) v).onPageDeselected();
                    lastPrimaryPosition = position;
                }
            }
        }

        @Override
        public boolean i(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object h(ViewGroup container, int position) {
            // For example, with jobs [a,b,null] and screens [A], position 1 builds B and appends
            // it, giving [A,B], and position 2 appends the loader. If a loader is already in
            // screens, vw stays null and null is returned.
            View vw = screens.size() <= position ? null : screens.get(position);
            if (vw == null) {
                final JobForCandidate jobInfo = jobs.get(position);
                if (jobInfo == null) {
                    boolean foundLoader = false;
                    for (View view : pagerAdapter.screens) {
                        if (view == null || view instanceof VacancyScreen) continue; // skip screens
                        foundLoader = true;
                        break;
                    }
                    if (!foundLoader) {
                        vw = createLoaderView();
                        hideLoader();
                        pagerAdapter.screens.add(vw);
                    }
                } else {
                    VacancyForCandidateScreenView screenView = new VacancyForCandidateScreenView(container.getContext());
                    // Feed pages get only the job object, with no ids or application, and every
                    // page after the first is marked as not first.
                    screenView.load(jobInfo, null, null, null, vacancyStat, source, position > 0);
                    vw = screenView;
                    if (position < screens.size()) {
                        screens.set(position, vw);
                    } else {
                        screens.add(vw);
                    }
                }
            }
            // Only a view with no parent is added, so a view that is still attached is not added
            // twice.
            if ((vw != null) && (vw.getParent() == null)) {
                container.addView(vw);
            }
            // Called on every instantiation, with no isReady check.
            if (vw instanceof VacancyScreen) {
                ((VacancyScreen) vw).onResume();
            }
            return vw;
        }

        @Override
        public void a(ViewGroup container, int position, Object o) {
            container.removeView((View) o);
        }

        public View getScreenAt(int position) {
            // An out-of-range position gives null instead of throwing.
            return screens.size() <= position ? null : screens.get(position);
        }
    }
}
