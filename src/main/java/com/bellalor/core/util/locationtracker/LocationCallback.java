package com.bellalor.core.util.locationtracker;

/**
 * Callback to the tracker.
 */
public interface LocationCallback {
    /**
     * precision is passed through unchanged from the response's position.
     */
    void onLocation(Coord coord, double precision);

    void onError(Throwable error);
}
