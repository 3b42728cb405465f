package com.huawei.hms.location;

/*
 * Stand-in for Huawei HMS Core (not served by any Maven registry here). There is no HMS Core on
 * this device, so every service call answers with a failed task.
 */
public class LocationRequest {

    private int priority;
    private int numUpdates;
    private long interval;
    private long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }
}
