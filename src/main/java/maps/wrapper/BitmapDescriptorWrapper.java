/*
 * Builds one bitmap image as a GMS descriptor and an HMS descriptor at once, and returns both in a
 * BitmapResult for the map layer to pick from. Each SDK call runs in its own try block, so a
 * failure on one side only leaves that slot null and does not stop the other side from being
 * built.
 */
package maps.wrapper;

import android.graphics.Bitmap;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;

public class BitmapDescriptorWrapper {

    /**
     * Neither failure is reported: a caught exception from either factory leaves that descriptor
     * null with no log.
     */
    public static BitmapResult fromBitmap(Bitmap bitmap) {
        com.google.android.gms.maps.model.BitmapDescriptor gmsDescriptor = null;
        BitmapDescriptor huaweiDescriptor = null;
        try {
            gmsDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        try {
            huaweiDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return new BitmapResult(huaweiDescriptor, gmsDescriptor);
    }

    /**
     * Unlike fromBitmap, a GMS failure here prints its stack trace, while an HMS failure is still
     * swallowed silently; in both cases the slot stays null.
     */
    public static BitmapResult fromResource(int res) {
        com.google.android.gms.maps.model.BitmapDescriptor gmsDescriptor = null;
        try {
            gmsDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BitmapDescriptor huaweiDescriptor = null;
        try {
            huaweiDescriptor = BitmapDescriptorFactory.fromResource(res);
        } catch (Exception e) {
        }
        return new BitmapResult(huaweiDescriptor, gmsDescriptor);
    }
}
