/*
 * Turns recruiter actions such as registration, CV views and contacts, job posting and editing,
 * paid-option orders and balance refills into named analytics events, each a flat string map sent
 * through sendEvent to EventTracker.sendEventAsync, with a few also sent to FirebaseTracker. Order
 * events start in public track or dispatch methods that take a PayData, split its items by price
 * into free and chargeable groups, and hand each group to a private send method. The send methods
 * build a JSONObject with buildItemsJson plus user, region and admin fields from LocalCache and
 * RegionLoader, flatten it with JsonUtils.jsonToMap and add actionable_id and search_session_id.
 * Job events build a diff with VacancyStat.recruiterJobDiffJson. Several paths wrap the send call
 * in Logger2.runInBackground instead of running it inline.
 */
package analytics2;

import analytics.EventTracker;
import analytics.FirebaseTracker;

import android.text.TextUtils;

import app.pay.JobPromoteAction;
import app.pay.RegionLoader;

import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.local.SearchStatHolder;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ContactStat;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.PlaceCallResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.CollectionUtils;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruiterAnalytics {
    /**
     * Reports the job's current publication type as a one-item order: its price comes from
     * JobPromoteAction.calcPrice with the last flag set to true, and its name from
     * RecruiterVasPrices.getVasName. The same PayData then feeds both a usage intent and a usage
     * click, each with no search session id.
     */
    public static void trackVacancyVas(RecruiterVasPrices prices, JobForRecruiter job, String source){
        PayData d = new PayData();
        d.items = new ArrayList<>();
        d.jobInfo = job.getPayJobInfo();
        d.items.add(PayData.createItemWithId(job.jobId, job.getPublicationType(), JobPromoteAction.calcPrice(prices, job, job.getPublicationType(),true), job.fiasId
                ,RecruiterVasPrices.getVasName(job.getPublicationType(),RecruiterVasPrices.VasNameType.VAC_TYPE,false)));
        dispatchVasUsageIntent(d, null, source);
        dispatchVasUsageClick(d, null, source);
    }

    /* Account */

    public static void trackRecruiterRegistration(String source, String email, String auth) {
        // The map is an anonymous HashMap subclass filled in its initializer; HashMap accepts null
        // values, so a null email or auth type is still sent as a key.
        HashMap<String, String> map = new HashMap<String, String>() {{
            put("source", source);
            put("email", email);
            put("auth_type", auth);
        }};
        // job_selection_id is added only when SearchStatHolder has a non-empty name, so
        // registrations outside a search selection carry no such key.
        if (!TextUtils.isEmpty(SearchStatHolder.getInstance().name)) {
            map.put("job_selection_id", SearchStatHolder.getInstance().name);
        }
        sendEvent("Registration_Recruiter", map);
    }

    // Counts of every known option in the order; prices are added only when isPrice is set
    private static JSONObject buildItemsJson(PayData d, boolean isPrice) throws JSONException {
        JSONObject j = new JSONObject();
        Map<String, PayData.Item> map = new HashMap<>();
        for (PayData.Item i : d.items) {
            map.put(i.action, i);
        }
        PayData.Item publish_job_count = map.get("job_publish");
        PayData.Item publish_super_job_count = map.get("super_job_publish");
        PayData.Item publish_ultra_job_count = map.get("ultra_job_publish");
        PayData.Item highlight_job_count = map.get("job_highlight");
        PayData.Item refresh_job_count = map.get("job_refresh");
        PayData.Item elevation_plus_count = map.get("job_elevate_plus");
        PayData.Item elevation_plus_3d_count = map.get("job_elevate_3d");
        PayData.Item elevation_plus_1d_count = map.get("job_elevate_1d");
        PayData.Item contact_user_count = map.get("contact_view");
        PayData.Item temporary_view_1d_count = map.get("temporary_view_1d");
        PayData.Item temporary_view_7d_count = map.get("temporary_view_7d");
        PayData.Item temporary_view_30d_count = map.get("temporary_view_30d");
        // org.json put returns the same object, so j2 is j itself. Prices written to j or j2 end
        // up in the one object that is returned.
        JSONObject j2 = (
                j
                        .put("publish_job_count", TextHelper.toStatValue((publish_job_count == null) ? 0 : publish_job_count.count))
                        .put("publish_super_job_count", TextHelper.toStatValue((publish_super_job_count == null) ? 0 : publish_super_job_count.count))
                        .put("publish_ultra_job_count", TextHelper.toStatValue((publish_ultra_job_count == null) ? 0 : publish_ultra_job_count.count))
                        .put("highlight_job_count", TextHelper.toStatValue((highlight_job_count == null) ? 0 : highlight_job_count.count))
                        .put("refresh_job_count", TextHelper.toStatValue((refresh_job_count == null) ? 0 : refresh_job_count.count))
                        .put("elevation_plus_count", TextHelper.toStatValue((elevation_plus_count == null) ? 0 : elevation_plus_count.count))
                        .put("elevation_plus_3d_count", TextHelper.toStatValue((elevation_plus_3d_count == null) ? 0 : elevation_plus_3d_count.count))
                        .put("elevation_plus_1d_count", TextHelper.toStatValue((elevation_plus_1d_count == null) ? 0 : elevation_plus_1d_count.count))
                        .put("contact_user_count", TextHelper.toStatValue((contact_user_count == null) ? 0 : contact_user_count.count))
        );
        // Unlike the nine keys above, which always appear with a default count of 0, the temporary
        // view keys are written only when such an item is in the order.
        if (temporary_view_1d_count != null) {
            j2.put("temporary_view_1d_count", TextHelper.toStatValue(temporary_view_1d_count.count));
        }
        if (temporary_view_7d_count != null) {
            j2.put("temporary_view_7d_count", TextHelper.toStatValue(temporary_view_7d_count.count));
        }
        if (temporary_view_30d_count != null) {
            j2.put("temporary_view_30d_count", TextHelper.toStatValue(temporary_view_30d_count.count));
        }
        // Price keys come from getPricePoints and appear only for items present in the order;
        // usage events pass false here and carry counts only.
        if (isPrice) {
            if (publish_job_count != null) {
                j.put("publish_job_price", publish_job_count.getPricePoints());
            }
            if (publish_super_job_count != null) {
                j2.put("publish_super_job_price", publish_super_job_count.getPricePoints());
            }
            if (publish_ultra_job_count != null) {
                j2.put("publish_ultra_job_price", publish_ultra_job_count.getPricePoints());
            }
            if (highlight_job_count != null) {
                j2.put("highlight_job_price", highlight_job_count.getPricePoints());
            }
            if (refresh_job_count != null) {
                j2.put("refresh_job_price", refresh_job_count.getPricePoints());
            }
            if (elevation_plus_count != null) {
                j2.put("elevation_plus_price", elevation_plus_count.getPricePoints());
            }
            if (elevation_plus_3d_count != null) {
                j2.put("elevation_plus_3d_price", elevation_plus_3d_count.getPricePoints());
            }
            if (elevation_plus_1d_count != null) {
                j2.put("elevation_plus_1d_price", elevation_plus_1d_count.getPricePoints());
            }
            if (contact_user_count != null) {
                j2.put("contact_user_price", contact_user_count.getPricePoints());
            }
            if (temporary_view_1d_count != null) {
                j2.put("temporary_view_1d_price", temporary_view_1d_count.getPricePoints());
            }
            if (temporary_view_7d_count != null) {
                j2.put("temporary_view_7d_price", temporary_view_7d_count.getPricePoints());
            }
            if (temporary_view_30d_count != null) {
                j2.put("temporary_view_30d_price", temporary_view_30d_count.getPricePoints());
            }
        }
        return j;
    }

    /**
     * Free items have a price of exactly 0. Orders are split with this check and isChargeableItem,
     * so an item with a negative price falls into neither group.
     */
    private static boolean isFreeItem(PayData.Item i) {
        return i.price == 0;
    }

    private static boolean isChargeableItem(PayData.Item i) {
        return i.price > 0;
    }

    /**
     * usage false sends the intent event and true sends the click event. Both report a single
     * contact view through a fixed contact_user_count of 1.
     */
    public static void trackVasUsage(String id, boolean usage, String source) {
        if (!usage) {
            sendEvent("VAS_Usage_Intent", new HashMap<String, String>() {{
                put("actionable_id", id);
                put("source", source);
                put("contact_user_count", "1");
            }});
        } else {
            sendEvent("VAS_Usage_Click", new HashMap<String, String>() {{
                put("actionable_id", id);
                put("source", source);
                put("contact_user_count", "1");
            }});

        }
    }

    public static void trackVasPromoteClick(JobForRecruiter job, String source) {
        sendEvent("VAS_Promote_Click", new HashMap<String, String>() {{
            put("actionable_id", job.jobId);
            put("source", source);
        }});
    }

    /**
     * A null job is ignored. Otherwise the job's current autoRenew value is reported as the new
     * state of the job_autorefresh option.
     */
    public static void trackAutoRefreshToggle(JobForRecruiter job, String source) {
        if (job == null) {
            return;
        }
        trackOptionsToggle(job.jobId, "job_autorefresh", job.autoRenew, source);
    }

    /**
     * With no order, only a plain refill intent is sent. With an order, two clones are made: one
     * keeps the free items for a usage intent, and the other keeps the chargeable items for a
     * purchase intent. Assigning a filtered list to each clone's items field leaves d's own field
     * pointing at its original list.
     */
    public static void trackBalanceRefillIntent(PayData d, String searchSessionId, String source) {
        if (d == null) {
            sendEvent("Balance_Refill_Intent", new HashMap<String, String>() {{
                put("source", source);
            }});
        } else {
            PayData dd = d.clone();
            dd.items = CollectionUtils.filter(dd.items, i -> isFreeEntry(i));
            dispatchVasUsageIntent(dd, searchSessionId, source);
            dd = d.clone();
            dd.items = CollectionUtils.filter(dd.items, i -> isChargeableEntry(i));
            dispatchPurchaseIntent(dd, searchSessionId, source);
        }
    }

    /* CV */

    public static void trackCvView(String id, String searchSessionId, String source) {
        // CV views are counted only for users with the recruiter role; other roles return before
        // any event is sent.
        if (!UserRole.isRecruiter()) {
            return;
        }
        sendEvent("CV_view_Recruiter", new HashMap<String, String>() {{
            put("actionable_id", id);
            put("source", source);
            put("search_session_id", searchSessionId);
        }});
        FirebaseTracker.trackEvent("CV_view_Recruiter", null);
    }

    /**
     * The boxed flags let a caller leave a field unknown, and null flags produce null values. For
     * example, isPaid true and isBalance null give is_paid 1 and payment_type paid. isPaid false
     * gives is_paid 0 and no payment type. isChat false gives contact_type show_number.
     */
    public static void trackCvContact(String id, boolean success, Boolean isPaid, Boolean isBalance, Boolean isChat, String searchSessionId, String source) {
        sendEvent("CV_Contact_Recruiter", new HashMap<String, String>() {{
            put("actionable_id", id);
            put("is_success", success ? "1" : "0");
            put("is_paid", isPaid==null  ? null : (isPaid? "1" : "0"));
            put("payment_type", (isPaid!=null && isPaid) ? ((isBalance!=null && isBalance) ? "balance" : "paid") : null);
            put("contact_type", isChat!=null  ? (isChat? "write" : "show_number") : null);
            put("source", source);
            put("search_session_id", searchSessionId);
        }});
    }

    public static void trackCvComment(String id, String text, String searchSessionId, String source) {
        sendEvent("CV_Comment_Recruiter", new HashMap<String, String>() {{
            put("actionable_id", id);
            put("source", source);
            put("body", text);
            put("search_session_id", searchSessionId);
        }});
    }

    public static void trackCvSearchStart(int page, String searchSessionId) {
        sendEvent("cv_search_start", new HashMap<String, String>() {{
            // The page number is sent as its decimal string.
            put("page", ""+page);
            put("search_session_id", searchSessionId);
        }});
    }

    public static void trackCandidatesViewsClick() {
        if (!UserRole.isRecruiter()) {
            return;
        }
        sendEvent("jobs_candidates_views_click", new HashMap<String, String>() {{
        }});
    }

    public static void trackRecruiterSearch(CandidatesSearchSettingsModel model, String searchString, String searchSource) {
        sendEvent("Search_Recruiter", new HashMap<String, String>() {{
            put("source", "feed");
            put("search_string", searchString);
            put("search_source", searchSource);
        }});
    }

    /**
     * A null params is replaced with an empty map. The copy into that is needed because params is
     * reassigned here, and a lambda may only capture effectively final variables. The send step
     * later adds its fields to this same map, so a map passed in by the caller is changed.
     */
    public static void trackJobPostingActions(JobForRecruiter job, JobForRecruiter jobOld, String actionType, String postingStep, String stepName, boolean backDraft, String source
            , int jobPostingProcessVersion, Map<String, String> params, boolean jobRepublish) {
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> that = params;
        Logger2.runInBackground(() -> {
            sendJobPostingActions(job, jobOld, jobPostingProcessVersion, postingStep, stepName, source, backDraft, actionType, that, jobRepublish);
        });
    }

    /* Job Creation */

     public static void trackJobIntent(String source, boolean jobRepublish) {
        sendEvent(jobRepublish? "Job_Republish_Intent" :"Job_Creation_Intent", new HashMap<String, String>() {{
            put("source", source);
        }});
    }

    /**
     * Job_Added_Unique fires only while LocalCache.jobAddedCount is still 0. The counter rises on
     * every call, so later calls within the counter's lifetime send nothing.
     */
    public static void trackJobAdded() {
        if (LocalCache.jobAddedCount == 0) {
            sendEvent("Job_Added_Unique", new HashMap<String, String>() {{

            }});
        }
        LocalCache.jobAddedCount++;
    }

    public static void trackJobEditActions(JobForRecruiter job, JobForRecruiter jobOld, String source, boolean isPast, boolean isDraft) {
        Logger2.runInBackground(() -> {
            sendJobEditActions(job, jobOld, isDraft, source, isPast);
        });
    }

    public static void trackJobEditClick(JobForRecruiter job, JobForRecruiter jobOld, String source, boolean isPast, boolean isDraft) {
        Logger2.runInBackground(() -> {
            sendJobEditClick(job, jobOld, isDraft, source, isPast);
        });
    }

    /**
     * A null job is allowed and is sent with a null actionable_id.
     */
    public static void trackJobEditIntent(JobForRecruiter job, String source) {
        sendEvent("Job_Edit_Intent", new HashMap<String, String>() {{
            put("actionable_id", job == null ? null : job.jobId);
            put("source", source);
        }});
    }

    public static void trackJobCreated(JobForRecruiter job, Region region, String source, boolean isPast, boolean isDraft, boolean jobRepublish, JobForRecruiter jOld) {
        Logger2.runInBackground(() -> {
            sendJobCreated(jOld, job, isDraft, source, isPast, region, jobRepublish);
        });
    }

    /**
     * The boolean is sent as on or off, next to the option type and the id it applies to.
     */
    public static void trackOptionsToggle(String actionableId, String type, boolean value, String source) {
        sendEvent("Options_Toggle", new HashMap<String, String>() {{
            put("type", type);
            put("actionable_id", actionableId);
            put("new_value", value ? "on" : "off");
            put("source", source);
        }});
    }

    /* VACANCY STAT */

    public static void trackVacancySharing(VacancyStat vacancyStat, JobForRecruiter job) {
        sendEvent("Vacancy_Sharing_Recruiter", VacancyStat.buildRecruiterParams(vacancyStat, job));
    }

    /**
     * Building the usage intent is wrapped in Logger2.runInBackground. Because sendVasUsageIntent
     * declares throws Throwable, the functional interface behind that lambda must allow a checked
     * Throwable.
     */
    public static void dispatchVasUsageIntent(PayData d, String searchSessionId, String source) {
        Logger2.runInBackground(() -> {
            sendVasUsageIntent(d, source, searchSessionId);
        });
    }

    /**
     * Every event in this class goes through this single call, so changing the transport here
     * changes it for all of them.
     */
    public static void sendEvent(String name, Map<String, String> args) {
        EventTracker.sendEventAsync(name, args);
    }

    private static void sendVasPurchaseClick(boolean is_bonus, boolean is_pay_google, boolean is_wallet, Boolean cardSaved, PayData d, String source, long amount, String transactionId, String searchSessionId) throws Throwable {
        // Payment source is picked by precedence: bonus beats Google Pay, which beats wallet, and
        // card is the fallback when all three flags are false. A null cardSaved gives an empty
        // card type rather than saved or new.
        String paymentSource = is_bonus ? "bonus_account" : is_pay_google ? "google_pay" : is_wallet ? "wallet" : "card";
        String cardType = cardSaved == null ? "" : cardSaved ? "saved" : "new";
        JSONObject j = (
                buildItemsJson(d, true)
                        .put("user_id", LocalCache.getUserId())
                        .put("fias_id", d.getFiasId())
                        .put("region_name", RegionLoader.findRegionInCache(d.getFiasId()))
        );
        // job_id is sent only for an order tied to a job. actionable_id below uses the first item id
        // when there is no job.
        if (d.hasPayableId()) {
            // Both the job_id field and actionable_id use the payable id when the order has one.
            // Without one, actionable_id falls back to d.getId().
            j.put("job_id", d.getPayableId());
        }
        // amount is divided by 100 with long division, so 12345 is reported as 123. It is not
        // clamped, unlike the intent event.
        j
                .put("source", source)
                .put("is_bundle", d.hasMultipleItems())
                .put("amount", amount / 100)
                .put("TransactionId", transactionId)
                .put("card_type", cardType)
                .put("payment_source", paymentSource)
                .put("is_admin", LocalCache.getRecruiterStatus()==null? null : LocalCache.getRecruiterStatus().isAdmin)
        ;
        // The JSON is flattened into a string map, and the two extra keys are added afterwards
        // because they are not part of the JSON body.
        Map<String, String> params = JsonUtils.jsonToMap(j);
        params.put("actionable_id", !d.hasPayableId() ? d.getId() : d.getPayableId());
        params.put("search_session_id", searchSessionId);
        sendEvent("VAS_Purchase_Click", params);
    }

    private static void sendVasPurchaseIntent(PayData d, String source, String searchSessionId) throws Throwable {
        // The amount comes from the order's own total rather than a value from the caller. A total
        // of 0 or below is reported as 0, and 250 becomes 2.
        long amount = d.getTotal();
        JSONObject j = (
                buildItemsJson(d, true)
                        .put("user_id", LocalCache.getUserId())
                        .put("fias_id", d.getFiasId())
                        .put("region_name", RegionLoader.findRegionInCache(d.getFiasId()))
        );
        if (d.hasPayableId()) {
            j.put("job_id", d.getPayableId());
        }
        j
                .put("source", source)
                .put("is_bundle", d.hasMultipleItems())
                .put("amount", amount > 0 ? amount / 100: 0)
                .put("is_admin", LocalCache.getRecruiterStatus()==null? null : LocalCache.getRecruiterStatus().isAdmin)
        ;
        Map<String, String> params = JsonUtils.jsonToMap(j);
        params.put("actionable_id", !d.hasPayableId() ? d.getId() : d.getPayableId());
        params.put("search_session_id", searchSessionId);
        sendEvent("VAS_Purchase_Intent", params);
    }

    /**
     * An empty item list sends nothing. This is how the free-item half of a split order is dropped
     * when it has no items.
     */
    private static void sendVasUsageClick(PayData d, String source, String searchSessionId) throws Throwable {
        if (d.items.isEmpty()) {
            return;
        }
        // Usage events always use d.getId() for both job_id and actionable_id and carry counts
        // without prices, unlike the purchase events, which prefer the payable id.
        JSONObject j = (
                buildItemsJson(d, false)
                        .put("user_id", LocalCache.getUserId())
                        .put("job_id", d.getId())
                        .put("fias_id", d.getFiasId())
                        .put("region_name", RegionLoader.findRegionInCache(d.getFiasId()))
                        .put("source", source)
        )
                .put("is_admin", LocalCache.getRecruiterStatus()==null? null : LocalCache.getRecruiterStatus().isAdmin)
        ;
        Map<String, String> params = JsonUtils.jsonToMap(j);
        params.put("actionable_id", d.getId());
        params.put("search_session_id", searchSessionId);
        sendEvent("VAS_Usage_Click", params);
    }

    /**
     * Same payload as sendVasUsageClick, sent under the intent event name; it also returns early
     * when the order has no items.
     */
    private static void sendVasUsageIntent(PayData d, String source, String searchSessionId) throws Throwable {
        if (d.items.isEmpty()) {
            return;
        }
        JSONObject j = (
                buildItemsJson(d, false)
                        .put("user_id", LocalCache.getUserId())
                        .put("job_id", d.getId())
                        .put("fias_id", d.getFiasId())
                        .put("region_name", RegionLoader.findRegionInCache(d.getFiasId()))
                        .put("source", source)
        )
                .put("is_admin", LocalCache.getRecruiterStatus()==null? null : LocalCache.getRecruiterStatus().isAdmin)
        ;
        Map<String, String> params = JsonUtils.jsonToMap(j);
        params.put("actionable_id", d.getId());
        params.put("search_session_id", searchSessionId);
        sendEvent("VAS_Usage_Intent", params);
    }

    // Reports first call, job offer, message and unique contact based on the contact counters
    private static void sendRecruiterContact(boolean isChat, boolean isCall, boolean isJobOffer, String actionableId, String source, String jobId, RequestRunner.Response2 response) {
        // response.body is cast to ContactStat, so this expects the contact-stat response. A null
        // body sends nothing.
        if (response.body == null) {
            return;
        }
        // A message counts as the first when the counter is 1 for a chat and 0 otherwise. For
        // example, a chat with messagesCount 1, callsCount 0 and jobOffersCount 0 sends
        // RecruiterMessageSent and, because all three firsts hold, also the unique contact event.
        boolean isFirstCallAfterPay = ((ContactStat) response.body).callsCount == 0;
        boolean isFirstMessageAfterPay = ((ContactStat) response.body).messagesCount == (isChat ? 1 : 0);

        boolean isFirstTimeAfterPay = isFirstCallAfterPay && ((ContactStat) response.body).jobOffersCount == 0 && isFirstMessageAfterPay;

        // When several flags are set, later assignments win, so chat overrides job offer, which
        // overrides call. The chosen value becomes the source of the unique contact event.
        String source_event = null;
        if (isCall) {
            source_event = "call";
        }
        if (isJobOffer) {
            source_event = "job_offer";
        }
        if (isChat) {
            source_event = "chat";
        }
        // A call is reported only while the calls counter is still 0. With callsCount 0,
        // jobOffersCount 0 and messagesCount 0, a call sends RecruiterCallButton and a unique
        // contact with source call.
        if (isCall && ((ContactStat) response.body).callsCount == 0) {
            sendEvent("RecruiterCallButton", new HashMap<String, String>() {{
                put("actionable_id", actionableId);
                put("source", source);
            }});
        }
        // The first job offer is sent to both trackers with the same map, which also carries the
        // job id.
        if (isJobOffer && ((ContactStat) response.body).jobOffersCount == 0) {
            HashMap<String, String> map = new HashMap<String, String>() {{
                put("actionable_id", actionableId);
                put("job_id", jobId);
                put("source", source);
            }};
            sendEvent("RecruiterJobOffer", map);
            FirebaseTracker.trackEvent("RecruiterJobOffer", map);
        }
        if (isChat && isFirstMessageAfterPay) {
            sendEvent("RecruiterMessageSent", new HashMap<String, String>() {{
                put("actionable_id", actionableId);
                put("source", source);
            }});
            FirebaseTracker.trackEvent("RecruiterMessageSent", null);
        }
        if (isFirstTimeAfterPay) {
            // The copy into contactSource is needed because source_event is reassigned above, and
            // the anonymous map's initializer can only capture effectively final locals.
            String contactSource = source_event;
            sendEvent("RecruiterUniqueСontact", new HashMap<String, String>() {{
                put("actionable_id", actionableId);
                put("source", contactSource);
            }});
        }
    }

    private static void sendJobPostingActions(JobForRecruiter job, JobForRecruiter job_old, int jobPostingProcessVersion, String postingStep, String step, String source, boolean isPast, String actionType, Map params, boolean jobRepublish) throws Throwable {
        JSONObject j = null;
        // The diff is built only when at least one job is given; with neither, the event carries
        // only the fields below.
        if (job != null || job_old != null) {
            j = (VacancyStat.recruiterJobDiffJson(job, job_old));
        } else {
            j = new JSONObject();
        }
        j
                .put("user_id", LocalCache.getUserId())
                .put("job_posting_process_version", "" + jobPostingProcessVersion)
                .put("posting_step", postingStep)
                .put("step_name", step)
                .put("source", source)
                .put("back_draft", isPast ? "1" : "0")
                .put("is_admin", LocalCache.getRecruiterStatus()==null? null : LocalCache.getRecruiterStatus().isAdmin)
                .put("action_type", actionType)
        ;
        // The flattened fields are added to the caller's params map, so a key in both replaces the
        // caller's value.
        params.putAll(JsonUtils.jsonToMap(j));
        // The event name depends on jobRepublish, while the payload has the same shape either way.
        sendEvent(jobRepublish? "Job_Republish_Actions" : "Job_Creation_Actions", params);
    }

    /**
     * job must be non-null because its jobId is read for actionable_id. The diff gets the draft,
     * past and admin flags added as booleans.
     */
    private static void sendJobEditActions(JobForRecruiter job, JobForRecruiter job_old, boolean isDraft, String source, boolean isPast) throws Throwable {
        JSONObject j = (VacancyStat.recruiterJobDiffJson(job, job_old))
                .put("registration", isDraft)
                .put("source", source)
                .put("back_draft", isPast)
                .put("is_admin", LocalCache.getRecruiterStatus()==null? null : LocalCache.getRecruiterStatus().isAdmin)
        ;
        Map<String, String> params = JsonUtils.jsonToMap(j);
        params.put("actionable_id", job.jobId);
        sendEvent("Job_Edit_Actions", params);
    }

    /**
     * Same payload as sendJobEditActions without the is_admin field, sent as the edit click event.
     */
    private static void sendJobEditClick(JobForRecruiter job, JobForRecruiter job_old, boolean isDraft, String source, boolean isPast) throws Throwable {
        JSONObject j = VacancyStat.recruiterJobDiffJson(job, job_old)
                .put("registration", isDraft)
                .put("source", source)
                .put("back_draft", isPast)
                ;
        Map<String, String> params = JsonUtils.jsonToMap(j);
        params.put("actionable_id", job.jobId);
        sendEvent("Job_Edit_Click", params);
    }


    private static void sendJobCreated(JobForRecruiter job_old, JobForRecruiter job, boolean isDraft, String source, boolean isPast, Region region, boolean jobRepublish) throws Throwable {
        // actionable_id is written into the JSON here, so it is flattened with the rest rather
        // than added to the map later as other methods do.
        JSONObject j = VacancyStat.recruiterJobDiffJson(job_old, job);
        j
                .put("registration", isDraft)
                .put("source", source)
                .put("back_draft", isPast)
                .put("actionable_id", job.jobId)
        ;
        // Region fields are added only when a region is given; otherwise the event has no fias_id
        // or region_name.
        if (region != null) {
            j
                    .put("fias_id", region.fiasId)
                    .put("region_name", region.name)
            ;
        }
        Map<String, String> params = JsonUtils.jsonToMap(j);
        // The main tracker's event name depends on jobRepublish, and the Firebase event always
        // uses Job_created_recruiter with the same params.
        sendEvent(jobRepublish? "Job_Republish_Click" : "Job_created_recruiter", params);
        FirebaseTracker.trackEvent("Job_created_recruiter", params);
    }

    /**
     * Same rule as isFreeItem: only a price of exactly 0 counts as free; it is used by the balance
     * refill split.
     */
    private static boolean isFreeEntry(PayData.Item i) {
        return i.price == 0;
    }

    private static boolean isChargeableEntry(PayData.Item i) {
        return i.price > 0;
    }

    /**
     * Wraps the purchase click in Logger2.runInBackground; the parameters are reordered to match
     * sendVasPurchaseClick.
     */
    public static void dispatchPurchaseClick(long sumCoins, String searchSessionId, String source, Boolean cardSaved, PayData d, boolean payWallet, boolean payGoogle, boolean payBonus, String transactionId) {
        Logger2.runInBackground(() -> {
            sendVasPurchaseClick(payBonus, payGoogle, payWallet, cardSaved, d, source, sumCoins, transactionId, searchSessionId);
        });
    }

    /**
     * Runs synchronously on the caller's thread, unlike the other dispatch methods, and passes the
     * response straight to sendRecruiterContact.
     */
    public static void dispatchRecruiterContact(boolean isChat, boolean isCall, boolean isJobOffer, String actionableId, String source, String jobId, RequestRunner.Response2 response) {
        sendRecruiterContact(isChat, isCall, isJobOffer, actionableId, source, jobId, response);
    }


    public static void dispatchPurchase(long sumCoins, String searchSessionId, String source, Boolean cardSaved, PayData d, boolean payWallet, boolean payGoogle, boolean payBonus, String transactionId) {
        // Nothing is reported for a zero or negative sum, a null order or an order with no items.
        // Otherwise free items go to a usage click and chargeable items go to a purchase click
        // with the full sumCoins.
        if (sumCoins <= 0 || d == null || d.items.isEmpty()) {
            return;
        }
        {
            PayData dd = d.clone();
            dd.items = CollectionUtils.filter(dd.items, i -> isFreeItem(i));
            dispatchVasUsageClick(dd, searchSessionId, source);
        }
        {
            PayData dd = d.clone();
            // This filters d.items directly rather than the clone's list. The chargeable items are
            // then reported as a purchase click even if the list is empty, since
            // sendVasPurchaseClick has no empty check.
            dd.items = CollectionUtils.filter(d.items, i -> isChargeableItem(i));
            dispatchPurchaseClick(sumCoins, searchSessionId, source, cardSaved, dd, payWallet, payGoogle, payBonus, transactionId);
        }
    }

    /**
     * Checks for an empty order before scheduling, so no background work is queued for it; d must
     * be non-null here.
     */
    public static void dispatchPurchaseIntent(PayData d, String searchSessionId, String source) {
        if (d.items.isEmpty()) {
            return;
        }
        Logger2.runInBackground(() -> {
            sendVasPurchaseIntent(d, source, searchSessionId);
        });
    }

    public static void dispatchVasUsageClick(PayData d, String searchSessionId, String source) {
        Logger2.runInBackground(() -> {
            sendVasUsageClick(d, source, searchSessionId);
        });
    }

    /**
     * Only a refill with no attached order and a positive sum is reported; for example, a sum of
     * 50000 is sent as amount 500.
     */
    public static void trackBalanceRefillClick(long sum, String source, boolean savedCard, boolean googlePay, PayData payData, String transactionId) {
        if (payData == null && sum > 0) {
            sendEvent("Balance_Refill_Click", new HashMap<String, String>() {{
                put("amount", "" + sum / 100);
                put("TransactionId", transactionId);
                put("card_type", savedCard ? "saved" : "new");
                put("payment_source", googlePay ? "google_pay" : "card");
                put("source", source);
            }});
        }
    }

    public static void trackVasShopClick(String source) {
        sendEvent("VAS_Shop_Click", new HashMap<String, String>() {{
            put("source", source);
        }});
    }

    public static void trackShopTemporaryView(String action, String source) {
        sendEvent("shop_temporary_view_click", new HashMap<String, String>() {{
            put("section", action);
            put("source", source);
        }});
    }

    /**
     * Returns at once for non-recruiters. With progressProcess, the place-call request runs
     * through the activity's progress wrapper and listener. Either way, a contact-stat request for
     * the same vacancy is queued with a PlaceCallListener built from the flags and ids.
     */
    public static void fetchPlaceCall(BaseActivity activity, String vacId, boolean progressProcess, boolean isAfterCall, String actionableId, boolean trackOnReload, String source, String type, RequestRunner.ResponseListener<PlaceCallResponse> listener) {

        if (!UserRole.isRecruiter()) {
            return;
        }
        if (progressProcess) {
            activity.executeWithProgress(ApiServiceProvider.getService().placeCall(vacId), listener);
        }
        new RequestRunner().enqueue(0, null, ApiServiceProvider.getService().getContactStat(vacId), true,
                new PlaceCallListener(trackOnReload, progressProcess, isAfterCall, vacId, type, actionableId)
        );
    }

    public static void trackUpgradeVacancyAction(String vacancyId, String actionType, String source) {
        sendEvent("upgrade_vacancy_actions", new HashMap<String, String>() {{
            put("actionable_id", vacancyId);
            put("action_type", actionType);
            put("source", source);
            put("user_type", "Recruiter");
        }});
    }

    /**
     * recruiterJob must be non-null, because both its id and its current publication type are
     * read.
     */
    public static void trackUpgradeVacancyIntent(JobForRecruiter recruiterJob, String source) {
        sendEvent("upgrade_vacancy_intent", new HashMap<String, String>() {{
            put("actionable_id", recruiterJob.jobId);
            put("current_publication_type", recruiterJob.getPublicationType());
            put("source", source);
        }});
    }
}
