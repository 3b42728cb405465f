/*
 * Picks the phone-related permission name to request from the app's target SDK and the device's
 * SDK level.
 */
package support;

import android.content.Context;
import android.os.Build;

public class PhoneStatePermission {
    public static String getPhoneStatePermission(Context context) {
        String readPhoneStatePermission;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

        // Only a target of 30 or higher on a device above Q (29) yields READ_PHONE_NUMBERS; for
        // example target 31 on API 30 gives READ_PHONE_NUMBERS, while target 29 on API 33 gives
        // READ_PHONE_STATE.
        if (targetSdkVersion < 30) {
            readPhoneStatePermission = "android.permission.READ_PHONE_STATE";
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                readPhoneStatePermission = "android.permission.READ_PHONE_STATE";
            else
                readPhoneStatePermission = "android.permission.READ_PHONE_NUMBERS";
        }
        return readPhoneStatePermission;
    }
}
