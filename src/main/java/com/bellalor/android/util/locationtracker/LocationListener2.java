/*
 * Callback that receives resolved coordinates with their accuracy, or lookup errors.
 */
package com.bellalor.android.util.locationtracker;

public interface LocationListener2 {
    void onLocation(Coordinate coordinate, double accuracy);
    void onError(Throwable t);
}
