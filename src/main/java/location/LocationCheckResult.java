/*
 * Mutable holder pairing a location settings Status with LocationSettingsStates; both fields stay
 * null until their setters run, and the getters return the stored references as they are.
 */
package location;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

public class LocationCheckResult {

    private Status status;
    private LocationSettingsStates settingsStates;

    public LocationCheckResult() {
    }

    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getSettingsStates() {
        return settingsStates;
    }

    public void setSettingsStates(
            LocationSettingsStates settingsStates) {
        this.settingsStates = settingsStates;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
