/*
 * Picks the cached fix with the latest timestamp among the enabled providers, without requesting
 * new updates. Returns null when permission is missing, the service is absent, no provider has a
 * fix, or the system throws SecurityException.
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/** The last known location for the notify API, or none while location permission is missing. */
public class LocationSource {
    private final Context context;

    public LocationSource(Context context) {
        this.context = context;
    }

    /** The newest last-known fix over all providers, or null. */
    public Location getLastLocation() {
        // Either permission is enough; the method stops here only when both are denied.
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Fixes are compared only by getTime, so a newer coarse fix beats an older fine
                // one; on equal times the provider listed first is kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
