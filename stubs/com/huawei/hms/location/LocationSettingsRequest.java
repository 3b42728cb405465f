package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Huawei HMS Core (not served by any Maven registry here). There is no HMS Core on
 * this device, so every service call answers with a failed task.
 */
public final class LocationSettingsRequest {

    private final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests);
        }
    }
}
