/*
 * Keeps the signed-in user's data in static fields for the whole process: the recruiter and
 * candidate profiles, the recruiter balance and status, search settings, list states for vacancy
 * and job searches, and listener sets. Several getters load lazily from JSON in App.getSettings()
 * when their field is null. The matching setters update memory at once and write the JSON on
 * App.getBackgroundExecutor(). The notify methods pass a changed object to every registered
 * FlagCallback with the flag false. clearCache resets most in-memory state but leaves the
 * persisted keys in place.
 */
package com.bellalor.core.data.local;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import app.callback.FlagCallback;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import maps.wrapper.LatLng;

public class LocalCache {

    public static String lastKey;

    /**
     * Both are mirrored as JSON under "RECRUITER" and "CANDIDATE"; getRecruiter and getCandidate
     * parse the stored JSON again whenever the field is null.
     */
    private static MyRecruiter recruiter;
    private static MyCandidate candidate;

    /**
     * Kept only in memory. getRecruiterBalance creates an empty RecruiterBalance on demand, so
     * callers of that getter never receive null.
     */
    private static RecruiterBalance recruiterBalance;
    private static RecruiterStatusResponse recruiterStatus;

    /**
     * setLastVacanciesSearch stores the result of clone() here, not the caller's object.
     */
    private static SearchSettingsModel lastVacanciesSearch;

    /**
     * Set by notifyApplicationForCandidate before any listener runs, so listeners can already read
     * it.
     */
    public static ApplicationForCandidate lastApplication;

    public static int savedCount;

    public static int retryCount;

    public static int totalCount;

    public static CandidatesSearchSettingsModel candidatesSearchSettings;
    public static CandidatesSearchSettingsModel candidatesSearchSettingsSaved;
    public static SearchSettingsModel searchSettings;
    public static boolean dirty;

    /**
     * Mirrored under "SEARCH_MODEL_BEFORE_AUTH_FOR_SAVED_SEARCH"; setting null removes that key
     * instead of writing it.
     */
    private static SearchSettingsModel searchModelBeforeAuth;

    public static String pendingSearchKey;

    /**
     * Holds only packets whose last step is not a temporary-view packet; setGroupPacket sends
     * those into recruiterBalance instead.
     */
    private static GroupPacket groupPacket;

    private static LatLng filterLocation;
    private static String userId;
    /**
     * getNearDistanceKm divides this by 1000 with integer division; zero or negative falls back to
     * 2.
     */
    private static int nearDistance;

    public static Parcelable savedListState;
    public static String savedKey;

    // the recruiter's job counters from the last saved profile
    public static int recruiterJobsCount;
    public static int recruiterActiveJobsCount;
    // jobs added in this process, so the first one can be reported as unique
    public static int jobAddedCount;
    // index into searchSlots of the candidate's current sort mode
    public static int currentSlot;
    // avatar of the signed-in account, offered for a profile that has none
    public static String avatarUrl;
    // the chat on screen, whose pushes are not shown
    public static String openedChatId;
    // set when a chat was opened from a push
    public static boolean fromPush;
    // path of the company to subscribe to once the user has signed in
    public static String pendingSubscription;

    /**
     * Copy-on-write sets let a listener add or remove itself while a notify loop is running
     * without a ConcurrentModificationException, and a listener registered twice is only called
     * once.
     */
    public static final Set<FlagCallback<JobForCandidate>> candidateJobListeners = new CopyOnWriteArraySet<>();
    public static final Set<FlagCallback<JobForRecruiter>> recruiterJobListeners = new CopyOnWriteArraySet<>();
    public static final Set<FlagCallback<ApplicationForCandidate>> candidateApplicationListeners = new CopyOnWriteArraySet<>();
    public static final Set<FlagCallback<ApplicationForRecruiter>> recruiterApplicationListeners = new CopyOnWriteArraySet<>();
    public static final Set<FlagCallback<CandidateForRecruiter>> candidateRecruiterListeners = new CopyOnWriteArraySet<>();

    // three vacancy-search slots
    public static List<VacancyListState> searchSlots = new ArrayList<VacancyListState>() {{
        add(new VacancyListState());
        add(new VacancyListState());
        add(new VacancyListState());
    }};

    // job-search list state
    public static JobSearchState jobSearchState = new JobSearchState();

    // recruiter
    public static Set<CandidateForRecruiter> candidatesForRecruiter = new LinkedHashSet<>();

    // candidate
    public static Map<String, JobSlot> jobSlotsByKey = new HashMap<>();

    // viewed ids
    private static HashSet<String> viewedVacancyIds = new HashSet<>();

    public static void notifyCandidateForRecruiter(CandidateForRecruiter candidateForRecruiter) {
        for (FlagCallback<CandidateForRecruiter> flagCallback : candidateRecruiterListeners) {
            flagCallback.onToggle(candidateForRecruiter, false);
        }
    }

    /**
     * The search slots are updated before the listeners run, so a listener reading a slot already
     * sees the new job.
     */
    public static void notifyJobForCandidate(JobForCandidate jobForCandidate) {
        updateJobInSearchLists(jobForCandidate);
        for (FlagCallback<JobForCandidate> flagCallback : candidateJobListeners) {
            flagCallback.onToggle(jobForCandidate, false);
        }
    }

    public static void notifyJobForRecruiter(JobForRecruiter jobForRecruiter) {
        for (FlagCallback<JobForRecruiter> flagCallback : recruiterJobListeners) {
            flagCallback.onToggle(jobForRecruiter, false);
        }
    }

    public static void notifyApplicationForCandidate(ApplicationForCandidate applicationForCandidate) {
        lastApplication = applicationForCandidate;
        for (FlagCallback<ApplicationForCandidate> flagCallback : candidateApplicationListeners) {
            flagCallback.onToggle(applicationForCandidate, false);
        }
    }

    public static void notifyApplicationForRecruiter(ApplicationForRecruiter applicationForRecruiter) {
        for (FlagCallback<ApplicationForRecruiter> flagCallback : recruiterApplicationListeners) {
            flagCallback.onToggle(applicationForRecruiter, false);
        }
    }

    /**
     * Only an already available candidate gets the new list in memory. The list itself is written
     * to "USER_EXPERIENCE" in the background; the candidate's own "CANDIDATE" JSON is not
     * rewritten here.
     */
    public static void setExperience(List<Experience> experiences) {
        MyCandidate candidate = getCandidate();
        if (candidate != null) candidate.experiences = experiences;
        App.getBackgroundExecutor().execute(() -> saveExperience(experiences));
    }

    /**
     * Unlike the setters, this writes on the caller's thread rather than through the background
     * executor.
     */
    public static void saveViewedVacancies() {
        App.getSettings().putStringSet("VIEWED_VACANCIES_IDS", viewedVacancyIds);
    }

    /**
     * Memory changes at once and the JSON write follows later, so getCandidate returns the new
     * object even before the write has run.
     */
    public static void setCandidate(MyCandidate candidate) {
        LocalCache.candidate = candidate;
        App.getBackgroundExecutor().execute(() -> saveCandidate(candidate));
    }

    public static void setLastVacanciesSearch(SearchSettingsModel lastVacanciesSearchSettingsModel) {
        lastVacanciesSearch = lastVacanciesSearchSettingsModel.clone();
    }

    /**
     * A null packet is ignored; a missing balance is created first so the packet always has
     * somewhere to go.
     */
    public static void setRecruiterBalanceGroup(GroupPacket groupPacket) {
        if (groupPacket == null) return;
        if (recruiterBalance == null) recruiterBalance = new RecruiterBalance();
        recruiterBalance.lastViewAccessGroupPacket = groupPacket;
    }

    public static void setFilterLocation(LatLng location) {
        filterLocation = location;
    }

    public static void setUserId(String userId) {
        // getUserId loads the stored id first, so "USER_ID" is rewritten only when the new id
        // differs, e.g. setting the id that is already stored causes no write.
        if (getUserId() == null || !getUserId().equals(userId)) App.getSettings().putString("USER_ID", userId);
        LocalCache.userId = userId;
    }

    public static void setNearDistance(int nearDistance) {
        LocalCache.nearDistance = nearDistance;
    }

    public static void setGroupPacket(GroupPacket groupPacket) {
        if (groupPacket == null) return;
        // Packets whose last step has a temporary-view packet type go to the recruiter balance;
        // every other packet replaces the cached groupPacket.
        if (groupPacket.lastStep != null && RecruiterVasPrices.isTemporaryView(groupPacket.lastStep.packetType)) {
            setRecruiterBalanceGroup(groupPacket);
        } else {
            LocalCache.groupPacket = groupPacket;
        }
    }

    public static void setRecruiter(MyRecruiter recruiter) {
        LocalCache.recruiter = recruiter;
        App.getBackgroundExecutor().execute(() -> saveRecruiter(recruiter));
    }

    public static void setRecruiterBalance(RecruiterBalance recruiterBalance) {
        // Null is ignored, so this cannot clear the balance; only clearCache sets it to null.
        if (recruiterBalance == null) return;

        LocalCache.recruiterBalance = recruiterBalance;
    }

    // Merges the items into the balance; an item with the same hashCode is replaced
    public static void mergeBalanceItems(List<RecruiterBalance.Item> recruiterBalanceItems) {
        if (recruiterBalanceItems == null) return;

        if (recruiterBalance == null) recruiterBalance = new RecruiterBalance();
        if (recruiterBalance.items == null) {
            recruiterBalance.items = new ArrayList<>();
            recruiterBalance.items.addAll(recruiterBalanceItems);
            return;
        }

        // Existing and new items are keyed by hashCode, so items with the same hash inside one
        // list collapse to the last of them.
        HashMap<Integer, RecruiterBalance.Item> balanceItems = new HashMap<>();
        for (RecruiterBalance.Item balanceItem : recruiterBalance.items) {
            balanceItems.put(balanceItem.hashCode(), balanceItem);
        }

        HashMap<Integer, RecruiterBalance.Item> newItems = new HashMap<>();
        for (RecruiterBalance.Item newItem : recruiterBalanceItems) {
            newItems.put(newItem.hashCode(), newItem);
        }

        // New items overwrite old ones with the same hash. For example, old A(1), B(2) merged with
        // new B'(2), C(3) gives A, B', C. The result follows HashMap order, not the original
        // order.
        balanceItems.putAll(newItems);
        recruiterBalance.items = new ArrayList<>(balanceItems.values());
    }

    public static void setRecruiterStatus(RecruiterStatusResponse recruiterStatus) {
        LocalCache.recruiterStatus = recruiterStatus;
        // RecruiterProfileBalanceHeaderView reads this through getRecruiterStatus; the
        // "RECRUITER_STATUS" JSON is written afterwards in the background.
        App.getBackgroundExecutor().execute(() -> saveRecruiterStatus(recruiterStatus));
    }

    public static void setSearchModelBeforeAuth(SearchSettingsModel searchModelBeforeAuth) {
        LocalCache.searchModelBeforeAuth = searchModelBeforeAuth;
        if (searchModelBeforeAuth == null) {
            App.getSettings().removeAll("SEARCH_MODEL_BEFORE_AUTH_FOR_SAVED_SEARCH");
        } else {
            // The task reads the field when it runs, not the argument, so if a later call changes
            // the field first, the later value is the one written.
            App.getBackgroundExecutor().execute(() -> {
                saveSearchModelBeforeAuth();
            });
        }
    }

    // Replaces the job in the displayed list of every search slot
    public static void updateJobInSearchLists(JobForCandidate jobForCandidate) {
        if (jobForCandidate == null) return;
        for (VacancyListState slot : searchSlots) {
            // indexOf matches by equals, so an updated copy replaces the stored job; only the
            // first match in each slot is replaced.
            int index = slot.displayedJobs.indexOf(jobForCandidate);
            if (index != -1) {
                slot.displayedJobs.set(index, jobForCandidate);
            }
        }
    }

    /**
     * Not persisted until saveViewedVacancies() runs.
     */
    public static void addViewedVacancyId(String vacancyId) {
        // Goes through the getter so the stored ids are loaded before adding; adding straight to
        // the empty field would make the getter treat the set as loaded and skip the stored ids.
        getViewedVacancyIds().add(vacancyId);
    }

    /**
     * Only memory is cleared. Persisted keys such as "CANDIDATE", "RECRUITER", "RECRUITER_STATUS"
     * and "USER_ID" stay, so the lazy getters can load them again. Fields like filterLocation,
     * nearDistance, viewedVacancyIds, the counters and searchSettings are left as they are.
     */
    public static void clearCache() {
        Logger2.logToCrashlytics("Cache", "clear");
        recruiterBalance = null;
        recruiterStatus = null;
        candidatesSearchSettingsSaved = null;
        lastVacanciesSearch = null;
        searchModelBeforeAuth = null;
        pendingSearchKey = null;
        groupPacket = null;
        lastKey = null;
        candidateJobListeners.clear();
        recruiterJobListeners.clear();
        candidateRecruiterListeners.clear();
        retryCount = 0;

        candidate = null;
        recruiter = null;

        userId = null;


        candidateApplicationListeners.clear();
        recruiterApplicationListeners.clear();

        for (VacancyListState slot : searchSlots) slot.reset();
        candidatesForRecruiter.clear();
        JobCache.clear();

        jobSearchState.reset();
        jobSlotsByKey.clear();
        SearchStatHolder.getInstance().reset();

        savedKey = null;
    }

    public static MyCandidate getCandidate() {
        // If parsing yields null, the field stays null and the next call reads and parses the
        // settings again.
        if (candidate == null) candidate = JsonUtils.parseObject(App.getSettings().getString("CANDIDATE"), MyCandidate.class);

        return candidate;
    }

    public static List<Experience> getExperienceList() {
        MyCandidate myCandidate = getCandidate();
        // The candidate's own list wins; the separately stored "USER_EXPERIENCE" list is used only
        // when the candidate or its list is null.
        if (myCandidate != null && myCandidate.experiences != null) return myCandidate.experiences;

        return JsonUtils.parseList(App.getSettings().getString("USER_EXPERIENCE"), Experience.class);
    }

    public static Integer getLastVacancyProfessionIdForApplying() {
        int professionId = App.getSettings().getInt("LAST_VACANCY_PROFESSION_ID_FOR_APPLYING", -1);
        // -1 is the default for a missing key, so a stored id of -1 also reads as null.
        return professionId == -1 ? null : professionId;
    }

    public static SearchSettingsModel getLastVacanciesSearch() {
        return lastVacanciesSearch;
    }

    public static GroupPacket getRecruiterBalanceGroup() {
        return recruiterBalance == null ? null : recruiterBalance.lastViewAccessGroupPacket;
    }

    public static LatLng getFilterLocation() {
        // The explicit filter location is used only if its coordinates are valid; otherwise the
        // saved user location, if valid; otherwise null.
        if (filterLocation != null && GpsLocationTracker.isValidCoordinate(filterLocation.latitude, filterLocation.longitude)) return filterLocation;
        else if (UserLocation.hasValidLocation()) return UserLocation.getSavedLatLng();

        return null;
    }

    public static String getUserId() {
        if (userId == null) {
            String myId = App.getSettings().getString("USER_ID");
            // An empty stored string is treated as no id, so the field stays null.
            if (!TextUtils.isEmpty(myId)) userId = myId;
        }
        return userId;
    }

    public static int getNearDistanceKm() {
        // For example, 5500 gives 5 and 999 gives 0, while 0 gives the default 2.
        return nearDistance > 0 ? nearDistance / 1000 : 2;
    }

    public static GroupPacket getGroupPacket() {
        return groupPacket;
    }

    public static MyRecruiter getRecruiter() {
        if (recruiter == null) recruiter = JsonUtils.parseObject(App.getSettings().getString("RECRUITER"), MyRecruiter.class);

        return recruiter;
    }

    public static RecruiterBalance getRecruiterBalance() {
        if (recruiterBalance == null) recruiterBalance = new RecruiterBalance();

        return recruiterBalance;
    }

    public static RecruiterStatusResponse getRecruiterStatus() {
        if (recruiterStatus == null)
        recruiterStatus = JsonUtils.parseObject(App.getSettings().getString("RECRUITER_STATUS"), RecruiterStatusResponse.class);

        return recruiterStatus;
    }

    public static SearchSettingsModel getSearchModelBeforeAuth() {
        if (searchModelBeforeAuth == null) {
            searchModelBeforeAuth = JsonUtils.parseObject(App.getSettings().getString("SEARCH_MODEL_BEFORE_AUTH_FOR_SAVED_SEARCH"), SearchSettingsModel.class);
        }
        return searchModelBeforeAuth;
    }

    public static HashSet<String> getViewedVacancyIds() {
        // Emptiness stands for "not loaded", so a set that really is empty is read from settings
        // again on each call. The stored set is copied into a new HashSet before it is kept and
        // changed.
        if (viewedVacancyIds.isEmpty()) {
            Set<String> ids = App.getSettings().getStringSet("VIEWED_VACANCIES_IDS", new HashSet<>());
            viewedVacancyIds = new HashSet<>(ids);
        }
        return viewedVacancyIds;
    }

    @SuppressWarnings("unchecked")
    private static void saveExperience(List experience) {
        // A null list removes the key rather than storing JSON for null.
        if (experience != null) {
            App.getSettings().putString("USER_EXPERIENCE", JsonUtils.toJson(experience));
        } else {
            App.getSettings().removeAll("USER_EXPERIENCE");
        }
    }

    private static void saveCandidate(MyCandidate candidate) {
        App.getSettings().putString("CANDIDATE", JsonUtils.toJson(candidate));
    }

    private static void saveRecruiter(MyRecruiter recruiter) {
        App.getSettings().putString("RECRUITER", JsonUtils.toJson(recruiter));
    }

    private static void saveRecruiterStatus(RecruiterStatusResponse recruiterStatus) {
        App.getSettings().putString("RECRUITER_STATUS", JsonUtils.toJson(recruiterStatus));
    }

    private static void saveSearchModelBeforeAuth() {
        App.getSettings().putString("SEARCH_MODEL_BEFORE_AUTH_FOR_SAVED_SEARCH", JsonUtils.toJson(searchModelBeforeAuth));
    }

    // job-searches state
    public static class JobSearchState {
        public SearchSettingsModel searchSettings = new SearchSettingsModel();
        public int offset;
        Set<JobSearch> jobSearches = new ArraySet<>();
        public int page = 1;
        public boolean hasMore = true;
        // the server's count of saved searches, from the last page's meta
        public int totalCount;

        public int getTotal() { return totalCount; }
        public void addJobSearch(JobSearch s) { jobSearches.add(s); }
        public void addAllJobSearches(Collection<JobSearch> newJobSearches) { jobSearches.addAll(newJobSearches); }
        /**
         * searchSettings is kept; only the paging state and the loaded searches are reset.
         */
        public void reset() { page = 1; offset = 0; totalCount = 0; jobSearches.clear(); hasMore = true; }
        public void removeJobSearch(String jobSearchId) {
            // Removing the search currently applied in searchSettings also clears its location
            // with clearLocation(true).
            if (searchSettings.getSavedSearchId() != null && searchSettings.getSavedSearchId().equals(jobSearchId)) {
                searchSettings.clearLocation(true);
            }
            Iterator<JobSearch> iter = jobSearches.iterator();
            while (iter.hasNext()) {
                JobSearch jobSearch = iter.next();
                // Only the first search with that id is removed.
                if (jobSearch.id.equals(jobSearchId)) {
                    iter.remove();
                    break;
                }
            }
        }

        public int countJobSearches() { return jobSearches.size(); }

        public Collection<JobSearch> getJobSearches() {
            return jobSearches;
        }
    }

    // candidate single job slot
    public static class JobSlot {
        public List<JobForCandidate> jobs = new ArrayList<>();
        public JobForCandidate currentJob;
        public JobForCandidate nextJob;
        public int position = 1;
    }

    // vacancy-search slot state
    public static class VacancyListState implements Cloneable {
        private final List<JobForCandidate> displayedJobs = new ArrayList<>();

        public SearchSettingsModel searchSettings= new SearchSettingsModel();
        private final List<JobForCandidate> loadedJobs = new ArrayList<>();
        public int loadedCount;
        public int total;
        private Integer[] elevatedPlusPositions;
        public JobForCandidate focusedJob;
        public int page = 1;
        public boolean hasMore = true;
        public String lastQuery;

        public void insertDisplayedJob(int pos, JobForCandidate job) { displayedJobs.add(pos, job); }
        public void addAllDisplayedJobs(Collection<JobForCandidate> jobList) { displayedJobs.addAll(jobList); }

        public void addLoadedJobs(Collection<JobForCandidate> jobList, Integer[] elevatedPlusPositions) {
            // Null or empty input is ignored. Every loaded job is flagged elevationPlus, the
            // positions array is replaced, and the jobs are appended.
            if (jobList == null || jobList.isEmpty()) return;
            for (JobForCandidate j : jobList) {
                if (j == null) continue;
                j.elevationPlus = true;
            }
            this.elevatedPlusPositions = elevatedPlusPositions;
            loadedJobs.addAll(jobList);
        }
        /**
         * searchSettings and focusedJob survive a reset; every list and counter goes back to its
         * starting value.
         */
        public void reset() { page = 1; loadedCount = 0; lastQuery = null; displayedJobs.clear(); total = 0; elevatedPlusPositions = null; loadedJobs.clear(); hasMore = true; }

        public List<JobForCandidate> getLoadedJobs() {
            return loadedJobs;
        }

        @Override
        public VacancyListState clone() {
            // Object.clone is shallow, so the copy shares the same displayedJobs and loadedJobs
            // lists with the original. On failure the exception is logged and null is returned.
            try { return (VacancyListState) super.clone(); }
            catch (CloneNotSupportedException e) { Logger2.logException(e); return null; }
        }

        public Integer[] getElevatedPlusPositions() {
            return elevatedPlusPositions;
        }

        /**
         * Jobs placed at a fixed position (selected) are never removed. Every other job equal to
         * the argument is removed.
         */
        public void removeDisplayedJob(JobForCandidate job) {
            Iterator<JobForCandidate> iter = displayedJobs.iterator();
            while (iter.hasNext()) {
                JobForCandidate next = iter.next();
                // Selected jobs are skipped before the equality check, so they stay even when
                // equal to the argument.
                if (!next.selected) {
                    if (job.equals(next)) {
                        iter.remove();
                    }
                }
            }
        }

        public int getDisplayedCount() { return displayedJobs.size(); }

        public List<JobForCandidate> getDisplayedJobs() {
            return displayedJobs;
        }
    }
}
