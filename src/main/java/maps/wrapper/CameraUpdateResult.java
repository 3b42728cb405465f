/*
 * Carries the HMS and the GMS form of one camera move. A slot is null when its factory call
 * failed, and MapWrapper passes it through as it is.
 */
package maps.wrapper;

import com.huawei.hms.maps.CameraUpdate;

public class CameraUpdateResult {
    
    CameraUpdate huaweiUpdate;
    com.google.android.gms.maps.CameraUpdate gmsUpdate;

    public CameraUpdateResult(CameraUpdate huaweiUpdate, com.google.android.gms.maps.CameraUpdate gmsUpdate) {
        this.huaweiUpdate = huaweiUpdate;
        this.gmsUpdate = gmsUpdate;
    }
}
