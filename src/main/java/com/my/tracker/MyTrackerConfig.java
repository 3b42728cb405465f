package com.my.tracker;

/**
 * Settings of the tracker: how many seconds events are held before a send.
 */
public final class MyTrackerConfig {

    private int bufferingPeriod;

    public int getBufferingPeriod() {
        return bufferingPeriod;
    }

    public MyTrackerConfig setBufferingPeriod(int seconds) {
        this.bufferingPeriod = seconds;
        return this;
    }
}
