package com.huawei.hms.maps.model;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): plain value classes
 * that keep what the app sets; there is no HMS map renderer on this device.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
