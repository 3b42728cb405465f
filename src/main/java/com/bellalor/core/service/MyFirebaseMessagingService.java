/*
 * Receives Firebase Cloud Messaging callbacks and passes new tokens and incoming message data to
 * PushManager, tagged with the GOOGLE source. On a new token it also fetches the current token and
 * logs an exception if the fetch fails or the two values differ. Creating the service clears
 * notifications and turns on automatic token generation, and send errors are logged as exceptions.
 */
package com.bellalor.core.service;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bellalor.core.util.Logger2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushManager.getInstance().onNewToken(getApplicationContext(), token, PushManager.MobileServicesSource.GOOGLE);
        // The check runs asynchronously after the fetch completes, after PushManager has already
        // received the token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> checkTokenResult(token, task));
    }

    private static void checkTokenResult(final String token, final Task<String> task) {
        if (task.isSuccessful()) {
            // A mismatch is logged twice: as a Crashlytics log line and as a non-fatal exception.
            if (!token.equals(task.getResult())) {
                Logger2.logToCrashlytics(TAG, "onNewToken diff tokens");
                Logger2.logException(new Exception("onNewToken diff tokens"));
            }
        } else {
            // A failed fetch logs the task's own exception.
            Logger2.logException(task.getException());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().clearNotifications();
        // Re-enables Firebase's automatic token generation each time the service is created.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    @Override
    public void onSendError(String messageId, Exception exception) {
        super.onSendError(messageId, exception);
        Logger2.logException(new Exception(TAG + ".onSendError " + exception.getMessage() + " " + messageId));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only the sender and the data map are passed on; the message's other parts are not
        // forwarded.
        PushManager.getInstance().onMessageReceived(getApplicationContext(), message.getFrom(), message.getData(), PushManager.MobileServicesSource.GOOGLE);
    }
}
