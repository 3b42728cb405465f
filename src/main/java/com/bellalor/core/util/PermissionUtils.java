/*
 * Permission helpers for an Activity. showPermissionSnackbar checks the given permissions and, if
 * any of them is denied with no rationale to show, displays a Snackbar whose action opens this
 * app's system settings page. The other methods answer single yes-or-no questions about rationale,
 * call log and phone state access, and overlay drawing.
 */
package com.bellalor.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.resources3.StringRes;

public class PermissionUtils {

    public static Snackbar showPermissionSnackbar(final Activity activity, final int messageId,
                                                  String[] permissions, boolean persistent) {

        boolean anyDenied = false;

        for (String permission : permissions) {
            boolean hasPermission = DeviceUtils2.hasPermission(activity, permission);
            boolean shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

            // A permission that is not held and has no rationale to show is treated as denied for
            // good. The first such permission ends the loop.
            if (!hasPermission && !shouldShowRational) {
                anyDenied = true;
                break;
            }
        }

        if (anyDenied) {
            return buildSnackbar(activity, messageId, persistent);
        }
        // Returns null when nothing needs the settings prompt, including when the array is empty.
        // Otherwise it returns the Snackbar that is already on screen, which the caller can
        // dismiss.
        return null;
    }

    private static Snackbar buildSnackbar(final Activity activity, final int messageId, final boolean persistent) {
        // The Snackbar is anchored to the last child of the content view. Persistent bars stay
        // until dismissed, and others use the long duration.
        Snackbar snackbar = Snackbar.make(ViewUtils.getContentLastChild(activity), messageId, persistent ? BaseTransientBottomBar.LENGTH_INDEFINITE : BaseTransientBottomBar.LENGTH_LONG)
                .setAction(StringRes.openSettings, (view) -> openAppSettings(activity, view));
        snackbar.show();
        return snackbar;
    }

    private static void openAppSettings(final Activity activity, View view) {
        Logger2.info("PermissionUtils", "Invoking App Info screen");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's details page in system settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Returns true as soon as any permission needs a rationale, and false for an empty array.
     */
    public static boolean shouldShowRationale(Activity activity, final String[] permissions) {
        for (String permission : permissions) {
            boolean shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (shouldShowRational) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCallLogPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadPhoneState(Activity activity) {
        // Both the call log and the phone state permission must be granted for this to return
        // true.
        return hasCallLogPermission(activity) && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canDrawOverlays(Activity activity) {
        // Before Marshmallow, overlay drawing is granted at install time, so true is returned
        // without checking.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(activity) : true;
    }


}
