/*
 * Turns a wrapped LatLng and zoom into a camera update for each SDK, and hands them to
 * MapWrapper's camera methods as one CameraUpdateResult.
 */
package maps.wrapper;

import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;

public class CameraUpdateWrapper {

    /**
     * Each SDK is tried on its own. With a null latLng, both field reads throw inside the try
     * blocks, so both updates come back null and only the HMS side prints its trace.
     */
    public static CameraUpdateResult newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdate huaweiUpdate = null;
        com.google.android.gms.maps.CameraUpdate gmsUpdate = null;
        try {
           gmsUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng.gmsLatLng, zoom);
        } catch (Exception e) {
        }
        try {
            huaweiUpdate = CameraUpdateFactory.newLatLngZoom(latLng.huaweiLatLng, zoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CameraUpdateResult(huaweiUpdate, gmsUpdate);
    }
}
