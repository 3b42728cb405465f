package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): plain value classes
 * that keep what the app sets; there is no HMS map renderer on this device.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
