/*
 * Gathers device facts and small device actions as static helpers, most of them reaching the
 * system through the App singleton rather than a passed Context. The mobile-service checks keep
 * their answer in nullable static fields, so a settled result is computed once per process while
 * an undecided one is retried. getDeviceId builds a persistent identifier by falling back from the
 * stored setting to the secure Android ID, then to getDrmDeviceId, then to a random UUID. Failures
 * are logged through Logger2 and turned into null, false or no action rather than thrown to
 * callers.
 */
package com.bellalor.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.bellalor.core.App;

import services.MobileServices;

import java.util.List;
import java.util.UUID;

public class DeviceUtils2 {

    /**
     * A null clipboard service skips the copy, and any exception is logged, so nothing reaches the
     * caller.
     */
    public static void copyToClipboard(CharSequence text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            if(clipboard != null)
                clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    // null means not yet known: the check is repeated on the next call
    private static Boolean cachedGmsAvailable;
    /**
     * The check has three outcomes. If services are available, true is cached. If they are
     * unavailable but resolvable, the cache is left null, so false is returned now and the check
     * runs again on the next call. If they are unavailable and not resolvable, or an exception
     * occurs, false is cached for the rest of the process. Example: a first call with services
     * missing but resolvable returns false, and a later call after they appear returns true.
     */
    public static boolean isGmsAvailable() {
        if (cachedGmsAvailable == null) {
            try {
                cachedGmsAvailable = MobileServices.isGmsAvailable(App.getInstance());
                if(!cachedGmsAvailable) {
                    cachedGmsAvailable = MobileServices.isGmsResolvable(App.getInstance()) ? null : false;
                }
            } catch (Exception e) {
                cachedGmsAvailable = false;
                Logger2.logException(e);
            }
        }
        // The null test keeps the retry state from unboxing into a NullPointerException.
        return cachedGmsAvailable != null && cachedGmsAvailable;
    }

    private static Boolean cachedHmsAvailable;
    /**
     * Uses the same three-way caching as isGmsAvailable, kept in its own field so each service is
     * decided separately.
     */
    public static boolean isHmsAvailable() {
        if (cachedHmsAvailable == null) {
            try {
                cachedHmsAvailable = MobileServices.isHmsAvailable(App.getInstance());
                if(!cachedHmsAvailable) {
                    cachedHmsAvailable = MobileServices.isHmsResolvable(App.getInstance()) ? null : false;
                }
            } catch (Exception e) {
                cachedHmsAvailable = false;
                Logger2.logException(e);
            }
        }
        return cachedHmsAvailable != null && cachedHmsAvailable;
    }

    /**
     * Once a value is stored under DEVICE_ID it is returned as is. The fallback chain runs only
     * while that setting is empty, and whatever it picks stays fixed afterwards.
     */
    public static String getDeviceId() {
        String deviceId = App.getSettings().getString("DEVICE_ID");
        if (TextHelper.isEmpty2(deviceId)) {
            deviceId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The secure ID is discarded when it is empty or equals this constant, and the DRM
            // identifier is tried instead.
            if(TextHelper.isEmpty2(deviceId) || deviceId.equalsIgnoreCase("9774d56d682e549c")) {
                deviceId = getDrmDeviceId();
            }

            // The same test is repeated on the DRM result, so a random UUID is the last resort and
            // always yields a non-empty value.
            if(TextHelper.isEmpty2(deviceId) || deviceId.equalsIgnoreCase("9774d56d682e549c")) {
                deviceId = UUID.randomUUID().toString();
            }
            // Persisting here keeps later calls from generating a new random ID.
            App.getSettings().putString("DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber() {
        try {
            String phoneNumber = null;
            TelephonyManager tMgr = (TelephonyManager)App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = tMgr != null ? tMgr.getLine1Number() : null;

            if (!TextUtils.isEmpty(phoneNumber)) {
                // Numbers made only of zeros are rejected: "0000" becomes an empty string once
                // every 0 is removed, so it is skipped.
                if (!TextUtils.isEmpty(phoneNumber.replace("0", ""))) {
                    return phoneNumber;
                }
            }
        } catch (Throwable e) {
            Logger2.error("getPhoneNumber", e.getMessage());
        }

        try {
            // The subscription lookup runs only from API 23 up; below that, null is returned once
            // the first source fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SubscriptionManager manager = SubscriptionManager.from(App.getInstance());
                List<SubscriptionInfo> subscriptionInfos = manager.getActiveSubscriptionInfoList();
                // The first active subscription with a non-empty number wins.
                for (int i = 0; i < subscriptionInfos.size(); i++) {
                    SubscriptionInfo info = subscriptionInfos.get(i);
                    if (info != null && !TextUtils.isEmpty(info.getNumber())) {
                        return info.getNumber();
                    }
                }
                // Reached only when no subscription had a number; each one is logged for
                // debugging.
                for (int i = 0; i < subscriptionInfos.size(); i++) {
                    SubscriptionInfo info = subscriptionInfos.get(i);
                    Logger2.debug("SubscriptionInfo", "number " + info.getNumber() + " network name : " + info.getCarrierName() + " country iso " + info.getCountryIso());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds this process by matching its pid against the running processes. Returns null when the
     * context is null, the list is null or no entry matches.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo pr: processes) {
                if (pr.pid == android.os.Process.myPid()) {
                    return pr.processName;
                }
            }
        }
        return null;
    }

    /**
     * Reads the device-unique property from a MediaDrm built with the UUID below and returns it
     * Base64 encoded, or null if creating or reading the MediaDrm fails.
     */
    public static String getDrmDeviceId() {
        MediaDrm md = null;
        try {
            UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
            md = new MediaDrm(WIDEVINE_UUID);
            byte[] deviceUniqueId = md.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            return Base64.encodeToString(deviceUniqueId, Base64.DEFAULT);
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            // The finally block frees the MediaDrm on every path, using close() from API 28 and
            // release() on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (md != null) {
                    md.close();
                }
            } else {
                if (md != null) {
                    md.release();
                }
            }
        }
        return null;
    }


    /**
     * True when either location permission is granted, so coarse alone is enough.
     */
    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        }
    }

    /**
     * True when either location permission is denied, so with only coarse granted, both this
     * method and hasLocationPermission return true.
     */
    public static boolean lacksLocationPermission(Context context) {
        return lacksPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || lacksPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * An error gives false here, as it does in hasPermission, so a failed check reports neither
     * granted nor lacking.
     */
    public static boolean lacksPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        }
    }

    /**
     * Scans the installed package list for the fixed package name; any exception is printed and
     * gives false.
     */
    public static boolean isWebViewInstalled(Context context) {
        try {
            for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
                if ("com.google.android.webview".equals(pi.packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Plays a single 150 ms vibration, using VibrationEffect from API 26 and the older duration
     * call below that. Does nothing when there is no vibrator service.
     */
    public static void vibrate() {
        Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if(v == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(150L);
        }
    }
}
