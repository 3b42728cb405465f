/*
 * Records each option through chained setters but, unlike Map Kit's class, offers no getters, so
 * nothing reads the values back.
 */
package com.huawei.hms.maps;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): the map options the
 * app sets; there is no HMS map renderer on this device.
 */
public final class HuaweiMapOptions {

    private boolean compassEnabled = true;
    private boolean mapToolbarEnabled = true;
    private int mapType = 1;
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean liteMode;

    public HuaweiMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions mapType(int type) {
        mapType = type;
        return this;
    }

    public HuaweiMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }

    public HuaweiMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }
}
