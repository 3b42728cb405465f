/*
 * Banner variant of the message logic data that adds no fields; it only requires a message at
 * construction.
 */
package ru.pelraro.libnotify.logic.storage.banner;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class NotifyBannerLogicData extends NotifyLogicData {
    /**
     * Kept private, so outside code must pass a message.
     */
    private NotifyBannerLogicData() {
    }

    public NotifyBannerLogicData(NotifyGcmMessage message) {
        super(message);
    }

    @Override
    public String getMessageId() {
        return message.getMessageId();
    }
}
