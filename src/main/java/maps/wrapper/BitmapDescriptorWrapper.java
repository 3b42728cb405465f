package maps.wrapper;

import android.graphics.Bitmap;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;

public class BitmapDescriptorWrapper {

    /**
     * Each platform is tried on its own, so a failure on one side leaves only that side null. Both
     * failures are swallowed silently.
     */
    public static BitmapResult fromBitmap(Bitmap bitmap) {
        j8.a_2 gmsDescriptor = null;
        BitmapDescriptor huaweiDescriptor = null;
        try {
            gmsDescriptor = j8.b_2.a(bitmap);
        } catch (Exception e) {
        }
        try {
            huaweiDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return new BitmapResult(huaweiDescriptor, gmsDescriptor);
    }

    /**
     * Same contract as fromBitmap, except that a GMS failure prints its stack trace.
     */
    public static BitmapResult fromResource(int res) {
        j8.a_2 gmsDescriptor = null;
        try {
            gmsDescriptor = j8.b_2.b(res);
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
