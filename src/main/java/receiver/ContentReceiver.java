package receiver;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;

/**
 * Receives the content of a notify message asked for with NOTIFY_MANAGER_REQUEST_DATA (a landing
 * screen waiting for what to show).
 */
public interface ContentReceiver {
    void onMessageReceived(NotifyGcmMessage message);
}
