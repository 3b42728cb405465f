/*
 * Creates an app-specific SMS token whose arrival in an incoming SMS fires a broadcast to
 * SMSBroadcastReceiver. It returns the token, or null.
 */
package sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

import com.bellalor.android.auth.receiver.SMSBroadcastReceiver;
import com.bellalor.core.util.Logger2;

public class SmsTokenHelper {

    public static String requestSmsToken(Context context) {
        // createAppSpecificSmsToken needs API 26, so older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent mIntent = new Intent(context, SMSBroadcastReceiver.class);
                // Above API 30 a mutability flag is required. FLAG_UPDATE_CURRENT refreshes any
                // existing pending intent that has the same request code.
                PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 1936, mIntent,
                        Build.VERSION.SDK_INT > 30
                                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                : PendingIntent.FLAG_UPDATE_CURRENT);
                return SmsManager.getDefault().createAppSpecificSmsToken(mPendingIntent);
            }catch (Exception e){
                // Any failure is logged and falls through to null.
                Logger2.logException(e);
            }
        }
        return null;
    }
}
