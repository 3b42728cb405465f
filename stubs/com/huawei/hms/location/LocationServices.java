package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

/*
 * Stand-in for Huawei HMS Core (not served by any Maven registry here). There is no HMS Core on
 * this device, so every service call answers with a failed task.
 */
public final class LocationServices {

    /** HMS status code for a device without HMS Core. */
    static final int SERVICE_MISSING = 1;

    private LocationServices() {
    }

    static ApiException serviceMissing() {
        return new ApiException(SERVICE_MISSING, "HMS Core is not installed");
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }

    public static final class FusedLocationProviderClient {
        public Task<Location> getLastLocation() {
            return Task.forFailure(serviceMissing());
        }
    }

    public static final class SettingsClient {
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            return Task.forFailure(serviceMissing());
        }
    }
}
