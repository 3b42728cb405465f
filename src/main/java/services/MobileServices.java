package services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells which mobile services the device has: Google Play services (GMS) or Huawei Mobile
 * Services (HMS Core, package com.huawei.hwid).
 */
public final class MobileServices {

    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private MobileServices() {
    }

    public static boolean isGmsAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * True when the user can fix the missing services (install, update or enable them).
     */
    public static boolean isGmsResolvable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        return availability.isUserResolvableError(availability.isGooglePlayServicesAvailable(context));
    }

    public static boolean isHmsAvailable(Context context) {
        ApplicationInfo info = getHmsCore(context);
        return info != null && info.enabled;
    }

    /**
     * True when HMS Core is installed but disabled, so the user can turn it on.
     */
    public static boolean isHmsResolvable(Context context) {
        ApplicationInfo info = getHmsCore(context);
        return info != null && !info.enabled;
    }

    private static ApplicationInfo getHmsCore(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(HMS_CORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
