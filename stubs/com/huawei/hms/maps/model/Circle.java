package com.huawei.hms.maps.model;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): plain value classes
 * that keep what the app sets; there is no HMS map renderer on this device.
 */
public final class Circle {

    private int strokeColor;
    private float zIndex;

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
