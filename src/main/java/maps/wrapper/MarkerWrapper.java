package maps.wrapper;

/**
 * Wraps a marker from one platform only; the other field stays null.
 */
public class MarkerWrapper {

    com.google.android.gms.maps.model.Marker gmsMarker;
    com.huawei.hms.maps.model.Marker huaweiMarker;

    MarkerWrapper(com.google.android.gms.maps.model.Marker gmsMarker, com.huawei.hms.maps.model.Marker huaweiMarker) {
        this.gmsMarker = gmsMarker;
        this.huaweiMarker = huaweiMarker;
    }
}
