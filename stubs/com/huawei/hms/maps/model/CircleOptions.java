package com.huawei.hms.maps.model;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): plain value classes
 * that keep what the app sets; there is no HMS map renderer on this device.
 */
public final class CircleOptions {

    private LatLng center;
    private int fillColor;
    private double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }
}
