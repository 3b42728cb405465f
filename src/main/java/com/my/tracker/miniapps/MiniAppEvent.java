/*
 * A value holder with final fields, made only from within its package, as by
 * MiniAppEventBuilder.build(). Its toString prints type, app, user, value and params but leaves
 * out the custom user id.
 */
package com.my.tracker.miniapps;

import java.util.Collections;
import java.util.Map;

/**
 * One event of a mini app: which app, which user, what happened and with which parameters.
 */
public final class MiniAppEvent {

    public final String appId;
    public final String userId;
    public final String type;
    public final String value;
    public final String customUserId;
    public final Map<String, String> eventParams;

    MiniAppEvent(String appId, String userId, String type, String value, String customUserId,
                 Map<String, String> eventParams) {
        this.appId = appId;
        this.userId = userId;
        this.type = type;
        this.value = value;
        this.customUserId = customUserId;
        // A null map becomes an empty unmodifiable map, so readers can iterate eventParams without
        // a null check; a non-null map is kept as passed.
        this.eventParams = eventParams == null ? Collections.<String, String>emptyMap() : eventParams;
    }

    @Override
    public String toString() {
        return "MiniAppEvent{" + type + " app=" + appId + " user=" + userId + " value=" + value
                + " params=" + eventParams + "}";
    }
}
