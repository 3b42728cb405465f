/*
 * Adds the offset from one SNTP exchange to System.currentTimeMillis, so changing the device clock
 * after a sync also shifts now(), unlike the library, which counts from the elapsed time since
 * boot.
 */
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Stand-in for com.instacart.library:truetime (not served by any Maven registry here). A plain
 * SNTP client: initialize() asks one NTP host for the time and keeps the offset from the device
 * clock, in memory and, when a context was given, in shared preferences across restarts.
 */
public class TrueTime {

    private static final String PREFS = "com.instacart.library.truetime.shared_preferences";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_BOOT = "boot_time";
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;

    private static final TrueTime INSTANCE = new TrueTime();
    private static volatile Long offsetMillis;
    private static SharedPreferences cache;

    private String ntpHost = "1.us.pool.ntp.org";
    private int timeoutMillis = 30_000;

    public static TrueTime build() {
        return INSTANCE;
    }

    /**
     * True once an offset is known, from a sync in this process or from the cache of this boot.
     */
    public static boolean isInitialized() {
        if (offsetMillis != null) {
            return true;
        }
        SharedPreferences prefs = cache;
        if (prefs != null && prefs.contains(KEY_OFFSET)
                && Math.abs(prefs.getLong(KEY_BOOT, 0) - bootTime()) < 10_000) {
            offsetMillis = prefs.getLong(KEY_OFFSET, 0);
            return true;
        }
        return false;
    }

    public static Date now() {
        if (!isInitialized()) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(System.currentTimeMillis() + offsetMillis);
    }

    public static void clearCachedInfo(Context context) {
        offsetMillis = null;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public TrueTime withNtpHost(String ntpHost) {
        this.ntpHost = ntpHost;
        return this;
    }

    public TrueTime withSharedPreferencesCache(Context context) {
        cache = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return this;
    }

    public TrueTime withConnectionTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * The flag is ignored here, while the library turns its debug log on or off.
     */
    public TrueTime withLoggingEnabled(boolean enabled) {
        return this;
    }

    public void initialize() throws IOException {
        long offset = requestOffset(ntpHost, timeoutMillis);
        offsetMillis = offset;
        SharedPreferences prefs = cache;
        if (prefs != null) {
            prefs.edit().putLong(KEY_OFFSET, offset).putLong(KEY_BOOT, bootTime()).apply();
        }
    }

    private static long bootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * One SNTP exchange (RFC 4330): the offset is ((t1 - t0) + (t2 - t3)) / 2.
     */
    private static long requestOffset(String host, int timeoutMillis) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B; // LI 0, version 3, mode 3 (client)
            long t0 = System.currentTimeMillis();
            writeTimestamp(buffer, 40, t0);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), 123));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long t3 = System.currentTimeMillis();
            long t1 = readTimestamp(buffer, 32);
            long t2 = readTimestamp(buffer, 40);
            if ((buffer[0] & 0x7) != 4 && (buffer[0] & 0x7) != 5 || buffer[1] == 0 || t2 == 0) {
                throw new IOException("Invalid NTP response from " + host);
            }
            return ((t1 - t0) + (t2 - t3)) / 2;
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xFF);
        }
        return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET_SECONDS;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
