/*
 * Forwards map UI-setting calls to the settings object of the one engine the wrapper was built
 * for. Each constructor fills at most one of the two settings fields, taken from the map once at
 * construction and held from then on. Every setter hits that one engine or, for the no-argument
 * form, neither, and a call then does nothing rather than failing.
 */
package maps.wrapper;

import com.huawei.hms.maps.HuaweiMap;

/**
 * The UI settings of whichever map it was made for; every setter applies to that map.
 */
public class UiSettingsWrapper {

    /**
     * Null unless built from a GMS map, and huaweiSettings is likewise null unless built from an
     * HMS map; each setter tests both before calling.
     */
    private com.google.android.gms.maps.UiSettings gmsSettings;
    private com.huawei.hms.maps.UiSettings huaweiSettings;

    /**
     * The map must be non-null, because its settings are read here and not looked up again later.
     */
    UiSettingsWrapper(com.google.android.gms.maps.GoogleMap gmsMap) {
        this.gmsSettings = gmsMap.getUiSettings();
    }

    UiSettingsWrapper(HuaweiMap huaweiMap) {
        this.huaweiSettings = huaweiMap.getUiSettings();
    }

    /**
     * For a map of neither engine (StandInMapView, on a device with neither).
     */
    UiSettingsWrapper() {
    }

    /**
     * Both checks run, but since at most one field is set, only one engine ever sees the call;
     * every setter below follows this pattern.
     */
    public void setCompassEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setCompassEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setCompassEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setZoomControlsEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setZoomControlsEnabled(enabled);
    }

    public void setMapToolbarEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setMapToolbarEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setMapToolbarEnabled(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setMyLocationButtonEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setMyLocationButtonEnabled(enabled);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setRotateGesturesEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setRotateGesturesEnabled(enabled);
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setZoomGesturesEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setZoomGesturesEnabled(enabled);
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setScrollGesturesEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setScrollGesturesEnabled(enabled);
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        if (gmsSettings != null) gmsSettings.setTiltGesturesEnabled(enabled);
        if (huaweiSettings != null) huaweiSettings.setTiltGesturesEnabled(enabled);
    }
}
