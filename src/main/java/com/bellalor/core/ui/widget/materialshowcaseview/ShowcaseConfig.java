package com.bellalor.core.ui.widget.materialshowcaseview;

/**
 * Settings shared by every step of a ShowcaseBuilder sequence: the wait before each step is shown
 * and whether the sequence is shown only once for its id.
 */
public class ShowcaseConfig {
    private long delay;
    private boolean singleUse;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setSingleUse(boolean singleUse) {
        this.singleUse = singleUse;
    }

    long getDelay() {
        return delay;
    }

    boolean isSingleUse() {
        return singleUse;
    }
}
