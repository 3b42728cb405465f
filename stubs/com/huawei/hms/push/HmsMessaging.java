package com.huawei.hms.push;

import android.content.Context;

/**
 * Stand-in for Huawei HMS push messaging (not served by any Maven registry here). Holds the
 * auto-init switch; there is no HMS push channel on this device.
 */
public class HmsMessaging {

    private static HmsMessaging instance;

    private volatile boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
