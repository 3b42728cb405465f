/*
 * Holds a single shared instance that runs a fixed set of collectors for app, device, system,
 * network, permission, battery, connection and timing info, and merges their output into the map
 * from getData. collectDataBlocking clears earlier data, always runs the base, connection, battery
 * and timing collectors, and runs the rest only while collectionEnabled is true. When statListener
 * is set, it times each step through recordTiming, then clears the listener and copies every
 * collector's values into the map in the same order. Both collect methods return at once on the
 * main thread, and collectData runs only three collectors and merges nothing.
 */
package com.my.target;

import android.content.Context;

import java.util.Map;

import ad.core.AppCollector;
import ad.core.BatteryTracker;
import ad.core.ConnectionCollector;
import ad.core.DeviceCollector;
import ad.core.ExtraInfoCollector;
import ad.core.Logger2;
import ad.core.NetworkCollector;
import ad.core.PermissionCollector;
import ad.core.StatsCollector;
import ad.core.SystemCollector;
import ad.core.ThreadUtils;
import ad.core.TimingCollector;

/**
 * Fingerprint data provider
 */
public final class AdDataProvider extends StatsCollector {

    public static final AdDataProvider instance = new AdDataProvider();
    public final BaseInfoCollector baseCollector = new BaseInfoCollector();
    public final ExtraInfoCollector extraCollector = new ExtraInfoCollector();
    public final DeviceCollector deviceCollector = new DeviceCollector();
    public final NetworkCollector networkCollector = new NetworkCollector();

    public final SystemCollector systemCollector = new SystemCollector();
    public final AppCollector appCollector = new AppCollector();
    public final PermissionCollector permissionCollector = new PermissionCollector();
    public final BatteryTracker locationCollector = new BatteryTracker();
    public final ConnectionCollector connectionCollector = new ConnectionCollector();
    public final TimingCollector timingCollector = new TimingCollector();

    /**
     * This flag decides whether the optional collectors run and are merged, and it is checked in
     * both phases of collectDataBlocking.
     */
    public boolean collectionEnabled = true;
    /**
     * When set, timings are reported here; collectDataBlocking clears it at the end of its pass.
     */
    public AdRequest statListener;

    /**
     * Get instance
     *
     * @return instance
     */
    public static AdDataProvider getInstance() {
        return instance;
    }

    /**
     * Get base info
     *
     * @return base info
     */
    public BaseInfoCollector.BaseInfo getBaseInfo() {
        return baseCollector.getInfo();
    }

    public void setStatListener(AdRequest adRequest) {
        this.statListener = adRequest;
    }

    public void setCollectionEnabled(boolean isEnabled) {
        this.collectionEnabled = isEnabled;
    }

    /**
     * Get fingerprint
     *
     * @param context is a context
     * @return fingerprint
     */
    public String getFingerprint(Context context) {
        return baseCollector.fingerprint(context);
    }

    /**
     * Get extra info collector
     *
     * @return extra info collector
     */
    public ExtraInfoCollector getExtraInfo() {
        return extraCollector;
    }

    /**
     * Collect data
     *
     * @param context is a context
     */
    public void collectData(Context context) {
        if (ThreadUtils.isMainThread()) {
            Logger2.warn("FingerprintDataProvider: You must not call collectData method from main thread");
            return;
        }

        baseCollector.collect(context);

        deviceCollector.collect(context);
        systemCollector.collect(context);
    }

    /**
     * Synchronized, so concurrent callers on this shared instance run one full clear, collect and
     * merge pass at a time.
     */
    public synchronized void collectDataBlocking(Context context) {
        if (ThreadUtils.isMainThread()) {
            Logger2.warn("FingerprintDataProvider: You must not call collectData method from main thread");
            return;
        }

        long timestamp;
        long start;

        // Earlier results are cleared before collecting, so the merged map holds only this pass.
        clearData();

        start = System.currentTimeMillis();

        baseCollector.collect(context);
        // Each recordTiming call returns the end time that starts the next step. Example: start
        // 1000 and end 1040 record 40 under id 10 and return 1040.
        timestamp = recordTiming(10, start);
        connectionCollector.collect(context);
        timestamp = recordTiming(21, timestamp);
        locationCollector.collectBatteryInfo(context);
        timestamp = recordTiming(16, timestamp);

        timingCollector.collect(context);
        timestamp = recordTiming(22, timestamp);

        if (collectionEnabled) {
            extraCollector.collect(context);
            timestamp = recordTiming(15, timestamp);

            deviceCollector.collect(context);
            timestamp = recordTiming(11, timestamp);
            networkCollector.collect(context);
            timestamp = recordTiming(14, timestamp);
            systemCollector.collect(context);
            timestamp = recordTiming(13, timestamp);

            permissionCollector.collect(context);
            timestamp = recordTiming(17, timestamp);
            appCollector.collect(context);
            recordTiming(18, timestamp);

        }

        // The listener only covers the pass that follows setStatListener; later passes record no
        // timings unless it is set again.
        setStatListener(null);

        final Map<String, String> statBuilder = getData();

        // The merge follows the same order as collection, and the optional collectors are merged
        // only when enabled.
        baseCollector.addTo(statBuilder);
        connectionCollector.addTo(statBuilder);
        locationCollector.addTo(statBuilder);
        timingCollector.addTo(statBuilder);

        if (collectionEnabled) {
            extraCollector.addTo(statBuilder);
            deviceCollector.addTo(statBuilder);
            networkCollector.addTo(statBuilder);
            systemCollector.addTo(statBuilder);

            permissionCollector.addTo(statBuilder);
            appCollector.addTo(statBuilder);
        }
    }

    public final long recordTiming(int metricId,
                               long start) {

        // Without a listener, 0 is returned, so the chained calls in collectDataBlocking record
        // nothing.
        if (statListener != null) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            statListener.addMetric(metricId, duration);
            start = end;
        } else {
            start = 0;
        }

        return start;
    }
}
