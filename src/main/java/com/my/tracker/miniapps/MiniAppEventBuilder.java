/*
 * Starts from newEventBuilder, whose app and user ids stay fixed. Each *Event call goes through
 * kind, which overwrites both type and value, so only the last such call counts. With none, build
 * gives a "custom" event with a null value. build can be called again, and events built in a row
 * get the same params map.
 */
package com.my.tracker.miniapps;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a MiniAppEvent: the kind of event is chosen by one of the *Event calls, the optional
 * custom user id and parameters are added, and build() gives the event.
 */
public final class MiniAppEventBuilder {

    private final String appId;
    private final String userId;
    /**
     * Kind used when no *Event call is made; value then stays null.
     */
    private String type = "custom";
    private String value;
    private String customUserId;
    private Map<String, String> eventParams;

    private MiniAppEventBuilder(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public static MiniAppEventBuilder newEventBuilder(String appId, String userId) {
        return new MiniAppEventBuilder(appId, userId);
    }

    public MiniAppEventBuilder loginEvent() {
        return kind("login", null);
    }

    public MiniAppEventBuilder registrationEvent() {
        return kind("registration", null);
    }

    /**
     * The query params become the event's value.
     */
    public MiniAppEventBuilder openEvent(String queryParams) {
        return kind("open", queryParams);
    }

    public MiniAppEventBuilder closeEvent() {
        return kind("close", null);
    }

    /**
     * The event name goes into value, while type stays "custom".
     */
    public MiniAppEventBuilder customEvent(String eventName) {
        return kind("custom", eventName);
    }

    public MiniAppEventBuilder withCustomUserId(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }

    public MiniAppEventBuilder withEventParams(Map<String, String> eventParams) {
        // Copies the map, so later changes to the caller's map do not reach the event; null drops
        // earlier params, and MiniAppEvent then gives an empty map.
        this.eventParams = eventParams == null ? null : new HashMap<>(eventParams);
        return this;
    }

    public MiniAppEvent build() {
        return new MiniAppEvent(appId, userId, type, value, customUserId, eventParams);
    }

    /**
     * Shared by every kind: type and value are set together, so customEvent("buy") followed by
     * loginEvent() leaves type "login" with value null.
     */
    private MiniAppEventBuilder kind(String type, String value) {
        this.type = type;
        this.value = value;
        return this;
    }
}
