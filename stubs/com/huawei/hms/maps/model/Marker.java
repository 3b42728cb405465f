package com.huawei.hms.maps.model;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): keeps what the app
 * sets; there is no HMS map renderer on this device, so no HuaweiMap is ever created.
 */
public final class Marker {

    private LatLng position;
    private BitmapDescriptor icon;
    private float alpha;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.alpha = options.getAlpha();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
