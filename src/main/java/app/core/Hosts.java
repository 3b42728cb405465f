package app.core;

import android.os.Build;

/**
 * The maker's domain the sign-in SDK talks to ("vk.com" unless the host registers another, such
 * as "vk.ru"), and the device model it reports.
 */
public final class Hosts {
    public static final Hosts INSTANCE = new Hosts();

    private static final String DEFAULT_DOMAIN = "vk.com";

    private volatile String domain = DEFAULT_DOMAIN;

    private Hosts() {
    }

    /**
     * Sets the domain used from now on; null or empty keeps the current one.
     */
    public void register(String host) {
        if (host != null && !host.isEmpty()) {
            domain = host;
        }
    }

    public static String getDomain() {
        return INSTANCE.domain;
    }

    /**
     * The web host of the registered domain.
     */
    public static String getHost() {
        return INSTANCE.domain;
    }

    public static String deviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
