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

    /**
     * The position of whichever marker is present, as a wrapper LatLng; null when neither is.
     */
    public LatLng getPosition() {
        if (gmsMarker != null) {
            return new LatLng(gmsMarker.getPosition().latitude, gmsMarker.getPosition().longitude);
        }
        if (huaweiMarker != null) {
            return new LatLng(huaweiMarker.getPosition().latitude, huaweiMarker.getPosition().longitude);
        }
        return null;
    }

    public void setAlpha(float alpha) {
        if (gmsMarker != null) gmsMarker.setAlpha(alpha);
        if (huaweiMarker != null) huaweiMarker.setAlpha(alpha);
    }

    public float getAlpha() {
        if (gmsMarker != null) return gmsMarker.getAlpha();
        if (huaweiMarker != null) return huaweiMarker.getAlpha();
        return 0f;
    }

    /**
     * Each platform takes the descriptor made for it; a side whose descriptor is null keeps its icon.
     */
    public void setIcon(BitmapResult icon) {
        if (gmsMarker != null && icon.gmsDescriptor != null) gmsMarker.setIcon(icon.gmsDescriptor);
        if (huaweiMarker != null && icon.huaweiDescriptor != null) huaweiMarker.setIcon(icon.huaweiDescriptor);
    }
}
