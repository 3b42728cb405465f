package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/*
 * Stand-in for the Google Places SDK: the served 6.1.0 needs a Java 21 runtime class
 * (java.lang.MatchException) that the JVM 17 host lacks. There is no Places service on this
 * device, so every lookup fails as offline and the address search falls back to its other sources.
 */
public final class Place {
    public enum Field {
        ID, DISPLAY_NAME, LOCATION, FORMATTED_ADDRESS
    }

    private final String displayName;
    private final LatLng location;

    public Place(String displayName, LatLng location) {
        this.displayName = displayName;
        this.location = location;
    }

    public String getDisplayName() {
        return displayName;
    }

    public LatLng getLocation() {
        return location;
    }
}
