package app.superapp.api;

import android.content.Context;
import android.location.Location;

import io.reactivex.rxjava3.core.Observable;

/**
 * The device location as the kit sees it.
 */
public interface LocationBridge {

    boolean isLocationEnabled(Context context);

    /** The next fix the device reports. */
    Observable<Location> getCurrentLocation(Context context);

    /** The last known fix, or the next one when it comes within timeoutMs. */
    Observable<Location> getLocationWithTimeout(Context context, long timeoutMs);
}
