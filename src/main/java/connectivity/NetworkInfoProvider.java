/*
 * Maps the result of the deprecated getActiveNetworkInfo onto a NetworkType through ordered checks
 * that each return early, so every later check can assume the earlier ones failed.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import ru.pelraro.libnotify.utils.network.NetworkType;

/**
 * Reads the active network from ConnectivityManager: none, still connecting, Wi-Fi, or mobile
 * (roaming or not).
 */
public final class NetworkInfoProvider {

    private NetworkInfoProvider() {
    }

    @SuppressWarnings("deprecation")
    public static NetworkInfo get(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as having no active network, so the method returns
        // NONE rather than throwing.
        android.net.NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        if (active == null || !active.isConnectedOrConnecting()) {
            return new NetworkInfo(NetworkType.NONE);
        }
        if (!active.isConnected()) {
            return new NetworkInfo(NetworkType.CONNECTING);
        }
        if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            return new NetworkInfo(NetworkType.WIFI);
        }
        // Any connected type other than Wi-Fi, such as ethernet, also reaches this line and is
        // reported as mobile.
        return new NetworkInfo(active.isRoaming() ? NetworkType.ROAMING : NetworkType.CELLULAR);
    }
}
