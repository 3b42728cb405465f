package maps.wrapper;

/**
 * Marker options for both platforms at once; the map that is present uses its own copy.
 */
public class MarkerOptionsWrapper {

    com.google.android.gms.maps.model.MarkerOptions gmsOptions;
    com.huawei.hms.maps.model.MarkerOptions huaweiOptions;

    public MarkerOptionsWrapper() {
        this.gmsOptions = new com.google.android.gms.maps.model.MarkerOptions();
        this.huaweiOptions = new com.huawei.hms.maps.model.MarkerOptions();
    }

    public MarkerOptionsWrapper setPosition(LatLng latLng) {
        gmsOptions.position(latLng.gmsLatLng);
        huaweiOptions.position(latLng.huaweiLatLng);
        return this;
    }

    /**
     * Each platform takes the descriptor made for it; a side whose descriptor is null keeps the
     * default icon.
     */
    public MarkerOptionsWrapper setIcon(BitmapResult icon) {
        if (icon.gmsDescriptor != null) {
            gmsOptions.icon(icon.gmsDescriptor);
        }
        if (icon.huaweiDescriptor != null) {
            huaweiOptions.icon(icon.huaweiDescriptor);
        }
        return this;
    }

    public MarkerOptionsWrapper setAlpha(float alpha) {
        gmsOptions.alpha(alpha);
        huaweiOptions.alpha(alpha);
        return this;
    }
}
