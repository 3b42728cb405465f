package ru.pelraro.libnotify.logic.storage.push;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Stored state-machine data of a push message.
 */
public class NotifyPushLogicData extends NotifyLogicData {

    /**
     * Set when waiting for content timed out: the notification is shown without its content.
     */
    public boolean ignoreContentDownload = false;

    /**
     * Set once the notification has been shown; later shows of the same message are silent.
     */
    public boolean notifiedOnce = false;

    private NotifyPushLogicData() {
    }

    public NotifyPushLogicData(NotifyGcmMessage message) {
        super(message);
    }
}
