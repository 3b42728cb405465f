package com.huawei.agconnect.crash;

import android.util.Log;

/**
 * Stand-in for Huawei AGConnect crash reporting (not served by any Maven registry here).
 * Keeps the collection switch and the user id; records go to logcat while collection is on.
 */
public class AGConnectCrash {

    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    private volatile boolean collectionEnabled;
    private volatile String userId;

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i("AGConnectCrash", "[" + userId + "] " + message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e("AGConnectCrash", "[" + userId + "]", throwable);
        }
    }
}
