/*
 * Huawei push counterpart of the Firebase service: it clears notifications when created and passes
 * new tokens and incoming message data to PushManager, tagged with the HUAWEI source.
 */
package com.bellalor.core.service;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHmsMessageService extends HmsMessageService {

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().clearNotifications();
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        PushManager.getInstance().onNewToken(getApplicationContext(), token, PushManager.MobileServicesSource.HUAWEI);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // getDataOfMap supplies the payload as a map, the same shape the Firebase service passes.
        PushManager.getInstance().onMessageReceived(getApplicationContext(), message.getFrom(), message.getDataOfMap(), PushManager.MobileServicesSource.HUAWEI);
    }
}
