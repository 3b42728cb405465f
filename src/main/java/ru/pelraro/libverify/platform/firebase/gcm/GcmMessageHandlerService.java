/*
 * Receives Firebase Cloud Messaging callbacks and passes each one to the InternalFactory obtained
 * from FirebaseCoreService, after writing an info log line and using this service as the Context.
 */
package ru.pelraro.libverify.platform.firebase.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;

public class GcmMessageHandlerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final String from = remoteMessage.getFrom();
        final Map<String, String> data = remoteMessage.getData();
        FirebaseCoreService.getLog().info("GcmMessageHandlerService", String.format(Locale.US, "message received from %s with data %s", from, data));
        FirebaseCoreService.getInternalFactory().onMessageReceived(this, from, data);
    }

    @Override
    public void onNewToken(final String token) {
        FirebaseCoreService.getLog().info("GcmMessageHandlerService", String.format(Locale.US, "token refresh. onNewToken: %s", token));
        // Only the log line sees the new token; onTokenRefresh gets just this service as Context,
        // not the token string.
        FirebaseCoreService.getInternalFactory().onTokenRefresh(this);
    }

}
