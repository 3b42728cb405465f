package com.my.target.common;

/**
 * Settings of the ad SDK, made with {@link Builder}. The app builds it with the defaults and hands
 * it to {@link MyTargetManager#setSdkConfig}.
 */
public final class MyTargetConfig {

    private MyTargetConfig() {
    }

    public static final class Builder {
        public MyTargetConfig build() {
            return new MyTargetConfig();
        }
    }
}
