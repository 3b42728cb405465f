package com.my.tracker;

/**
 * Attribution of an install: the deeplink it came with.
 */
public final class MyTrackerAttribution {

    private final String deeplink;

    public MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
