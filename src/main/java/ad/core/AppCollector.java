/*
 * Records the host app's package name and its version name and code as stats.
 */
package ad.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app: package name and version.
 */
public class AppCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        putStat("app", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName removes appver; if the package is not found, both version keys
            // keep earlier values.
            putStat("appver", info.versionName);
            putStat("appbuild", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log(e.getMessage());
        }
    }
}
