/*
 * Receives a location lookup's parsed response or the error that ended it.
 */
package com.bellalor.android.util.locationtracker.network;

public interface LocatorCallback {
    void onSuccess(LocatorJsonResponse response);
    void onFailure(Throwable t);
}
