/*
 * Describes one ad slot. Its id, title and format are fixed at construction, and each slot gets
 * its own stats container and parameter map. Markup, group, timeout and priority stay mutable
 * through plain setters.
 */
package ad.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdSlot {
    public final AdContainer stats;
    public final HashMap<String, String> params;
    public final String slotId;
    public final String title;
    public final String format;
    public String markup;
    public AdGroupBase group;
    public int timeout;
    public float priority;

    public AdSlot(String id, String title, String format) {
        this.stats = AdContainer.create();
        this.params = new HashMap<>();
        // Defaults are a timeout of 10000 and a priority of 0 until the setters change them.
        // Neither setter checks the range of its value.
        this.timeout = 10000;
        this.priority = 0f;
        this.slotId = id;
        this.title = title;
        this.format = format;
    }

    public static AdSlot create(String adSlotId, String title, String format) {
        return new AdSlot(adSlotId, title, format);
    }

    public String getFormat() {
        return this.format;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    public void setTimeout(int timeoutMs) {
        this.timeout = timeoutMs;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    /**
     * An empty or null key is ignored. A null value deletes that key, and any other value replaces
     * an earlier value for the same key.
     */
    public void putParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            this.params.remove(key);
            return;
        }
        this.params.put(key, value);
    }

    public void setGroup(AdGroupBase adGroup) {
        this.group = adGroup;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public Map<String, String> getParams() {
        // Returns a shallow copy, so editing the result leaves the slot's parameters unchanged;
        // putParam is the path that applies its key and value rules.
        return new HashMap(this.params);
    }

    public String getMarkup() {
        return this.markup;
    }

    public String getTitle() {
        return this.title;
    }

    public float getPriority() {
        return this.priority;
    }

    public AdGroupBase getGroup() {
        return this.group;
    }

    public AdContainer getStats() {
        return this.stats;
    }

    public int getTimeout() {
        return this.timeout;
    }
}
