/*
 * Holds the user ids that tracked events carry, through chained setters that each return this, so
 * calls can be strung together. The single-id and array setters share one field, so each replaces
 * what the other set.
 */
package com.my.tracker;

/**
 * The user ids attached to every tracked event.
 */
public final class MyTrackerParams {

    private String[] customUserIds;
    private String okId;
    private String vkId;

    public String getCustomUserId() {
        // Reads the first element of the array, and null when no array is set or it is empty, e.g.
        // after setCustomUserIds(new String[0]).
        return customUserIds == null || customUserIds.length == 0 ? null : customUserIds[0];
    }

    public MyTrackerParams setCustomUserId(String customUserId) {
        // A null id clears the array rather than storing a one-element array that holds null.
        this.customUserIds = customUserId == null ? null : new String[]{customUserId};
        return this;
    }

    public String[] getCustomUserIds() {
        // The stored array itself is returned, so writes to it change these params.
        return customUserIds;
    }

    public MyTrackerParams setCustomUserIds(String[] customUserIds) {
        this.customUserIds = customUserIds;
        return this;
    }

    public String getOkId() {
        return okId;
    }

    public MyTrackerParams setOkId(String okId) {
        this.okId = okId;
        return this;
    }

    public String getVkId() {
        return vkId;
    }

    public MyTrackerParams setVkId(String vkId) {
        this.vkId = vkId;
        return this;
    }
}
