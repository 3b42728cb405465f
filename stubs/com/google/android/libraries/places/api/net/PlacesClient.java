package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/*
 * Stand-in for the Google Places SDK: the served 6.1.0 needs a Java 21 runtime class
 * (java.lang.MatchException) that the JVM 17 host lacks. There is no Places service on this
 * device, so every lookup fails as offline and the address search falls back to its other sources.
 */
public class PlacesClient {
    private static <T> Task<T> offline() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "Places is not available on this device")));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return offline();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return offline();
    }
}
