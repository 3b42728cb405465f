/*
 * Converts candidate-side UI actions, job models, ad slots and search settings into an event name
 * plus a string-keyed parameter map, and hands each pair to the inherited sendEventAsync; a few
 * methods also forward to MyTrackerWrapper or AnalyticsManager. Primitives and booleans are turned
 * into text with + "", while missing model fields become null, "" or the text "null", depending on
 * the method. Role gating is set per method: some skip recruiters, many require a candidate-only
 * user, one requires a recruiter, and the rest send for everyone. Job view and job applied chain
 * into logSavedSearchUsage when their VacancyStat carries a saved-search source, and
 * FeedChangeEvents keeps the last reported feed in static state between calls.
 */
package events;

import analytics.AnalyticsManager;
import analytics.EventTracker;
import analytics.MyTrackerWrapper;

import android.text.TextUtils;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.SearchStatHolder;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.BrandBlock;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.util.TextHelper;

import java.util.HashMap;
import java.util.Map;

import maps.wrapper.LatLng;

import events.AdEvent;
import slot.AdSlot;

/**
 * Static helpers that turn UI and model data into string-valued parameter maps and pass them to
 * sendEventAsync. Most of them return early based on the user's role, and the role check differs
 * between methods.
 */
public final class CandidateEvents extends EventTracker {
    /**
     * The check skips only recruiters, so any user for whom isRecruiter() is false is logged; this
     * is looser than the isCandidateOnly gate most other methods use. The double-brace HashMap is
     * an anonymous subclass whose initializer reads the final parameters.
     */
    public static void logMapSelectClick(final String typeMap, final String source) {
        if (UserRole.isRecruiter()) return;
        sendEventAsync("Select_Location_Click_Candidate", new HashMap<String, String>() {{
            put("source", source);
            put("type_map", typeMap);
        }});
    }

    /**
     * Takes the same parameters and role gate as logMapSelectClick and sends the same two keys, so
     * click and intent events can be compared key for key; only the event name differs.
     */
    public static void logMapSelectIntent(final String typeMap, final String source) {
        if (UserRole.isRecruiter()) return;
        sendEventAsync("Select_Location_Intent_Candidate", new HashMap<String, String>() {{
            put("source", source);
            put("type_map", typeMap);
        }});
    }

    /**
     * The whole parameter map comes from VacancyStat.buildCandidateParams, so the keys sent are
     * decided there and not here.
     */
    public static void logVacancySharing(VacancyStat vacancyStat, JobForCandidate job) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Vacancy_Sharing_Candidate", VacancyStat.buildCandidateParams(vacancyStat, job));
    }

    /**
     * Has no role check, unlike most job events. It builds the base map, adds flags from the
     * cached candidate, sends one or two events, then may report saved-search usage.
     */
    public static void logJobApplied(VacancyStat vacancyStat, JobForCandidate job, boolean firstTime, Exception e) {
        Map<String, String> params = VacancyStat.buildCandidateParams(vacancyStat, job);
        MyCandidate candidate = LocalCache.getCandidate();
        if (candidate != null) {
            // The flag is the text of a boolean: an age of 18 gives "true" and 17 gives "false".
            params.put("is_over_18_years", (LocalCache.getCandidate().getAge() >= 18) + "");
            // When nationality is null, the concatenation yields the string "null" rather than a
            // Java null; otherwise it gives "true" or "false" depending on whether the nationality
            // id equals 1.
            params.put("is_russian", (LocalCache.getCandidate().nationality == null ? null : LocalCache.getCandidate().nationality.id == 1) + "");
        }
        // The same map instance is passed to both events below, so both carry identical keys.
        sendEventAsync("Job_applied_Candidate", params);
        // The unique event is sent only when the caller reports a first application; the caller
        // decides what "first" means.
        if (firstTime) {
            sendEventAsync("Job_applied_Candidate_Unique", params);
        }
        // Saved-search usage is reported only when a VacancyStat exists and its savedSearchAnlSrc
        // is non-empty. The type "job_application" separates this from the "job_view" path.
        // Company path and name come from the job's recruiter, and are null when there is none.
        if (vacancyStat != null) {
            if (!TextUtils.isEmpty(vacancyStat.savedSearchAnlSrc)) logSavedSearchUsage(vacancyStat.searchParameters, vacancyStat.savedSearchAnlSrc, job, "job_application", "job_searches", job.recruiter == null ? null : job.recruiter.companyPath, job.recruiter == null ? null : job.recruiter.companyName);
        }
    }

    /**
     * Has no role gate, so unregistered users reach sendEventAsync; the keys come entirely from
     * buildCandidateParams.
     */
    public static void logUnregisteredJobCall(VacancyStat vacancyStat, JobForCandidate job) {
        sendEventAsync("Job_called_unregistered_candidate", VacancyStat.buildCandidateParams(vacancyStat, job));
    }

    /**
     * A null job returns before anything is sent. The view event has no role check, but the
     * saved-search follow-up still passes through the candidate-only gate inside
     * logSavedSearchUsage.
     */
    public static void logJobView(VacancyStat vacancyStat, JobForCandidate job) {
        if (job == null) return;
        sendEventAsync("Job_view_Candidate", VacancyStat.buildCandidateParams(vacancyStat, job));
        if (vacancyStat != null) {
            if (!TextUtils.isEmpty(vacancyStat.savedSearchAnlSrc)) logSavedSearchUsage(vacancyStat.searchParameters, vacancyStat.savedSearchAnlSrc, job, "job_view", "job_searches", job.recruiter == null ? null : job.recruiter.companyPath, job.recruiter == null ? null : job.recruiter.companyName);
        }
    }

    /**
     * isClick picks between the Click and Intent event names while the keys stay the same. There
     * is no role check, and every argument is put as given, including nulls.
     */
    public static void logUnhideVacancy(final boolean isClick, final String jobId, final String recrId, final String unhideType, final String actionSource, final String source) {
        sendEventAsync(isClick ? "Unhide_Vacancy_Click" : "Unhide_Vacancy_Intent", new HashMap<String, String>() {{
            put("job_id", jobId);
            put("recruiter_id", recrId);
            put("unhide_type", unhideType);
            put("action_source", actionSource);
            put("source", source);
        }});
    }

    /**
     * Only candidate-only users are logged, and the map holds just the source.
     */
    public static void logVacanciesMapTap(final String source) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Vacancies_Map_Tap_Candidate", new HashMap<String, String>() {{
            put("source", source);
        }});
    }

    /**
     * When there is no slot or it has no details, every detail-derived key is sent as "" rather
     * than null. campaign is read from the slot itself, so it does not depend on details.
     */
    private static Map<String, String> buildAdParams(final AdEvent adEvent) {
        // details is resolved once, so each put below needs only a null check on this local and
        // not on the slot chain.
        final AdEvent.Details details = adEvent.slot != null ? adEvent.slot.details : null;
        return new HashMap<String, String>() {{
            put("campaign", adEvent.slot != null ? adEvent.slot.campaign : "");
            put("ad_platform", details != null ? details.platform : "");
            put("source", adEvent.source);
            // + "" turns the feed position into text.
            put("feed_position", adEvent.feedPosition + "");
            put("age_restrictions", details != null ? details.ageRestrictions : "");
            put("advertising_label", details != null ? details.advertisingLabel : "");
            put("domain", details != null ? details.domain : "");
            put("title", details != null ? details.title : "");
            put("description", details != null ? details.description : "");
            put("ctaText", details != null ? details.ctaText : "");
            put("card_title", details != null ? details.cardTitle : "");
            put("category_id", details != null ? details.categoryId : "");
            put("slot", details != null ? details.slot : "");
        }};
    }

    /**
     * The event name is chosen by precedence: isClick wins, so a click with isSuccess also set
     * still logs Adblock_Click; otherwise isSuccess picks Adblock_Success_View over Adblock_View.
     * No role check is made here, so gating is left to the callers.
     */
    public static void logAdblockEvent(AdEvent adEvent) {
        sendEventAsync(adEvent.isClick ? "Adblock_Click" : (adEvent.isSuccess ? "Adblock_Success_View" : "Adblock_View"), buildAdParams(adEvent));
    }

    /**
     * Recruiters are skipped. The slot goes into a fresh builder, and AdEvent.build combines it
     * with the source, the position and both flags before logAdblockEvent picks the name.
     */
    public static void logAdblockView(AdSlot slot, String source, Integer feedPosition, boolean isSuccess, boolean isClick) {
        if (UserRole.isRecruiter()) return;
        logAdblockEvent(AdEvent.build(new AdEvent.Builder().withSlot(slot), source, feedPosition, isSuccess, isClick));
    }

    public static void logAdblockError(AdSlot slot, String source, Integer feedPosition, String errorName) {
        // With a null slot the builder gets no slot, so buildAdParams sends "" for campaign and
        // for every detail key. The two null flags are never read on this path, because the event
        // name is fixed and buildAdParams does not use them. No role gate applies.
        AdEvent.Builder bld = slot == null ? new AdEvent.Builder() : new AdEvent.Builder().withSlot(slot);
        AdEvent adEvent = AdEvent.build(bld, source, feedPosition, null, null);
        Map<String, String> params = buildAdParams(adEvent);
        // error_name is added after buildAdParams returns, since that method's map is a mutable
        // HashMap.
        params.put("error_name", errorName);
        sendEventAsync("adblock_error", params);
    }

    /**
     * Only candidate-only users are logged. The same map is sent to sendEventAsync and to
     * MyTrackerWrapper, under different event names.
     */
    public static void logJobFavorite(JobForCandidate job, VacancyStat vacancyStat) {
        if (!UserRole.isCandidateOnly()) return;
        Map<String, String> params = VacancyStat.buildCandidateParams(vacancyStat, job);
        sendEventAsync("Job_Added_To_Favorites_Candidate", params);
        MyTrackerWrapper.trackEvent("Job_added_To_Favorite", params);
    }

    /**
     * Company and region ids are each joined with ", " through TextHelper.joinNonEmpty, so each
     * list travels as one string value.
     */
    public static void logBrandBlockClick(final BrandBlock block) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Brandblock_Click_Candidate", new HashMap<String, String>() {{
            put("brand_name", block.name);
            put("company_ids", TextHelper.joinNonEmpty(", ", block.companyIds));
            put("region_ids", TextHelper.joinNonEmpty(", ", block.regionIds));
        }});
    }

    /**
     * The ints are sent as decimal text; for example, a radius going from 5 to 10 with 42
     * vacancies sends "5", "10" and "42".
     */
    public static void logRadiusIncrement(final int prevRadius, final int newRadius, final int vacanciesCount) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Radius_Increment_Candidate", new HashMap<String, String>() {{
            put("radius_prev_value", prevRadius + "");
            put("radius_new_value", newRadius + "");
            put("vacancies_count", vacanciesCount + "");
        }});
    }

    /**
     * category is already an id string here, unlike logCategorySelectClick, which receives a
     * Category object.
     */
    public static void logCategoryIntent(final String category, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Select_Category_Intent_Candidate", new HashMap<String, String>() {{
            put("source", source);
            put("category_id", category);
        }});
    }

    public static void logCategorySelectClick(final Category category, String categoryName, final String source) {
        // Nothing is logged unless a category exists, is not the "all" entry, and has a non-empty display
        // name. Recruiters are also skipped.
        if (UserRole.isRecruiter() || TextUtils.isEmpty(categoryName) || category == null || category.isAll()) return;
        // Two trackers get different names: this event sends the caller-supplied categoryName
        // under "category", while CategorySearch below uses category.getName(), so the two values
        // can differ.
        sendEventAsync("Select_Category_Click_Candidate", new HashMap<String, String>() {{
            put("source", source);
            put("category_id", category.getId());
            put("category", categoryName);
        }});
        AnalyticsManager.trackEvent("CategorySearch", new HashMap<String, String>() {{
            put("category", category.getName());
            put("category_id", category.getId());
        }});
    }

    /**
     * Has the same recruiter-only skip as the other location events and adds action_type to the
     * usual source and type_map keys.
     */
    public static void logLocationActions(final String typeMap, final String source, final String actionType) {
        if (UserRole.isRecruiter()) return;
        sendEventAsync("Select_Location_Actions_Candidate", new HashMap<String, String>() {{
            put("action_type", actionType);
            put("source", source);
            put("type_map", typeMap);
        }});
    }

    /**
     * The gate is inverted compared with the rest of the class: only recruiters are logged. The
     * first true flag, checked in the order vacancies, candidate search, dialogues, profile, picks
     * the name. For example, dialogues and profile both true with vacancies false gives
     * Dialogues_Click.
     */
    public static void logSectionClick(boolean isVacanciesActive, boolean isSearchCandidatesActive, boolean isDialoguesActive, boolean isProfileActive) {
        if (!UserRole.isRecruiter()) return;
        String eventName = "";
        if (isVacanciesActive) eventName = "Vacancies_Click";
        else if (isSearchCandidatesActive) eventName = "Candidates_Search_Click";
        else if (isDialoguesActive) eventName = "Dialogues_Click";
        else if (isProfileActive) eventName = "Profile_Click_Recruiter";

        // The parameter map is empty, so the event carries only its name.
        sendEventAsync(eventName, new HashMap<String, String>() {{
        }});
    }

    /**
     * Only candidate-only users are logged; the ids, path and name are put as given.
     */
    public static void logCompanyView(final String companyPath, String vacancyid, String recruiterid, String companyName, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("company_view_candidate", new HashMap<String, String>() {{
            put("source", source);
            put("job_id", vacancyid);
            put("company_path", companyPath);
            put("recruiter_id", recruiterid);
            put("company_name", companyName);
        }});
    }

    /**
     * A caller-supplied map is reused and mutated: source and field are written into it, replacing
     * any existing values under those keys, and that same instance is sent. A null map is replaced
     * by a fresh one.
     */
    public static void logCvProfileEditClick(final String field, final String source, HashMap<String, String> params) {
        if (params == null) params = new HashMap<>();
        final HashMap<String, String> finalParams = params;
        finalParams.put("source", source);
        finalParams.put("field", field);
        sendEventAsync("cv_profile_edit_click_candidate", finalParams);
    }

    /**
     * Has no role check and uses a raw HashMap holding just source and field.
     */
    public static void logCvProfileEditIntent(String field, String source) {
        HashMap params = new HashMap();
        params.put("source", source);
        params.put("field", field);
        sendEventAsync("cv_profile_edit_intent_candidate", params);
    }

    /**
     * The boolean checked is sent as "true" or "false" under "current". The key set matches
     * logExperienceAddClick; only the event name differs.
     */
    public static void logExperienceAddActions(String actionType, String source, String name, String id, String description, String duration, boolean checked) {
        HashMap params = new HashMap();
        params.put("action_type", actionType);
        params.put("source", source);
        params.put("title", name);
        params.put("profession_id", id);
        params.put("description", description);
        params.put("duration", duration);
        params.put("current", "" + checked);

        sendEventAsync("experience_add_candidate_actions", params);
    }

    /**
     * Has the same seven keys as logExperienceAddActions, and the event name is the only
     * difference.
     */
    public static void logExperienceAddClick(String actionType, String source, String name, String id, String description, String duration, boolean checked) {
        HashMap params = new HashMap();
        params.put("action_type", actionType);
        params.put("source", source);
        params.put("title", name);
        params.put("profession_id", id);
        params.put("description", description);
        params.put("duration", duration);
        params.put("current", "" + checked);

        sendEventAsync("experience_add_candidate_click", params);
    }

    /**
     * Sends only the source, with no role check.
     */
    public static void logExperienceAddIntent(String source) {
        HashMap params = new HashMap();
        params.put("source", source);

        sendEventAsync("experience_add_candidate_intent", params);
    }



    /**
     * Sends just two keys, the source and the profession id.
     */
    public static void logExperienceDeleteClick(String source, String id /* no name in params!*/) {
        HashMap params = new HashMap();
        params.put("source", source);
        params.put("profession_id", id);

        sendEventAsync("experience_delete_candidate_click", params);
    }

    /**
     * In this boxed variant a null checked puts a Java null under "current", instead of the text
     * "null" that "" + null would give. It shares its event name with the primitive overload
     * below.
     */
    public static void logExperienceEditClickBoxed(final String source, final String name, final String id, final String description, final String duration, final Boolean checked) {
        final HashMap params = new HashMap();
        params.put("source", source);
        params.put("title", name);
        params.put("profession_id", id);
        params.put("description", description);
        params.put("duration", duration);
        params.put("current", checked == null ? null : "" + checked);

        sendEventAsync("experience_edit_candidate_click", params);
    }
    /**
     * Here checked is primitive, so "current" is always "true" or "false".
     */
    public static void logExperienceEditClick(final String source, final String name, final String id, final String description, final String duration, final boolean checked) {
        final HashMap params = new HashMap();
        params.put("source", source);
        params.put("title", name);
        params.put("profession_id", id);
        params.put("description", description);
        params.put("duration", duration);
        params.put("current", "" + checked);

        sendEventAsync("experience_edit_candidate_click", params);
    }

    /**
     * lat and long are null when there is no LatLng, and zoom_level is null when zoom is null;
     * otherwise the float becomes text, e.g. 12.5f gives "12.5".
     */
    public static void logFeedLoadMore(final String feed,final int feedPage,final int jobsCount, final LatLng latLng, final Float zoom) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("feed_load_more_candidate", new HashMap<String, String>() {{
            put("feed", feed);
            put("feed_page", feedPage + "");
            put("jobs_count", jobsCount + "");
            put("lat", latLng == null ? null : latLng.latitude + "");
            put("long", latLng == null ? null : latLng.longitude + "");
            put("zoom_level", zoom != null ? String.valueOf(zoom) + "" : null);
        }});

    }

    /**
     * A null settings model gives a map with only source and action_type; otherwise the thirteen
     * filter keys from buildFilterParams are sent as well. Both keys are written after the filter
     * map is built.
     */
    public static void logFeedFilterActions(SearchSettingsModel searchSettingsModel, final String actionType, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        HashMap params = searchSettingsModel == null ? new HashMap() : buildFilterParams(searchSettingsModel);
        params.put("source", source);
        params.put("action_type", actionType);

        sendEventAsync("filter_feed_actions_candidate", params);

    }

    /**
     * Works like logFeedFilterActions but without action_type.
     */
    public static void logFeedFilterClick(SearchSettingsModel searchSettingsModel, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        HashMap params = searchSettingsModel == null ? new HashMap() : buildFilterParams(searchSettingsModel);
        params.put("source", source);

        sendEventAsync("filter_feed_click_candidate", params);
    }


    /**
     * The filter section name is sent under the key "section".
     */
    public static void logFeedFilterIntent(final String name, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("filter_feed_intent_candidate", new HashMap<String, String>() {{
            put("source", source);
            put("section", name);
        }});
    }

    /**
     * A null job returns early. recruiter_id and company_id are null when the job has no
     * recruiter, and there is no role check.
     */
    public static void logHideVacancy(final boolean isClick, final JobForCandidate jobForCandidate, final String hideType, final String actionSource, final String source) {
        if (jobForCandidate == null) return;
        sendEventAsync(isClick ? "Hide_Vacancy_Click" : "Hide_Vacancy_Intent", new HashMap<String, String>() {{
            put("job_id", jobForCandidate.id);
            put("recruiter_id", jobForCandidate.recruiter == null ? null : jobForCandidate.recruiter.id);
            put("company_id", jobForCandidate.recruiter == null ? null : jobForCandidate.recruiter.companyId);
            put("hide_type", hideType);
            put("action_source", actionSource);
            put("source", source);
        }});
    }

    /**
     * The source is "" when no VacancyStat is given, so the key is always present.
     */
    public static void logJobAppliedIntent(final JobForCandidate jobForCandidate, final VacancyStat vacancyStat) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("job_applied_intent_candidate", new HashMap<String, String>() {{
            put("job_id", jobForCandidate.id);
            put("source", vacancyStat == null ? "" : vacancyStat.source);
        }});
    }

    /**
     * zoom is a primitive float, so zoom_level is always sent, e.g. 14.0f gives "14.0"; only lat
     * and long can be null.
     */
    public static void logMapClusterClick(final LatLng latLng, final float zoom, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        Map params = new HashMap<String, String>();
        params.put("source", source);
        params.put("lat", latLng == null ? null : latLng.latitude + "");
        params.put("long", latLng == null ? null : latLng.longitude + "");
        params.put("zoom_level", zoom + "");
        sendEventAsync("map_cluster_click_candidate", params);
    }

    /**
     * isShown true sends banner_seen and false sends banner_clicked; the banner name is a fixed
     * constant. No role gate applies.
     */
    public static void logBannerEvent(boolean isShown) {
        HashMap params = new HashMap<String, String>();
        params.put("banner_name", "nobarrier_banner");
        sendEventAsync(isShown ? "banner_seen" : "banner_clicked", params);
    }

    /**
     * Only candidate-only users are logged, and the event has no parameters.
     */
    public static void logProfileFilled() {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Profile_Filled_Candidate", new HashMap<String, String>() {{
        }});
    }

    /**
     * The caller chooses the event name, while the event_name parameter is always the constant
     * "popup_actions".
     */
    public static void logPopupAction(String eventName, String action) {
        HashMap params = new HashMap<String, String>();
        params.put("action", action);
        params.put("event_name", "popup_actions");
        sendEventAsync(eventName, params);
    }

    /**
     * Has no role gate; backUrl is sent under the key "url".
     */
    public static void logPromoPageView(final String backUrl, final String source) {
        sendEventAsync("promopageView", new HashMap<String, String>() {{
            put("source", source);
            put("url", backUrl);
        }});
    }

    /**
     * Only candidate-only users are logged; the rate is passed through as the caller's string.
     */
    public static void logRateCompanyClick(final String rate, final String companyPath, final String companyName, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("rate_company_click_candidate", new HashMap<String, String>() {{
            put("source", source);
            put("rate", rate);
            put("company_name", companyName);
            put("company_path", companyPath);
        }});
    }

    /**
     * Has no role gate. The flags use && short-circuiting, so a missing candidate gives "false",
     * unlike logJobApplied, where a missing nationality gives "null". job_selection_id is added
     * only when the SearchStatHolder name is non-empty.
     */
    public static void logRegistration(final String source, final String authType, Boolean checkSearch) {
        Map mapParams = new HashMap<String, String>() {{
            put("source", source);
            put("auth_type", authType);
            put("is_over_18_years", (LocalCache.getCandidate() != null && LocalCache.getCandidate().getAge() >= 18) + "");
            put("is_russian", (LocalCache.getCandidate() != null && LocalCache.getCandidate().nationality != null && LocalCache.getCandidate().nationality.id == 1) + "");
        }};
        if (!TextUtils.isEmpty(SearchStatHolder.getInstance().name))
            mapParams.put("job_selection_id", SearchStatHolder.getInstance().name);
        sendEventAsync("Registration_candidate", mapParams);
    }

    /**
     * Sends the step name and action type, with no role check.
     */
    public static void logRegistrationActions(String stepName, String actionType) {
        HashMap params = new HashMap<String, String>();
        params.put("step_name", stepName);
        params.put("action_type", actionType);
        sendEventAsync("registration_candidate_actions", params);
    }

    /**
     * Like logCvProfileEditClick, it writes its four keys into a caller-supplied map when one is
     * given, replacing any values already under those keys.
     */
    public static void trackExternalLinkClick(String backUrl, String companyPath, String companyName, String source, HashMap<String, String> params) {
        if (params == null) params = new HashMap<>();
        params.put("source", source);
        params.put("external_link", backUrl);
        params.put("company_name", companyName);
        params.put("company_path", companyPath);
        sendEventAsync("external_link_click", params);
    }

    /**
     * Sends only the step name.
     */
    public static void logRegistrationIntent(String stepName) {
        HashMap params = new HashMap<String, String>();
        params.put("step_name", stepName);
        sendEventAsync("registration_candidate_intent", params);
    }

    /**
     * In the search summary, "| " is replaced with ", " in both the query title and the filter
     * summary, and the two parts are joined with ", " through joinVarargs; a null title is passed
     * in as null. A null model gives a null summary.
     */
    public static void logSavedSearch(SearchSettingsModel vacancyStat, String companyPath, String companyName, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        final String aaaa = vacancyStat == null ? null : TextHelper.joinVarargs(", ",
                vacancyStat.getQueryTitle() == null ? null : vacancyStat.getQueryTitle().replace("| ", ", "), vacancyStat.buildFilterSummary().replace("| ", ", "));
        sendEventAsync("Saved_Search_Candidate", new HashMap<String, String>() {{
            put("source", source);
            put("search_parameters", aaaa);
            put("company_name", companyName);
            put("company_path", companyPath);
        }});
    }

    /**
     * Builds its summary by concatenation instead: the title plus ", " comes first, then the
     * filter summary. For example, "A| B" and "C| D" give "A, B, C, D". A null title contributes
     * "", which leaves only the summary.
     */
    public static void logSavedSearchAction(final String actionType, final String searchType, String companyPath, String companyName, SearchSettingsModel vacancyStat, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        final String aaa = vacancyStat == null ? null : (vacancyStat.getQueryTitle() == null ? "" : vacancyStat.getQueryTitle().replace("| ", ", ") + ", ") + vacancyStat.buildFilterSummary().replace("| ", ", ");
        sendEventAsync("saved_search_actions_candidate", new HashMap<String, String>() {{
            put("source", source);
            put("search_parameters", aaa);
            put("company_name", companyName);
            put("search_type", searchType);
            put("action_type", actionType);
            put("company_path", companyPath);
        }});
    }

    /**
     * The summary is built as in logSavedSearch, and the source is written under both source and
     * action_source.
     */
    public static void logSavedSearchDelete(SearchSettingsModel searchSettingsModel, String companyPath, String companyName, final String source) {
        if (!UserRole.isCandidateOnly()) return;
        final String aaa = searchSettingsModel == null ? null : TextHelper.joinVarargs(", ",
                searchSettingsModel.getQueryTitle() == null ? null : searchSettingsModel.getQueryTitle().replace("| ", ", "), searchSettingsModel.buildFilterSummary().replace("| ", ", "));
        sendEventAsync("Saved_Search_Delete_Candidate", new HashMap<String, String>() {{
            put("source", source);
            put("action_source", source);
            put("search_parameters", aaa);
            put("company_name", companyName);
            put("company_path", companyPath);
        }});
    }

    /**
     * This candidate-only gate also applies to calls from logJobApplied and logJobView, so their
     * saved-search follow-ups are dropped for other roles. actionable_id is null when no job is
     * given.
     */
    public static void logSavedSearchUsage(final String searchDetails, final String savedSearchSource, final JobForCandidate job, final String type, final String searchType, String companyPath, String companyName) {
        if (!UserRole.isCandidateOnly()) return;
        sendEventAsync("Saved_Search_Usage_Candidate", new HashMap<String, String>() {{
            put("source", savedSearchSource);
            put("action_source", savedSearchSource);
            put("actionable_id", job == null ? null : job.id);
            put("type", type);
            put("search_type", searchType);
            put("search_parameters", searchDetails);
            put("company_name", companyName);
            put("company_path", companyPath);
        }});
    }

    /**
     * The source is the feed source name with "_radius_increment" appended when the model reports
     * an increased distance. For example, a name X becomes X_radius_increment. With a null model
     * no suffix is added.
     */
    public static void logSearch(SearchSettingsModel searchSettingsModel, final String searchString, final String searchSource) {
        if (!UserRole.isCandidateOnly()) return;
        final String source = SearchSettingsModel.getFeedSourceName(searchSettingsModel) + (searchSettingsModel != null && searchSettingsModel.isDistanceIncreased() ? "_radius_increment" : "");
        sendEventAsync("Search_Candidate", new HashMap<String, String>() {{

            put("source", source);
            put("search_string", searchString);
            put("search_source", searchSource);
        }});
    }

    /**
     * Uses the same event name as logSearch but a fixed source of "grouped vacancy". The search
     * string joins label and value with ": ".
     */
    public static void logGroupedVacancySearch(JobForCandidate job) {
        if (!UserRole.isCandidateOnly()) return;
        Map map = new HashMap<String, String>();
        map.put("actionable_id", job.id);
        map.put("source", "grouped vacancy");
        map.put("search_string", job.getSearchLabel() + ": " + job.getSearchValue());

        sendEventAsync("Search_Candidate", map);
    }

    /**
     * lat, long and category_id are null when their source is absent. The other values are
     * concatenated with "", so a null returned by describeLocation or by any getter becomes the
     * text "null".
     */
    private static HashMap<String, String> buildFilterParams(SearchSettingsModel searchSettingsModel) {
        return new HashMap<String, String>() {{
            put("lat", searchSettingsModel.getLatLng() == null ? null : searchSettingsModel.getLatLng().latitude + "");
            put("long", searchSettingsModel.getLatLng() == null ? null : searchSettingsModel.getLatLng().longitude + "");
            put("address", SearchSettingsModel.describeLocation(searchSettingsModel, false) + "");
            put("distance", searchSettingsModel.getDistance() + "");
            put("category_id", searchSettingsModel.getCategory() == null ? null : searchSettingsModel.getCategory().getId() + "");
            put("parttime", searchSettingsModel.isParttime() + "");
            put("watch", searchSettingsModel.getWatch() + "");
            put("side_job", searchSettingsModel.isTemporary() + "");
            put("salary_from", searchSettingsModel.getSalaryFrom() + "");
            put("salary_period", searchSettingsModel.getSalaryPeriod() + "");
            put("no_experience", searchSettingsModel.isNoExperience() + "");
            put("available_for_minors", searchSettingsModel.isAvailableForMinors() + "");
            put("disabilities", searchSettingsModel.getDisabilities() + "");
        }};
    }


    /**
     * Both methods send feed_change_click_candidate and share the static lastFeed state; only
     * trackFeedChange reads or updates it.
     */
    public static class FeedChangeEvents {
        // Last reported feed; selecting the same feed again is not logged.
        private static String lastFeed;

        public static void trackFeedChange(final String newFeed) {
            if (!UserRole.isCandidateOnly()) return;
            // The first call always logs, because lastFeed starts null. Repeating the same feed is
            // skipped. A null newFeed after a real feed is still logged, because equals(null) is
            // false.
            if (lastFeed != null && lastFeed.equals(newFeed)) return;
            sendEventAsync("feed_change_click_candidate", new HashMap<String, String>() {{
                // The source is the previous feed, read before lastFeed is updated below; for
                // example, feed A then feed B sends source A with feed B, and the first call sends
                // a null source.
                put("source", getLastFeed());
                put("feed", newFeed);
            }});
            // lastFeed moves only after a send that passed the role check, so skipped calls never
            // change what later calls compare against.
            lastFeed = newFeed;
        }

        /**
         * Neither reads nor updates lastFeed, so a map-driven change does not affect the duplicate
         * check in trackFeedChange. zoom arrives already as a string and is sent unchanged.
         */
        public static void trackMapFeedChange(final LatLng latLng, final String zoom, final String action_type, final String newFeed) {
            if (!UserRole.isCandidateOnly()) return;
            sendEventAsync("feed_change_click_candidate", new HashMap<String, String>() {{
                put("source", "vacancies on map");
                put("feed", newFeed);
                put("lat", latLng == null ? null : latLng.latitude + "");
                put("long", latLng == null ? null : latLng.longitude + "");
                put("zoom_level", zoom);
                put("action_type", action_type);
            }});
        }

        /**
         * A package-private accessor for the static feed state, which trackFeedChange uses to fill
         * the source key.
         */
        static String getLastFeed() {
            return lastFeed;
        }
    }

}
