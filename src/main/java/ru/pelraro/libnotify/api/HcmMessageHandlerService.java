package ru.pelraro.libnotify.api;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.notify.PlatformMessageRegistry;
import logging.Logger2;

/**
 * HMS messaging service of the notify library, enabled by HuaweiPlatformManager.
 * enableMessageService. Messages and new tokens go to the handler in PlatformMessageRegistry.
 */
public class HcmMessageHandlerService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.debug("HcmMessageHandlerService", "message received from %s", remoteMessage.getFrom());
        PlatformMessageRegistry.getHandler().onMessageEvent(this, remoteMessage.getFrom(), remoteMessage.getDataOfMap());
    }

    @Override
    public void onNewToken(String token) {
        Logger2.debug("HcmMessageHandlerService", "token refresh");
        PlatformMessageRegistry.getHandler().onPushToken(this, token);
    }
}
