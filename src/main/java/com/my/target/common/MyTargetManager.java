package com.my.target.common;

/**
 * Global state of the ad SDK: the debug switch and the config that ad slots are loaded with.
 */
public final class MyTargetManager {
    private static volatile boolean debugMode;
    private static volatile MyTargetConfig sdkConfig = new MyTargetConfig.Builder().build();

    private MyTargetManager() {
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void setSdkConfig(MyTargetConfig config) {
        sdkConfig = config;
    }
}
