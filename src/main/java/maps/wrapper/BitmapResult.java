package maps.wrapper;

import com.huawei.hms.maps.model.BitmapDescriptor;

/**
 * Holds one descriptor per platform. A side is null when its factory threw.
 */
public class BitmapResult {

    BitmapDescriptor huaweiDescriptor;
    j8.a_2 gmsDescriptor;

    BitmapResult(BitmapDescriptor huaweiDescriptor, j8.a_2 gmsDescriptor) {
        this.huaweiDescriptor = huaweiDescriptor;
        this.gmsDescriptor = gmsDescriptor;
    }
}
