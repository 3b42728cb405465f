package com.bellalor.core.util.locationtracker.network;

/**
 * Defines the listener for results of locator webservice calls.
 *
 */
public interface LocatorResponseListener {

    /**
     * Receives the response body as delivered, which can be null.
     */
    void onResponse(LocatorJsonResponse response);

    /**
     * Callback method to notify the listener that an error occurred during execution.
     */
    void onError(Throwable throwable);
}
