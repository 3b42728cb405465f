/*
 * Builds named analytics events from UI actions and funnels every one through sendEventAsync,
 * which stamps shared context onto the parameter map and forwards it to MyTrackerWrapper. Many
 * track methods fill a fresh map, often a double-brace anonymous HashMap, with string keys and a
 * user_type taken from UserRole, while a few accept a caller's map and write into it. The static
 * lastEvent links consecutive events: each send records its name, so the next event carries it as
 * prev_event. sendEventAsync is synchronized so that this read and update stay paired across
 * threads. The support methods build a JSONObject inside a background task and convert it to a map
 * before sending.
 */
package analytics;

import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.data.local.DeeplinkStorage;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventTracker {

    /**
     * Name of the previous event passed to sendEventAsync, including one that was not sent because
     * its name was empty. It is null until the first call and is read and written only inside the
     * synchronized sendEventAsync.
     */
    private static String lastEvent;

    /**
     * action and action_type both get actionType. extraParams are copied in after the defaults, so
     * an extra key such as source replaces the value set here.
     */
    public static void trackPopupAction(String name, String actionType, String actionName, String notificationText, String source, Map<String, String> extraParams) {
        final Map<String, String> params = new HashMap<String, String>() {{
            put("name", name);
            put("action", actionType);
            put("action_type", actionType);
            put("action_name", actionName);
            put("error_notification", notificationText);
            put("source", source);
            // user_type is read from UserRole at call time, so a role switch before the event
            // changes the label.
            put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
        }};
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        sendEventAsync("Popup_actions", params);
    }

    // Splits the list into comma-joined chunks shorter than 255 characters, stored as paramName_1, paramName_2, ...
    public static void putChunkedList(Map<String, String> params, String paramName, List<String> data) {
        // A null list adds nothing, and an empty list also adds nothing because the loop never
        // runs.
        if (data == null) {
            return;
        }
       StringBuilder sb = new StringBuilder();
       int cnt = 1;
       for(String el : data) {
           // Each element costs its length plus a trailing comma. Example with three 100-character
           // elements: 0+100+1=101 fits and 101+100+1=202 fits, so paramName_1 holds the first two
           // (202 chars). Then 202+100+1=303 does not fit, so cnt becomes 2 and paramName_2 starts
           // with the third.
           if (sb.length() + el.length() + 1 < 255) {
               sb.append(el).append(",");
               // The key is rewritten after every append, so the map always holds the chunk as
               // built so far, and the trailing comma stays on the stored value.
               params.put(paramName + "_" + cnt, sb.toString());
           } else {
               cnt++;
               sb = new StringBuilder();
               sb.append(el).append(",");
               params.put(paramName + "_" + cnt, sb.toString());
           }
       }
    }

    /**
     * When the caller passes a map, this writes straight into it, so the caller sees these keys
     * afterwards. reg_step and action_type are left out when their arguments are null; the other
     * keys are put even with null values.
     */
    public static void trackRegistration(String regType, String stepName, String authType, String eventType, String notificationText, String source, HashMap<String, String> extraParams) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put("source", source);
        extraParams.put("reg_process_version", "1");
        if (regType != null) {
            extraParams.put("reg_step", regType);
        }
        extraParams.put("step_name", stepName);
        extraParams.put("auth_type", authType);
        if (eventType != null) {
            extraParams.put("action_type", eventType);
        }
        extraParams.put("error_notification", notificationText);
        extraParams.put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
        sendEventAsync("registration_actions", extraParams);
    }

    /**
     * Sent only for candidates. prev_value receives locationName and new_value receives
     * locationType. String concatenation turns a null coordinate into the text "null" rather than
     * dropping the key.
     */
    public static void trackSelectLocationCandidate(String source, String mapType, String eventType, String searchFrase, String locationName, String locationType,
                                                    Double lastLatitude, Double lastLongitude, Double newLatitude, Double newLongitude) {
        if (UserRole.isRecruiter()) {
            return;
        }
        sendEventAsync("Select_Location_Actions_Candidate", new HashMap<String, String>() {
            {
                put("action_type", eventType);
                put("source", source);
                put("keyword", searchFrase);
                put("prev_value", locationName);
                put("new_value", locationType);
                put("prev_value_lat", "" + lastLatitude);
                put("prev_value_long", "" + lastLongitude);
                put("new_value_lat", "" + newLatitude);
                put("new_value_long", "" + newLongitude);
                put("type_map", mapType);
            }
        });
    }

    /**
     * Candidate-only, like the method above. Inside the double-brace initializer, this is the map
     * being built, so putChunkedList adds value_metro_1, value_metro_2, ... to the same event.
     */
    public static void trackSelectLocationClick(String source, String mapType, List<String> locationIds, String locationName, String locationType,
                                                Double latitude, Double longitude) {
        if (UserRole.isRecruiter()) {
            return;
        }
        sendEventAsync("Select_Location_Click_Candidate", new HashMap<String, String>() {
            {
                put("source", source);
                put("keyword", locationName);
                put("value", locationType);
                put("value_lat", "" + latitude);
                put("value_long", "" + longitude);
                put("type_map", mapType);
                putChunkedList(this, "value_metro", locationIds);
            }
        });
    }

    /**
     * extraParams are merged last and can override source and user_type.
     */
    public static void trackSettingsClick(String source, Map<String, String> extraParams) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        sendEventAsync("settings_click", params);
    }

    /**
     * Text that starts with tel: or TEL: is sent as PhoneCall, with the prefix cut off and every +
     * and // removed; for example, tel:+100 becomes 100. Anything else goes out unchanged as
     * SiteTransfer. Empty or null text sends nothing.
     */
    public static void trackChatLink(String chatWithUserId, String textinput, boolean isOpen) {
        if (TextUtils.isEmpty(textinput)) {
            return;
        }
        final String prefix = "tel:";
        final boolean isPhone = textinput.startsWith(prefix) || textinput.startsWith(prefix.toUpperCase());
        boolean finalIsPhone = isPhone;
        String externalLink = finalIsPhone ? textinput.substring(prefix.length()).replace("+", "").replace("//", "") : textinput;
        trackExternalLinkClick(externalLink, null, null, "chat", new HashMap<String, String>() {{
                put("conversation_id",  Message.buildConversationId(LocalCache.getUserId(), chatWithUserId));
                // recruiter_id is the local user when this device is a recruiter, and the chat
                // partner otherwise.
                put("recruiter_id", UserRole.isRecruiter() ? LocalCache.getUserId() : chatWithUserId);
                put("action_type", finalIsPhone ? "PhoneCall" : "SiteTransfer");
                put("opened", "" + isOpen);
        }});
    }

    /**
     * Changes params in place and keeps no copy; a null map is replaced by a new one. Every event
     * gets prev_event, actioner_id and, when non-empty, the deeplink source and campaign,
     * overwriting any caller keys with those names.
     */
    public static synchronized void sendEventAsync(String eventName, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("prev_event", lastEvent);

        // A value that TextHelper.isEmpty2 reports empty adds no key at all, so events without a
        // deeplink lack both keys rather than carrying empty ones.
        if (!TextHelper.isEmpty2(DeeplinkStorage.getInstance().getSource())) {
            params.put("deeplink_source", DeeplinkStorage.getInstance().getSource());
        }
        if (!TextHelper.isEmpty2(DeeplinkStorage.getInstance().getCampaign())) {
            params.put("deeplink_campaign", DeeplinkStorage.getInstance().getCampaign());
        }

        params.put("actioner_id", LocalCache.getUserId());
        // An empty event name sends nothing, but it still becomes lastEvent below, so the next
        // event reports it as its prev_event.
        if (!TextHelper.isEmpty2(eventName)) {
            params.put("unregistered_device", App.getSettings().getString("UNREGISTERED_DEVICE_ID"));
            MyTrackerWrapper.trackEvent(eventName, params);
        }
        lastEvent = eventName;
    }

    /**
     * The session event carries only external_link plus the context fields that sendEventAsync
     * adds.
     */
    public static void trackSession(String externalLink) {
        sendEventAsync("session", new HashMap<String, String>() {{
            put("external_link", externalLink);
        }});
    }

    public static void trackVideoCall(String actionableId, String externalLink, boolean isOpen, String source) {
        sendEventAsync("videocall_click", new HashMap<String, String>() {{
            put("video_call_link", externalLink);
            put("actionable_id", actionableId);
            put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
            put("opened", isOpen ? "true" : "false");
            put("source", source);
        }});
    }

    /**
     * user_type is three-way: null gives an empty string, true gives Candidate and false gives
     * Recruiter. The other auth methods use the same mapping.
     */
    public static void trackAuthorization(Boolean isCandidate, String authType, String stepName, String action, String errorText, String errorCode, String source) {
        sendEventAsync("authorization_actions", new HashMap<String, String>() {{
            put("source", source);
            put("step_name", stepName);
            put("action_type", action);
            put("auth_type", authType);
            put("error_notification", errorText);
            put("error_code", errorCode);
            put("user_type", isCandidate == null ? "" : isCandidate ? "Candidate" : "Recruiter");
            put("auth_process_version", "1");
        }});
    }

    /**
     * new_user_type is the opposite of the role UserRole currently reports.
     */
    public static void trackAuthRoleChange(Boolean isCandidate, String source) {
        sendEventAsync("authorization_actions", new HashMap<String, String>() {{
            put("source", source);
            put("step_name", "Auth_type_select");
            put("action_type", "change_role");
            put("user_type", isCandidate == null ? "" : isCandidate ? "Candidate" : "Recruiter");
            put("new_user_type", UserRole.isRecruiter() ? "Candidate" : "Recruiter");
            put("auth_process_version", "1");
        }});
    }

    public static void trackAuthClick(Boolean isCandidate, String authType, String source) {
        sendEventAsync("authorization_click", new HashMap<String, String>() {{
            put("source", source);
            put("auth_type", authType);
            put("user_type", isCandidate == null ? "" : isCandidate ? "Candidate" : "Recruiter");
            put("auth_process_version", "1");
        }});
    }

    public static void trackAuthIntent(Boolean isCandidate, String type, String authType, String source) {
        sendEventAsync("authorization_intent", new HashMap<String, String>() {{
            put("auth_type", authType);
            put("type", type);
            put("source", source);
            put("user_type", isCandidate == null ? "" : isCandidate ? "Candidate" : "Recruiter");
            put("auth_process_version", "1");
        }});
    }

    /**
     * The body is handed to Logger2.runInBackground, whose task type must allow the Throwable that
     * sendSupportMessage declares.
     */
    public static void trackSupportMessage(String topicMessage, String theme, boolean isNewEmail, String source) {
        Logger2.runInBackground(() -> sendSupportMessage(topicMessage, theme, source, isNewEmail));
    }

    public static void trackSupportTopicSelect(String topicMessage, String source) {
        Logger2.runInBackground(() -> sendSupportTopic(topicMessage, source));
    }

    public static void trackComplainAction(String type, String id, String messageObjectType, String messageObjectId) {
        sendEventAsync("complain_actions_candidate", new HashMap<String, String>() {{
            put("report_reason_id", id);
            put("reportable_type", messageObjectType);
            put("reportable_id", messageObjectId);
            put("action_type", type);
        }});
    }

    public static void trackComplainClick(String recruiterId, String source, String reportReasonId, String reportText, String jobId, String applicationId) {
        sendEventAsync("complain_click_candidate", new HashMap<String, String>() {{
            put("recruiter_id", recruiterId);
            put("source", source);
            put("report_reason_id", reportReasonId);
            put("report_text", reportText);
            put("job_id", jobId);
            put("application_id", applicationId);
        }});
    }

    public static void trackComplainIntent(String recruiterId, String source, String reportReasonId, String reportText, String jobId, String applicationId) {
        sendEventAsync("complain_intent_candidate", new HashMap<String, String>() {{
            put("recruiter_id", recruiterId);
            put("source", source);
            put("report_reason_id", reportReasonId);
            put("report_text", reportText);
            put("job_id", jobId);
            put("application_id", applicationId);
        }});
    }

    public static void trackSupportIntent(String source) {
        Logger2.runInBackground(() -> sendSupportIntent(source));
    }

    public static void trackCreateJobClick(String source) {
        sendEventAsync("create_job_click", new HashMap<String, String>() {{
            put("source", source);
            put("auth_process_version", "1");
        }});
    }

    public static void trackSupportEmailEntry(String topicMessage, String theme, String email, String source) {
        Logger2.runInBackground(() -> sendSupportEmail(topicMessage, theme, source, email));
    }

    /**
     * When the caller passes a map, this writes into it, and trackChatLink relies on that to add
     * its chat keys. source, external_link, company_name and company_path override any keys of the
     * same name already in it.
     */
    public static void trackExternalLinkClick(String link, String companyPath, String companyName, String source, HashMap<String, String> extraParams) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put("source", source);
        extraParams.put("external_link", link);
        extraParams.put("company_name", companyName);
        extraParams.put("company_path", companyPath);
        sendEventAsync("external_link_click", extraParams);
    }

    public static void trackFindJobClick(String source) {
        sendEventAsync("find_job_click", new HashMap<String, String>() {{
            put("source", source);
            put("auth_process_version", "1");
        }});
    }

    /**
     * org.json removes a key when put is given a null value, so a null topic, theme or source
     * leaves that key out of the converted map. The event name depends on the role at the time the
     * task runs.
     */
    private static void sendSupportMessage(String topicMessage, String theme, String source, boolean isNewEmail) throws Throwable {

        JSONObject j = new JSONObject()
                .put("user_id", LocalCache.getUserId())
                .put("topic_id", topicMessage)
                .put("description", theme)
                .put("source", source)
                .put("is_new_email", isNewEmail);

        sendEventAsync(UserRole.isRecruiter() ? "communicate_to_support_click" : "communicate_to_support_click_candidate", JsonUtils.jsonToMap(j));
    }

    private static void sendSupportTopic(String topicMessage, String source) throws Throwable {
        JSONObject j = new JSONObject()
                .put("user_id", LocalCache.getUserId())
                .put("name", "Select topic")
                .put("topic_id", topicMessage)
                .put("source", source);
        sendEventAsync(UserRole.isRecruiter() ? "communicate_to_support_actions" : "communicate_to_support_actions_candidate", JsonUtils.jsonToMap(j));
    }

    private static void sendSupportIntent(String source) throws Throwable {
        JSONObject j = new JSONObject()
                .put("user_id", LocalCache.getUserId())
                .put("source", source);
        sendEventAsync(UserRole.isRecruiter() ? "communicate_to_support_intent" : "communicate_to_support_intent_candidate", JsonUtils.jsonToMap(j));
    }

    /**
     * Same shape as sendSupportTopic, with name fixed to Enter email and with description and
     * email added.
     */
    private static void sendSupportEmail(String topicMessage, String theme, String source, String email) throws Throwable {
        JSONObject j = new JSONObject()
                .put("user_id", LocalCache.getUserId())
                .put("name", "Enter email");
        j.put("topic_id", topicMessage);
        j.put("description", theme);
        j.put("source", source);
        j.put("email", email);
        sendEventAsync(UserRole.isRecruiter() ? "communicate_to_support_actions" : "communicate_to_support_actions_candidate", JsonUtils.jsonToMap(j));
    }

    /**
     * step_name takes the type argument, and name takes stepName.
     */
    public static void trackManageAccountAction(String type, String stepName, String action, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
        params.put("step_name", type);
        params.put("name", stepName);
        params.put("action_type", action);
        sendEventAsync("manage_account_actions", params);
    }

    /**
     * reason is added only when TextHelper.isEmpty2 reports it non-empty.
     */
    public static void trackManageAccountClick(String type, String stepName, String reason, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
        params.put("step_name", type);
        params.put("name", stepName);
        if (!TextHelper.isEmpty2(reason)) {
            params.put("reason", reason);
        }
        sendEventAsync("manage_account_click", params);
    }

    public static void trackManageAccountIntent(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("user_type", UserRole.isRecruiter() ? "Recruiter" : "Candidate");
        sendEventAsync("manage_account_intent", params);
    }

    /**
     * Shifts its arguments: type becomes name and stepName becomes actionType, and no action name
     * or extras are passed.
     */
    public static void trackSimplePopupAction(String type, String stepName, String notificationText, String source) {
        trackPopupAction(type, stepName, null, notificationText, source, null);
    }

}
