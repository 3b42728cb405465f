/*
 * Collects static device helpers built on the App singleton and system services. Its main path
 * gives a persistent device identifier: getDeviceId2 reads it from memory, then from preferences,
 * and only when both are empty builds one through createDeviceId and pickDeviceId from the
 * telephony ID, WiFi MAC address and Android ID, each fetched by a getter that returns an empty
 * string instead of null. The remaining helpers vibrate, copy text to the clipboard, format the
 * model name and check Play Services availability.
 */
package com.bellalor.android.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.bellalor.android.App;

import java.util.UUID;

public class DeviceUtils {

    /**
     * Memory cache for getDeviceId2; null until the first call, then holding the same value that
     * is stored under the DEVICE_ID preference.
     */
    private static String cachedDeviceId;

    /**
     * A stored ID is used as is; only a missing or empty one is regenerated and written back, so
     * the value stays the same across launches once saved.
     */
    public static String getDeviceId2() {

        if(cachedDeviceId == null) {
            cachedDeviceId = App.getPrefs().getString("DEVICE_ID");
            if (TextUtils.isEmpty(cachedDeviceId)) {
                cachedDeviceId = createDeviceId(App.getInstance());
                App.getPrefs().putString("DEVICE_ID", cachedDeviceId);
            }
        }

        return cachedDeviceId;
    }

    /**
     * Create a device ID based on phone service ID, wifi MAC address or android ID.
     *
     * Returns the telephony device ID if there is one, else a UUID built from the Android ID
     * and the WiFi MAC address, else whichever of the two is present, else a random UUID.
     *
     * @return The pseudo-unique ID.
     */
    public static String createDeviceId(Context context) {
        final String telephonyId = getImei(context);
        final String macAddress = getWifiMacAddress(context);
        final String androidId = getAndroidId(context);
        String deviceId = pickDeviceId(telephonyId, macAddress, androidId);
        return deviceId;
    }

    /**
     * The getters pass empty strings rather than nulls, and TextUtils.isEmpty treats both alike.
     * For example, an empty telephonyId with androidId and macAddress both set gives a UUID whose
     * high 64 bits come from androidId.hashCode() and low 64 bits from macAddress.hashCode().
     */
    static String pickDeviceId(String telephonyId, String macAddress, String androidId) {
        String deviceId;
        if(TextUtils.isEmpty(telephonyId)) {
            if(!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(androidId)) {
                // Each int hash is sign-extended to a long; since String hashes are deterministic,
                // the same two inputs always give the same UUID string.
                UUID deviceUuid = new UUID(androidId.hashCode(), macAddress.hashCode());
                deviceId = deviceUuid.toString();
            }
            else if(!TextUtils.isEmpty(androidId)) {
                deviceId = androidId;
            }
            else if(!TextUtils.isEmpty(macAddress)) {
                deviceId = macAddress;
            }
            else {
                // All three inputs are empty here, so this assigns the empty telephonyId and
                // leaves the random fallback below to supply the ID.
                deviceId = telephonyId;
            }
        }
        else {
            deviceId = telephonyId;
        }
        // Fail safe if for any reason no appropriate id for device was created.
        if(TextUtils.isEmpty(deviceId)) {
            // A fresh random value on every call; getDeviceId2 keeps it stable by saving it to
            // preferences.
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;

    }

    static String getImei(Context context)
    {
        String telephonyId = null;
        if(hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            // getDeviceId() returns an unique device ID. For example, the IMEI
            // for GSM and the MEID or ESN for CDMA phones.
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                telephonyId = telephonyManager.getDeviceId();
            } catch (Exception ignored) {
            }
        }
        // Yields an empty string when the permission is missing, the service call throws, or it
        // returns null, so callers need no null check.
        return telephonyId != null ? telephonyId: "";
    }

    static String getWifiMacAddress(Context context)
    {
        String wifiMacAddress = null;
        if(hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            // Requires permission: ACCESS_WIFI_STATE
            // If the WIFI is on, this will return the WIFI LAN MAC Address.
            final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(wifiManager != null) {
                final WifiInfo wifiManagerInfo = wifiManager.getConnectionInfo();
                if (wifiManagerInfo != null) {
                    wifiMacAddress = wifiManagerInfo.getMacAddress();
                }
            }
        }
        // Without the permission, a WifiManager, or connection info, the result is an empty
        // string.
        return wifiMacAddress != null? wifiMacAddress : "";
    }

    /**
     * Return pseudo unique ID
     * @return ID
     */
    static String getAndroidId(Context context) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID, or one equal ignoring case to the single hard-coded value, is reported as an
        // empty string so pickDeviceId treats it as absent.
        return id != null && !id.equalsIgnoreCase("9774d56d682e549c") ? id : "";
    }

    public static boolean hasPermission(final Context context, final String permission) {
        // Counts the permission as held if either the calling process or this app has been granted
        // it.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void vibrate2() {
        // Both branches vibrate for 150 ms; API 26 and up goes through a one-shot VibrationEffect
        // at default amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            ((Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
        }
    }

    public static void copyToClipboard(CharSequence charSequence) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // Any exception here, including one from a null service, is logged and not rethrown.
            ClipData clipData = ClipData.newPlainText("label", charSequence);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-sensitive prefix test avoids repeating the maker: manufacturer "abc" with model
        // "abc 5" returns capitalize("abc 5"), while model "X5" returns capitalize("abc") + " X5".
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer) + " " + model;
        }
    }

    public static boolean checkPlayServices(Activity activity) {
        // Request code handed to getErrorDialog for the dialog's resolution flow.
        int PLAY_SERVICES_RESOLUTION_REQUEST = 1972;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS returns false; the dialog appears only for a
        // user-resolvable error, otherwise the method returns false with no UI.
        if (result != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }

            return false;
        }

        return true;
    }
}
