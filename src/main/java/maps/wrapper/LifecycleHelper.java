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

    /**
     * The map area on screen, from the GMS projection; null for the HMS side, whose stand-in has no
     * renderer to report one.
     */
    public mapsupport.VisibleArea getVisibleRegion() {
        if (gmsProjection == null) {
            return null;
        }
        com.google.android.gms.maps.model.LatLngBounds bounds = gmsProjection.getVisibleRegion().latLngBounds;
        LatLng northEast = new LatLng(bounds.northeast.latitude, bounds.northeast.longitude);
        LatLng southWest = new LatLng(bounds.southwest.latitude, bounds.southwest.longitude);
        return new mapsupport.VisibleArea(northEast, southWest, new LatLngBoundsWrapper(southWest, northEast));
    }
}
