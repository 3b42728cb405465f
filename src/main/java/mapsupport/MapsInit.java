package mapsupport;

import android.content.Context;

import com.bellalor.core.util.DeviceUtils2;
import com.google.android.gms.maps.MapsInitializer;

/**
 * Prepares the map engine of the device before the first map view is used.
 */
public final class MapsInit {

    private MapsInit() {
    }

    public static void initialize(Context context) {
        if (DeviceUtils2.isGmsAvailable()) {
            MapsInitializer.initialize(context);
        }
    }
}
