/*
 * Bridges a WifiCellLocationCollector to a LocationListener2. start and stop are forwarded to the
 * collector, and each response that carries a position type becomes a Coordinate stamped with the
 * current wall-clock time and handed to the listener. Failures go straight to onError.
 * lastUpdateTime keeps the stamp of the last coordinate delivered.
 */
package com.bellalor.android.util.locationtracker;

import android.content.Context;

import com.bellalor.android.util.locationtracker.network.LocatorCallback;
import com.bellalor.android.util.locationtracker.network.LocatorJsonResponse;
import com.bellalor.android.util.locationtracker.network.WifiCellLocationCollector;

public class LocationTracker implements LocatorCallback {

    private WifiCellLocationCollector locatorClient;
    private LocationListener2 listener;
    private long lastUpdateTime;

    public LocationTracker(Context context, LocationListener2 listener) {
        this.listener = listener;
        this.locatorClient = new WifiCellLocationCollector(context.getApplicationContext(), this);
    }

    public void start() {
        locatorClient.start();
    }

    public void stop() {
        locatorClient.stop();
    }

    @Override
    public void onSuccess(LocatorJsonResponse response) {
        // A response whose position type is null is dropped silently: the listener is not called
        // and lastUpdateTime stays unchanged.
        if (response.position.type != null) {
            double lat = response.position.latitude;
            double lng = response.position.longitude;
            double accuracy = response.position.accuracy;

            lastUpdateTime = System.currentTimeMillis();
            Coordinate coordinate = new Coordinate(lat, lng, accuracy, lastUpdateTime);
            listener.onLocation(coordinate, response.position.accuracy);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        listener.onError(t);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

}
