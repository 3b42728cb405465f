package ru.pelraro.libnotify.api;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notify.PlatformMessageRegistry;
import logging.Logger2;

/**
 * Firebase messaging service of the notify library, enabled by FirebasePlatformManager.
 * enableMessageService. Messages and new tokens go to the handler in PlatformMessageRegistry.
 */
public class GcmMessageHandlerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.debug("GcmMessageHandlerService", "message received from %s", remoteMessage.getFrom());
        PlatformMessageRegistry.getHandler().onMessageEvent(this, remoteMessage.getFrom(), remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        Logger2.debug("GcmMessageHandlerService", "token refresh");
        PlatformMessageRegistry.getHandler().onPushToken(this, token);
    }
}
