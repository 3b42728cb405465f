/*
 * Holds the HMS and the GMS bitmap descriptor for one image; either field may be null when its
 * factory call threw in BitmapDescriptorWrapper.
 */
package maps.wrapper;

import com.huawei.hms.maps.model.BitmapDescriptor;

public class BitmapResult {

    BitmapDescriptor huaweiDescriptor;
    com.google.android.gms.maps.model.BitmapDescriptor gmsDescriptor;

    BitmapResult(BitmapDescriptor huaweiDescriptor, com.google.android.gms.maps.model.BitmapDescriptor gmsDescriptor) {
        this.huaweiDescriptor = huaweiDescriptor;
        this.gmsDescriptor = gmsDescriptor;
    }
}
