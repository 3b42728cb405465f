/*
 * Broadcast receiver that ignores null arguments and other actions, and passes Huawei
 * SMS-retrieved intents unchanged to the handler held by HuaweiCoreService, using the application
 * context.
 */
package ru.pelraro.libverify.platform.huawei.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public class SmsRetrieverReceiver  extends BroadcastReceiver {

    /**
     * HuaweiCoreService uses this as the starting status code when it parses the retrieved bundle.
     */
    public static final int statusCodeOk = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !"com.huawei.hms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            return;
        }
        HuaweiCoreService.getLog().info("HuaweiSmsRetrieverReceiver", "sms retrieved action received");
        HuaweiCoreService.getSmsRetrieverService().onSmsRetrieved(context.getApplicationContext(), intent);
    }
}
