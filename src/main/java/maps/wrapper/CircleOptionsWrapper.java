/*
 * Keeps a GMS and an HMS circle builder side by side, and feeds every setter value to both.
 * MapWrapper.addCircle later reads the builder for whichever map it holds.
 */
package maps.wrapper;

import com.google.android.gms.maps.model.CircleOptions;

public class CircleOptionsWrapper {

    com.huawei.hms.maps.model.CircleOptions huaweiOptions;
    CircleOptions gmsOptions;

    public CircleOptionsWrapper() {
        this.huaweiOptions = new com.huawei.hms.maps.model.CircleOptions();
        this.gmsOptions = new CircleOptions();
    }

    /**
     * Setters return this so calls can be chained. A null latLng throws a NullPointerException
     * before either builder is changed.
     */
    public CircleOptionsWrapper setCenter(LatLng latLng) {
        this.gmsOptions.center(latLng.gmsLatLng);
        this.huaweiOptions.center(latLng.huaweiLatLng);
        return this;
    }

    public CircleOptionsWrapper setFillColor(int color) {
        this.gmsOptions.fillColor(color);
        this.huaweiOptions.fillColor(color);
        return this;
    }

    /**
     * Radius goes unchanged to both SDKs, so it uses whatever unit they define for circle radius.
     */
    public CircleOptionsWrapper setRadius(double radius) {
        if (this.gmsOptions != null)
            this.gmsOptions.radius(radius);
        if (this.huaweiOptions != null)
            this.huaweiOptions.radius(radius);
        return this;
    }
}
