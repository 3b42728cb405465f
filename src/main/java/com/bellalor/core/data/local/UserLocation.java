/*
 * Holds the user's location in a "user_location" preference file, plus an in-memory
 * currentLocation. init creates the store once and seeds currentLocation from the cached recruiter
 * or candidate profile; the other methods read prefs and need init to have run first.
 * syncLocationFromProfile copies the profile's coordinates and address into the store unless the
 * user has picked a location by hand through setChooseLocation. UserRole decides which profile is
 * read.
 */
package com.bellalor.core.data.local;

import android.content.SharedPreferences;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.PreferenceStore;

import maps.wrapper.LatLng;

public class UserLocation {

    private static PreferenceStore prefs;

    /**
     * Public and mutable; it is null when the cached profile has no valid coordinate.
     */
    public static LatLng currentLocation;

    public static String getAddress() {
        return prefs.getString("USER_ADDRESS");
    }

    public static String getCityAndStreet() {
        return prefs.getString("USER_CITY_AND_STREET");
    }

    public static LatLng getDefaultLocation() {
        // Fixed fallback coordinate that is never written to the store; each call returns a new
        // object.
        return new LatLng(55.751244, 37.618423);
    }

    public static LatLng getSavedLatLng() {
        // saveLocation writes both coordinates as the raw long bits of each double.
        return new LatLng(
                prefs.getDouble("USER_LAT"),
                prefs.getDouble("USER_LNG")
        );
    }

    public static LatLng getProfileLatLng() {
        LatLng result;
        // Recruiters keep latitude in the field lat and candidates in latitude; either branch
        // gives null when there is no cached profile or the coordinate fails isValidCoordinate.
        if (UserRole.isRecruiter()) {
            MyRecruiter recruiter = LocalCache.getRecruiter();
            result = recruiter == null || !GpsLocationTracker.isValidCoordinate(recruiter.lat, recruiter.longitude) ? null : new LatLng(recruiter.lat, recruiter.longitude);
        } else {
            MyCandidate candidate = LocalCache.getCandidate();
            result = candidate == null || !GpsLocationTracker.isValidCoordinate(candidate.latitude, candidate.longitude) ? null : new LatLng(candidate.latitude, candidate.longitude);
        }
        return result;
    }

    public static void init() {
        if (prefs != null) {
            return;
        }

        prefs = new PreferenceStore(App.getInstance(), "user_location");

        // Seeded only on the first init; later profile changes do not update it here.
        currentLocation = getProfileLatLng();
    }

    public static boolean isUsingCurrentLocation() {
        return prefs.getBoolean("USE_CURRENT_LOCATION", true);
    }

    public static boolean hasValidLocation() {
        // Checks the stored pair, not currentLocation.
        return GpsLocationTracker.isValidLatLng(getSavedLatLng());
    }

    public static void saveLocation(final double latitude,
                                    final double longitude,
                                    final String address,
                                    final String cityAndStreet) {

       // One editor applies all four values together through an asynchronous apply().
       final SharedPreferences.Editor editor = prefs.edit();

        // SharedPreferences has no double type, so each double is stored as a long holding its
        // exact bit pattern.
        editor.putLong("USER_LAT", Double.doubleToRawLongBits(latitude));
        editor.putLong("USER_LNG", Double.doubleToRawLongBits(longitude));
        editor.putString("USER_ADDRESS", address);
        editor.putString("USER_CITY_AND_STREET", cityAndStreet);

        editor.apply();
    }

    public static void syncLocationFromProfile() {
        // A location chosen by hand takes priority, and the profile data is not copied over it.
        if (prefs.getBoolean("USER_CHOOSE_LOCATION", false)) {
            return;
        }

        if (UserRole.isRecruiter()) {
            MyRecruiter recruiter = LocalCache.getRecruiter();
            if (recruiter != null) {
                // cityAndStreet is written as null, replacing any value stored before.
                saveLocation(recruiter.lat, recruiter.longitude, recruiter.address, null);
            }
        } else {
            MyCandidate candidate = LocalCache.getCandidate();
            if (candidate != null) {
                saveLocation(candidate.latitude, candidate.longitude, candidate.address, null);
            }
        }
    }

    public static void setUseCurrentLocation(final boolean b) {
        // When never set, isUsingCurrentLocation reads it as true.
        prefs.putBoolean("USE_CURRENT_LOCATION", b);
    }

    public static void setChooseLocation(final boolean b) {
        prefs.putBoolean("USER_CHOOSE_LOCATION", b);
    }
}
