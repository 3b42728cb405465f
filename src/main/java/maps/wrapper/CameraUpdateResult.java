package maps.wrapper;

import com.huawei.hms.maps.CameraUpdate;

/**
 * Holds one camera update per platform. A side is null if its factory threw.
 */
public class CameraUpdateResult {
    
    CameraUpdate huaweiUpdate;
    h8.a_2 gmsUpdate;

    public CameraUpdateResult(CameraUpdate huaweiUpdate, h8.a_2 gmsUpdate) {
        this.huaweiUpdate = huaweiUpdate;
        this.gmsUpdate = gmsUpdate;
    }
}
