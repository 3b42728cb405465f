package com.huawei.agconnect.common.network;

/**
 * Stand-in for Huawei AGConnect's network access switch (not served by any Maven registry here).
 * Holds whether the AGConnect services may use the network.
 */
public class AccessNetworkManager {

    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();

    private volatile boolean accessNetwork;

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean accessNetwork) {
        this.accessNetwork = accessNetwork;
    }
}
