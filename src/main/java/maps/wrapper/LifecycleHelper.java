package maps.wrapper;

/**
 * The map's projection from one platform only; the other field stays null.
 */
public class LifecycleHelper {

    com.huawei.hms.maps.Projection huaweiProjection;
    com.google.android.gms.maps.Projection gmsProjection;

    LifecycleHelper(com.huawei.hms.maps.Projection huaweiProjection, com.google.android.gms.maps.Projection gmsProjection) {
        this.huaweiProjection = huaweiProjection;
        this.gmsProjection = gmsProjection;
    }
}
