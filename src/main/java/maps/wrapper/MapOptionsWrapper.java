/*
 * Fluent builder that applies initial map settings to a GMS options object, an HMS options object,
 * or both. Either may be null; each setter writes only to the ones present and returns this, so
 * calls chain in any order, and the caller later reads the options for the SDK it uses. The
 * setters keep no state of their own, so the options objects passed in are changed directly.
 */
package maps.wrapper;

import com.google.android.gms.maps.GoogleMapOptions;
import com.huawei.hms.maps.HuaweiMapOptions;

public class MapOptionsWrapper {

    GoogleMapOptions gmsOptions;
    HuaweiMapOptions huaweiOptions;

    /**
     * Either argument may be null when only one SDK is in use; passing both nulls makes every
     * setter do nothing.
     */
    public MapOptionsWrapper(GoogleMapOptions gmsOptions, HuaweiMapOptions huaweiMapOptions) {
        this.gmsOptions = gmsOptions;
        this.huaweiOptions = huaweiMapOptions;
    }

    public MapOptionsWrapper setCompassEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.compassEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.compassEnabled(value);
        return this;
    }

    public MapOptionsWrapper setMapToolbarEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.mapToolbarEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.mapToolbarEnabled(value);
        return this;
    }

    /**
     * The int goes unchanged to both SDKs; unlike MapWrapper.setMapType, no value is remapped for
     * HMS here.
     */
    public MapOptionsWrapper setMapType(int value) {
        if (gmsOptions != null)
            gmsOptions.mapType(value);
        if (huaweiOptions != null)
            huaweiOptions.mapType(value);
        return this;
    }

    public MapOptionsWrapper setRotateGesturesEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.rotateGesturesEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.rotateGesturesEnabled(value);
        return this;
    }

    public MapOptionsWrapper setScrollGesturesEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.scrollGesturesEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.scrollGesturesEnabled(value);
        return this;
    }

    public MapOptionsWrapper setTiltGesturesEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.tiltGesturesEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.tiltGesturesEnabled(value);
        return this;
    }

    public MapOptionsWrapper setZoomControlsEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.zoomControlsEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.zoomControlsEnabled(value);
        return this;
    }

    public MapOptionsWrapper setZoomGesturesEnabled(boolean value) {
        if (gmsOptions != null)
            gmsOptions.zoomGesturesEnabled(value);
        if (huaweiOptions != null)
            huaweiOptions.zoomGesturesEnabled(value);
        return this;
    }

    /**
     * Lite mode is set at options time, so it must be applied before the map is created from these
     * options.
     */
    public MapOptionsWrapper setLiteMode(boolean value) {
        if (gmsOptions != null)
            gmsOptions.liteMode(value);
        if (huaweiOptions != null)
            huaweiOptions.liteMode(value);
        return this;
    }


}
