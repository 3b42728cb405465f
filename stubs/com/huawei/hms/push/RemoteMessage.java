package com.huawei.hms.push;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for an HMS push message (HMS is not served by any Maven registry here): sender and
 * data payload.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return data == null ? Collections.emptyMap() : data;
    }
}
