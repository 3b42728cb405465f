package com.my.tracker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.my.tracker.miniapps.MiniAppEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the tracker SDK: it keeps every event it is given in memory, with the user ids
 * set at that moment, and sends nothing anywhere.
 */
public final class MyTracker {

    /** Told of the attribution of the install once one is known. */
    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    /** One recorded event. */
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, String> params;
        public final String customUserId;
        public final String vkId;
        public final String okId;
        public final MiniAppEvent miniAppEvent;

        TrackedEvent(String name, Map<String, String> params, MiniAppEvent miniAppEvent) {
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
            this.customUserId = trackerParams.getCustomUserId();
            this.vkId = trackerParams.getVkId();
            this.okId = trackerParams.getOkId();
            this.miniAppEvent = miniAppEvent;
        }
    }

    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static final List<TrackedEvent> events = new ArrayList<>();
    private static volatile AttributionListener attributionListener;
    private static volatile String trackerId;

    private MyTracker() {
    }

    /**
     * The application argument is ignored and only the id is kept, so no tracking starts; the real
     * tracker uses the application to begin its tracking.
     */
    public static void initTracker(String id, Application application) {
        trackerId = id;
    }

    public static boolean isInitialized() {
        return trackerId != null;
    }

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    /**
     * The listener is only stored, and this stub never calls it, while the real tracker calls it
     * once the install's attribution is known.
     */
    public static void setAttributionListener(AttributionListener listener) {
        attributionListener = listener;
    }

    /** The link the activity was opened with, or null when it came without one. */
    public static String handleDeeplink(Intent intent) {
        return intent == null ? null : intent.getDataString();
    }

    /** An id for this installation, made once and kept in the app's preferences. */
    public static String getInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mytracker", Context.MODE_PRIVATE);
        String id = prefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("instance_id", id).apply();
        }
        return id;
    }

    public static void trackEvent(String name, Map<String, String> params) {
        record(new TrackedEvent(name, params, null));
    }

    public static void trackLoginEvent(String userId, String vkConnectId, Map<String, String> params) {
        record(new TrackedEvent("login", withIds(params, userId, vkConnectId), null));
    }

    public static void trackRegistrationEvent(String userId, String vkConnectId, Map<String, String> params) {
        record(new TrackedEvent("registration", withIds(params, userId, vkConnectId), null));
    }

    public static void trackMiniAppEvent(MiniAppEvent event) {
        record(new TrackedEvent("miniapp_" + event.type, event.eventParams, event));
    }

    /** What has been recorded so far, oldest first. */
    public static List<TrackedEvent> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static Map<String, String> withIds(Map<String, String> params, String userId, String vkConnectId) {
        Map<String, String> all = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        all.put("user_id", userId);
        all.put("vk_connect_id", vkConnectId);
        return all;
    }

    private static void record(TrackedEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }
}
