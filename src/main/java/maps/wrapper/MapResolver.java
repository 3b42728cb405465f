package maps.wrapper;

import android.content.Context;

import com.bellalor.core.util.DeviceUtils2;
import com.google.android.gms.maps.GoogleMapOptions;
import com.huawei.hms.maps.HuaweiMapOptions;

/**
 * Picks the map engine for a maps configuration: "gms", "hms", or "auto" (GMS when the device
 * has it, else HMS). A device with neither gets the plain map StandInMapView.
 */
public final class MapResolver {

    private MapResolver() {
    }

    /**
     * Options for the chosen engine only; the other side of the wrapper is null, and both are null
     * for the plain map.
     */
    public static MapOptionsWrapper resolve(Context context, MapsConfig config) throws MapResolverException {
        String provider = config == null ? "auto" : config.provider;
        boolean gms = DeviceUtils2.isGmsAvailable();
        boolean hms = DeviceUtils2.isHmsAvailable();
        if (("gms".equals(provider) || "auto".equals(provider)) && gms) {
            return new MapOptionsWrapper(new GoogleMapOptions(), null);
        }
        if (("hms".equals(provider) || "auto".equals(provider)) && hms) {
            return new MapOptionsWrapper(null, new HuaweiMapOptions());
        }
        if (!gms && !hms) {
            return new MapOptionsWrapper(null, null);
        }
        throw new MapResolverException("No map engine for \"" + provider + "\": GMS=" + gms + " HMS=" + hms);
    }
}
