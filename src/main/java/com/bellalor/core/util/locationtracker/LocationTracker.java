/*
 * Turns position responses from WifiAndCellCollector into Coord fixes for a LocationCallback. The
 * collector is built in the constructor with this tracker as its listener, and startTracking and
 * stopTracking start and stop it. onResponse drops responses that have no position or no position
 * type, stamps each accepted fix with the current wall-clock time and keeps that time for
 * getLastFixTime. Errors are passed on to the callback unchanged.
 */
package com.bellalor.core.util.locationtracker;

import android.content.Context;

import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.locationtracker.network.LocatorJsonResponse;
import com.bellalor.core.util.locationtracker.network.LocatorResponseListener;
import com.bellalor.core.util.locationtracker.network.WifiAndCellCollector;

public class LocationTracker implements LocatorResponseListener {
    private final LocationCallback callback;
    private final WifiAndCellCollector client;
    /**
     * Stays 0 until the first accepted response.
     */
    private long lastFixTime;

    /**
     * Конструктор.
     */
    public LocationTracker(final Context context, final LocationCallback callback) {
        this.callback = callback;
        client = new WifiAndCellCollector(context.getApplicationContext(), this);
    }

    @Override
    public void onError(final Throwable t) {
        callback.onError(t);
    }

    @Override
    public void onResponse(final LocatorJsonResponse position) {
        if(position != null && position.position != null && position.position.type != null) {
            lastFixTime = System.currentTimeMillis();
            // The fix gets itemId 0 and the local receive time, not a time from the response; the
            // response's precision is passed beside it.
            callback.onLocation(new Coord(position.position.longitude, position.position.latitude, position.position.altitude, lastFixTime), position.position.precision);
        }
    }

    /** Время получения последнего местоположения */
    public long getLastFixTime() {
        return lastFixTime;
    }

    /**
     * Начать сбор данных.
     */
    public void startTracking() {
        Logger2.info("LocationTracker", "startTracking");
        client.start();
    }

    /**
     * Прекратить сбор данных.
     */
    public void stopTracking() {
        client.stop();
    }
}
