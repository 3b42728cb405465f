/*
 * Records the active network's type name and whether it is connected, as "1" or "0".
 */
package ad.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current connection: its type and whether it is up.
 */
public class ConnectionCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Logger2.log(e.getMessage());
        }
        // No connectivity service, a denied permission or no active network clears all of this
        // collector's stats rather than keeping old ones.
        if (info == null) {
            reportUnavailable();
            return;
        }
        putStat("connection", info.getTypeName());
        putStat("connected", info.isConnected() ? "1" : "0");
    }
}
