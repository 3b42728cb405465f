package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): plain value classes
 * that keep what the app sets; there is no HMS map renderer on this device (the plain map
 * stand-in maps/wrapper/StandInMapView reads the update here).
 */
public final class CameraUpdate {

    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
