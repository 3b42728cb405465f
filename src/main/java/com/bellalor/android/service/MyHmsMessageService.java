/*
 * Receives Huawei push callbacks and forwards each one to the shared PushManager, tagged as the
 * HUAWEI provider, so handling messages and tokens does not depend on the provider.
 */
package com.bellalor.android.service;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.bellalor.android.util.ErrorLogger;

public class MyHmsMessageService extends HmsMessageService {

    @Override
    public void onCreate() {
        super.onCreate();
        // PushManager is initialized when the service is created, before any message or token
        // callback reaches it.
        PushManager.getInstance().init();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Only the sender and the data map are passed on; the rest of the message is not used
        // here.
        PushManager.getInstance().handleMessage(getApplicationContext(), message.getFrom(), message.getDataOfMap(), PushManager.PushProvider.HUAWEI);
    }

    @Override
    public void onNewToken(String s, Bundle bundle) {
        super.onNewToken(s, bundle);
        PushManager.getInstance().handleNewToken(getApplicationContext(), s, PushManager.PushProvider.HUAWEI);
    }

    @Override
    public void onTokenError(Exception exception, Bundle bundle) {
        super.onTokenError(exception, bundle);
        // Token failures are only logged; the text joins the exception message and the bundle
        // contents, or an empty string when the bundle is null.
        ErrorLogger.logException(new Exception("MyHmsMessageService.onTokenError "
                + exception.getMessage() + " "
                + (bundle != null ? bundle.toString() : "")));
    }
}
