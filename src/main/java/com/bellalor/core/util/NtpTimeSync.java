/*
 * Sets the device clock offset with an NTP client library, trying up to ten hosts in a fixed order
 * on a background thread. requestSync sets the isSyncing flag and starts a thread that runs
 * initOrRefresh. That method either starts a fresh sync, clears the cache and syncs again when the
 * clocks disagree, or finishes at once. Success and failure both clear the flag and call the same
 * onFinished callback, so the callback cannot tell them apart.
 */
package com.bellalor.core.util;

import android.content.Context;

import com.instacart.library.truetime.TrueTime;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Syncs the time against a series of NTP servers, trying each one in turn until one answers.
 */
public class NtpTimeSync {
    private final Context appContext;
    private final NtpSyncCallback callback;
    /**
     * Nothing in this class sets this flag to true, so the final failure is only logged if some
     * other code enables it.
     */
    private final AtomicBoolean loggingEnabled = new AtomicBoolean(false);
    private final AtomicBoolean isSyncing = new AtomicBoolean(false);

    private static final String[] NTP_HOSTS = new String[]{ // order matters
            "0.pool.ntp.org",
            "0.uk.pool.ntp.org",
            "1.us.pool.ntp.org",
            "0.us.pool.ntp.org",
            "europe.pool.ntp.org",
            "north-america.pool.ntp.org",
            "south-america.pool.ntp.org",
            "oceania.pool.ntp.org",
            "africa.pool.ntp.org",
            "time.apple.com"
    };

    public NtpTimeSync(Context appContext, NtpSyncCallback callback) {
        // Only the application context is kept, so the instance does not hold on to an Activity.
        this.appContext = appContext.getApplicationContext();
        this.callback = callback;
    }

    private void syncFromServer(int index) {
        // The host list is tried in order by recursing with index + 1. Passing the end of the list
        // simply stops.
        if (index >= NTP_HOSTS.length) return;

        try {
            TrueTime.build()
                    .withNtpHost(NTP_HOSTS[index])
                    .withSharedPreferencesCache(appContext)
                    .withConnectionTimeout(500)
                    .withLoggingEnabled(false)
                    .initialize();
            onSyncSucceeded();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException on the last host ends the run as a failure. Earlier failures
            // move on to the next host.
            if (index == NTP_HOSTS.length - 1) {
                if (loggingEnabled.get()) {
                    Logger2.logException(e);
                }
                onSyncFailed();
            } else {
                syncFromServer(index + 1);
            }
        }
    }

    private void initOrRefresh() {
        if (!TrueTime.isInitialized()) {
            // initial sync
            TrueTime.build().withSharedPreferencesCache(appContext);
            syncFromServer(0);
        } else if (TimeUtils.getEpochSeconds() / 60 != TimeUtils.getNtpTimeSeconds() / 60) {
            // accurate to within one minute
            TrueTime.clearCachedInfo(appContext);
            syncFromServer(0);
        } else {
            // already accurate, nothing to sync
            onSyncSucceeded();
        }
    }

    private void onSyncSucceeded() {
        // Clearing the flag lets the next requestSync start a new thread.
        isSyncing.set(false);
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void onSyncFailed() {
        isSyncing.set(false);
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Starts a sync on a background thread unless one is already running
     */
    public synchronized void requestSync() {
        // The check and the set happen inside the synchronized method, so two callers cannot both
        // start a thread. The flag is cleared later on the worker thread.
        if (!isSyncing.get()) {
            isSyncing.set(true);
            new Thread(this::initOrRefresh).start();
        }
    }

    /**
     * Notified when a sync attempt has finished, successfully or not
     */
    public interface NtpSyncCallback {
        void onFinished();
    }
}
