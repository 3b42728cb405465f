/*
 * Models a push payload as Gson-mapped fields, with enum values read from their SerializedName
 * strings. The public fields hold whatever the JSON had; validation happens in the getters. They
 * throw IllegalContentException when a required part is null or empty, or when a type-specific
 * section is requested under another message type. The top-level id helpers derive push and
 * message ids from the metadata JSON object and cache them in transient fields, so Gson never
 * serializes the cache. Notification landings are resolved by id through findLanding, which
 * returns shared DISMISS and OPEN_MAIN instances for the two built-in ids.
 */
package ru.pelraro.libnotify.gcm;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.notify.core.utils.Gsonable;

public final class NotifyGcmMessage implements Gsonable {

    /**
     * Shared empty arrays that the button getters return instead of null, so callers can iterate
     * without a null check.
     */
    public static final Notification.Action[] EMPTY_ACTIONS = new Notification.Action[0];
    public static final Notification.Button[] EMPTY_BUTTONS = new Notification.Button[0];
    
    /**
     * Singleton landings shared by every message. A change to one of these objects would affect
     * every later lookup that returns it from findLanding.
     */
    public static final Notification.Landing DISMISS = new Notification.Landing();
    public static final Notification.Landing OPEN_MAIN = new Notification.Landing();

    static {
        DISMISS.type = Notification.Landing.LandingType.DISMISS;
        OPEN_MAIN.type = Notification.Landing.LandingType.OPEN_MAIN;
    }

    /**
     * JSON values are the lowercase SerializedName strings, so "fetch_content" maps to
     * FETCH_CONTENT. Gson leaves an unknown string as null, which getType rejects.
     */
    public enum MessageType {

        @SerializedName("ping")
        PING,

        @SerializedName("notification")
        NOTIFICATION,

        @SerializedName("fetch_content")
        FETCH_CONTENT,

        @SerializedName("inapp")
        INAPP,

        @SerializedName("banner")
        BANNER
    }

    public enum ApplicationState {

        @SerializedName("any")
        ANY,

        @SerializedName("background")
        BACKGROUND,

        @SerializedName("foreground")
        FOREGROUND
    }

    public enum ChannelImportance {

        @SerializedName("default")
        DEFAULT,

        @SerializedName("high")
        HIGH,

        @SerializedName("low")
        LOW
    }
    
    public static final class Notification implements Gsonable {

        public static final class Landing implements Gsonable {

            public enum LandingType {

                @SerializedName("activity")
                ACTIVITY,

                @SerializedName("webview")
                WEBVIEW,

                @SerializedName("deeplink")
                DEEPLINK,

                @SerializedName("weblink")
                WEBLINK,

                @SerializedName("share")
                SHARE,

                @SerializedName("dismiss")
                DISMISS,

                @SerializedName("open_main")
                OPEN_MAIN
            }

            public static final class Activity implements Gsonable {

                /**
                 * Defaults to the enum constant name "DISMISS", the same form findLanding matches
                 * case-insensitively.
                 */
                public String dismiss_landing = LandingType.DISMISS.name();

                public Action[] open_actions;

                public Action[] dismiss_actions;

                public Button[] buttons;

                public Template template;

                @NonNull
                public Button[] getButtons() {
                    return buttons != null ? buttons : EMPTY_BUTTONS;
                }

                @NonNull
                public Template getTemplate() throws IllegalContentException {
                    return requireNotNull(template, "Template");
                }

            }

            public static final class Template implements Gsonable {

                public String image_url;

                public String dm_image_url;

                public String top_image_url;

                public String title;

                public String content;

                public ColorScheme colors;

                public ColorScheme dm_colors;
            }

            public static final class ColorScheme implements Gsonable {

                public String text;

                public String bg;

                public String accent;

                public String close_btn;

                public String btn_text;
            }

            public static final class Link implements Gsonable {

                public String url;
            }

            public Activity activity;

            public Link deeplink;

            public Link weblink;

            public LandingType type;

            /**
             * Only an ACTIVITY landing must carry an activity block; for other types the field is
             * returned as is and may be null.
             */
            public Activity getActivity() throws IllegalContentException {
                if (type == LandingType.ACTIVITY) {
                    return requireNotNull(activity, "Activity");
                }
                return activity;
            }

            /**
             * Throws for any landing type other than DEEPLINK, even when a deeplink block is
             * present; getWeblink applies the same rule to WEBLINK.
             */
            public Link getDeeplink() throws IllegalContentException {
                if (type != LandingType.DEEPLINK) {
                    throw new IllegalContentException("No link for type " + type);
                }
                return requireNotNull(deeplink, "Link");
            }

            public Link getWeblink() throws IllegalContentException {
                if (type != LandingType.WEBLINK) {
                    throw new IllegalContentException("No link for type " + type);
                }
                return requireNotNull(weblink, "WebLink");
            }

            public LandingType getType() throws IllegalContentException {
                if (type == null) {
                    throw new IllegalContentException("Type cannot be null!");
                }
                return type;
            }
        }

        
        /**
         * Built-in ids are checked before the map, case-insensitively against the enum names.
         * "dismiss" or "Open_Main" return the shared singletons, while "l1" returns
         * landingMap.get("l1"). A null map or an empty id fails first, even for the built-in ids.
         */
        public static Landing findLanding(
                @Nullable String landingId,
                @Nullable Map<String, Landing> landingMap
        ) throws IllegalContentException {
            if (landingMap == null || TextUtils.isEmpty(landingId)) {
                Logger2.errorFormat("ERROR", "%s - %s", landingId, landingMap);
                throw new IllegalContentException("Landing must be configured");
            } else if (Landing.LandingType.DISMISS.name().equalsIgnoreCase(landingId)) {
                return DISMISS;
            } else if (Landing.LandingType.OPEN_MAIN.name().equalsIgnoreCase(landingId)) {
                return OPEN_MAIN;
            } else {
                final Landing landing = landingMap.get(landingId);
                if (landing != null) {
                    return landing;
                } else {
                    throw new IllegalContentException("Landing not found in dictionary");
                }
            }
        }

        public static final class Icon implements Gsonable {

            public String landingId;

            public String icon_url;

            public Action[] open_actions;

            /**
             * requireString rejects both null and the empty string.
             */
            public String getLandingId() throws IllegalContentException {
                return requireString(landingId, "Landing");
            }
        }

        public static final class Action implements Gsonable {

            public enum ActionType {

                @SerializedName("event")
                EVENT,

                @SerializedName("callback")
                CALLBACK
            }

            public ActionType type;

            public String name;

            public String value;

            public String getName() throws IllegalContentException {
                return requireString(name, "Name");
            }

        }

        public static final class Button implements Gsonable {

            public String text;

            public String icon_name;

            public String landing;

            public Action[] actions;
        }

        public static final class Toast implements Gsonable {

            public String landing;

            public Action[] open_actions;

            public Action[] dismiss_actions;

            public String title;

            public String content;

            public String big_content;

            public String icon_url;

            public String icon_name;

            public String big_image_url;

            public String accent_color;

            public String public_title;

            public String public_content;

            public Button[] buttons;

            @NonNull
            public Button[] getButtons() {
                return buttons != null ? buttons : EMPTY_BUTTONS;
            }

            public String getText() {
                // For example, content "Hi" with an empty big_content gives "Hi", while
                // big_content "Hello there" gives "Hello there".
                return TextUtils.isEmpty(big_content) ? content : big_content;
            }

            @Nullable
            public String getImageUrl() {
                // icon_url wins when non-empty; big_image_url is the fallback and may itself be
                // null.
                return TextUtils.isEmpty(icon_url) ? big_image_url : icon_url;
            }

        }

        /**
         * These initializers act as defaults that stay in place when the JSON omits the keys,
         * because the class has a no-argument constructor for Gson to call.
         */
        public ChannelImportance channel_importance = ChannelImportance.HIGH;

        public ApplicationState required_application_state = ApplicationState.ANY;

        public Long min_application_state_time;

        /**
         * Read by the handler: only the value 1 lets an expired notification go on to be shown.
         */
        public Integer show_expired;

        public String group_name;

        public String group_id;

        public String channel_id;

        public String channel_name;

        public String channel_description;

        public Integer use_sound;

        public Integer use_vibration;

        public Integer use_led;

        public String led_color;

        public Toast toast;

        public Map<String, Landing> landing;

        @NonNull
        public Map<String, Landing> getLandingMap() throws IllegalContentException {
            return requireNotNull(landing, "LandingMap");
        }

        @NonNull
        public Toast getToast() throws IllegalContentException {
            return requireNotNull(toast, "Toast");
        }

    }

    public static final class Banner implements Gsonable {

        public Map<String, Notification.Landing> landings;

        public Notification.Icon[] icons;

        public Long timestamp;

        public Notification.Icon[] getIcons() throws IllegalContentException {
            return requireNotNull(icons, "Icons");
        }

        public Map<String, Notification.Landing> getLandings() throws IllegalContentException {
            return requireNotNull(landings, "Landings");
        }

    }

    public static final class InApp implements Gsonable {

        public enum TriggerMode {

            @SerializedName("all")
            ALL,

            @SerializedName("any")
            ANY
        }

        public static final class TriggerEvent implements Gsonable {

            public String name;

            public Integer timeout;

            public String value;

            public String getName() throws IllegalContentException {
                return requireString(name, "TriggerEventName");
            }

            @NonNull
            public Integer getTimeout() throws IllegalContentException {
                // A missing timeout becomes 0 rather than null, matching the @NonNull contract.
                return timeout == null ? 0 : timeout;
            }

            public String getValue() throws IllegalContentException {
                return value;
            }

            @Override
            public String toString() {
                return "TriggerEvent{" +
                        "name='" + name + '\'' +
                        ", timeout=" + timeout +
                        ", value='" + value + '\'' +
                        '}';
            }
        }

        public TriggerMode trigger_mode;

        public Integer min_show_timeout;

        public List<TriggerEvent> trigger_events;

        public Boolean no_check_before_showing;

        public Integer track_single_session;

        public Integer max_track_time;

        public Map<String, Notification.Landing> landing;

        public Integer show_count_limit;

        public Integer show_count_period;

        public Long timestamp;

        public String inapp_landing;

        public Map<String, Notification.Landing> getLandingMap() throws IllegalContentException {
            return NotifyGcmMessage.requireNotNull(landing, "InAppLandingMap");
        }

        public Integer getMinShowTimeout() {
            return min_show_timeout == null ? 0 : min_show_timeout;
        }

        public Integer getShowCountLimit() {
            return show_count_limit;
        }

        public Integer getShowCountPeriod() {
            return show_count_period;
        }

        @NonNull
        public List<TriggerEvent> getTriggerEvents() {
            // Replaces a missing list with an immutable empty list and keeps it. Later calls
            // return that same instance, and callers cannot add to it.
            if (trigger_events == null) {
                trigger_events = Collections.emptyList();
            }
            return trigger_events;
        }
    }

    public String instance_id;

    public Long ttl;

    /**
     * Primitive, so a payload without issue_time yields 0.
     */
    public long issue_time;

    public JSONObject metadata;

    /**
     * Transient caches, filled on first use by getMetadataJson, getPushId and getMessageId; Gson
     * skips transient fields.
     */
    public transient String metadataJson;

    public transient String pushId;

    public transient String messageId;

    /**
     * Stays 0 until the handler stamps the local receive time.
     */
    public long timestamp = 0L;

    public MessageType type;

    public Notification notification;

    public InApp inapp;

    public Banner banner;

    public Integer push_status_required;

    public Integer send_events_immediately;

    public Integer deleted;

    /**
     * Only the exact value 1 counts; null or any other number means not deleted.
     */
    public boolean isDeleted() {
        return deleted != null && deleted == 1;
    }

    /**
     * Prefers a non-empty "push_id" from metadata. A missing key makes getString throw
     * JSONException, which is swallowed, and the whole metadata JSON text becomes the id. With
     * null metadata nothing is cached and null is returned. Example: metadata {"push_id":"p1"}
     * gives "p1", while {"a":1} gives the string {"a":1}.
     */
    public final String getPushId() {
        if (pushId == null && metadata != null) {
            try {
                final String result = metadata.getString("push_id");
                if (!TextUtils.isEmpty(result)) {
                    pushId = result;
                }
            } catch (JSONException ignored) {
            }
            if (pushId == null) {
                pushId = metadata.toString();
            }
        }
        return pushId;
    }

    /**
     * For INAPP and BANNER a non-empty "message_id" wins, with the push id as fallback; other
     * types always use the push id. With metadata {"push_id":"p","message_id":"m"}, an in-app
     * message has id "m" and a notification has "p".
     */
    public String getMessageId() {
        if (type == MessageType.INAPP || type == MessageType.BANNER) {
            if (messageId == null && metadata != null) {
                try {
                    final String result = metadata.getString("message_id");
                    if (!TextUtils.isEmpty(result)) {
                        messageId = result;
                    }
                } catch (JSONException ignored) {
                }
                if (messageId == null) {
                    messageId = getPushId();
                }
            }
            return messageId;
        } else {
            return getPushId();
        }
    }

    public MessageType getType() throws IllegalContentException {
        if (type == null) {
            throw new IllegalContentException("Type cannot be null!");
        }
        return type;
    }

    /**
     * getInApp and getBanner follow the same rule: a section is returned only under its own
     * message type and must then be non-null.
     */
    public Notification getNotification() throws IllegalContentException {
        if (type != MessageType.NOTIFICATION) {
            throw new IllegalContentException("No notification for type " + type);
        }
        return requireNotNull(notification, "Notification");
    }

    public InApp getInApp() throws IllegalContentException {
        if (type != MessageType.INAPP) {
            throw new IllegalContentException("No inapp for type " + type);
        }
        return requireNotNull(inapp, "InApp");
    }

    public Banner getBanner() throws IllegalContentException {
        if (type != MessageType.BANNER) {
            throw new IllegalContentException("No banner for type " + type);
        }
        return requireNotNull(banner, "Banner");
    }

    /**
     * Only the value 1 means true; a missing value means false, as in isSendEventsImmediately.
     */
    public boolean isPushStatusRequired() {
        if (push_status_required == null) {
            return false;
        } else {
            return push_status_required == 1;
        }
    }

    public boolean isSendEventsImmediately() {
        if (send_events_immediately == null) {
            return false;
        } else {
            return send_events_immediately == 1;
        }
    }
    
    public static final class IllegalContentException extends Exception {

        public IllegalContentException(@NonNull String message) {
            super(message);
        }
    }

    /**
     * The field name goes only to the log; the thrown message is the same for every field.
     */
    public static <T> T requireNotNull(T object, String fieldName) throws IllegalContentException {
        if (object == null) {
            Logger2.error("NotifyGcmMessage", fieldName + " must be set");
            throw new IllegalContentException("Alias must be set");
        } else {
            return object;
        }
    }

    public static String requireString(String object, String fieldName) throws IllegalContentException {
        if (TextUtils.isEmpty(object)) {
            Logger2.error("NotifyGcmMessage", fieldName + " must be set");
            throw new IllegalContentException("Alias must be set");
        } else {
            return object;
        }
    }

    @Nullable
    public static Integer parseColor(@Nullable String string) throws IllegalContentException {
        if (string == null) {
            return null;
        } else {
            if (!string.startsWith("#") && (string.length() == 6 || string.length() == 8)) {
                throw new IllegalContentException("Color must start with '#' and have valid length");
            } else {
                try {
                    return Color.parseColor(string);
                } catch (IllegalArgumentException e) {
                    throw new IllegalContentException("Illegal color format");
                }
            }
        }
    }

    @Nullable
    public String getMetadataJson() {
        // Computed once, so later changes to metadata do not show up in the cached string.
        if (metadataJson == null && metadata != null) {
            metadataJson = metadata.toString();
        }
        return metadataJson;
    }

    @Override
    public String toString() {
        // Prints the metadata object under the label "id".
        return "NotifyGcmMessage{" +
                "id='" + metadata +
                ", ttl=" + ttl +
                ", issue_time=" + issue_time +
                ", timestamp=" + timestamp +
                ", type=" + type +
                '}';
    }
}
