/*
 * Records, as one comma-separated stat, the short names of the listed location, network-state and
 * phone-state permissions the app holds.
 */
package ad.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which of the permissions that matter to ads the app holds.
 */
public class PermissionCollector extends StatsCollector {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public synchronized void collect(Context context) {
        StringBuilder granted = new StringBuilder();
        for (String permission : PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                // A comma goes before every name but the first.
                if (granted.length() > 0) {
                    granted.append(',');
                }
                // The part after the last dot is kept: with both location permissions granted the
                // stat reads ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION.
                granted.append(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        // With none granted the stat is an empty string, not removed.
        putStat("permissions", granted.toString());
    }
}
