package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

/*
 * Stand-in for Huawei HMS Map Kit (not served by any Maven registry here): plain value classes
 * that keep what the app sets; there is no HMS map renderer on this device.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
