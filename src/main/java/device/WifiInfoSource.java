package device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ru.pelraro.notify.core.utils.BundleUtils;

/**
 * The Wi-Fi network the device is connected to, as the notify instance request reports it.
 */
public final class WifiInfoSource {
    private final Context context;

    public WifiInfoSource(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The name (SSID) of the connected Wi-Fi network; null without ACCESS_WIFI_STATE, when not on
     * Wi-Fi or when the system hides the name.
     */
    @SuppressWarnings("deprecation")
    public String getWifiInfo() {
        if (!BundleUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            return null;
        }
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = info.getSSID();
        return ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid) ? null : ssid;
    }
}
