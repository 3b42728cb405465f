/*
 * In-app variant of the message logic data, adding the last session id and two handler records.
 * The handler records can be carried over from an older record when the message is replaced.
 */
package ru.pelraro.libnotify.logic.storage.inapp;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Данные конечного автомата in-app сообщения
 */
public class NotifyInAppLogicData extends NotifyLogicData {

    private NotifyInAppLogicData() {
    }

    public NotifyInAppLogicData(NotifyGcmMessage message) {
        super(message);
    }

    public String lastSessionId = null;

    /**
     * Данные обработчика показа нотификации
     */
    public NotifyFireHandlerData notifyFireHandlerData;

    /**
     * Обработчик событий для показа нотификации
     */
    public NotifyEventsHandlerData notifyEventsHandlerData;

    @Override
    public String getMessageId() {
        return message.getMessageId();
    }

    /**
     * Creates the fire-handler data once with the given position; later calls return the existing
     * object and ignore a different position.
     */
    public NotifyFireHandlerData getOrCreateFireHandlerData(int prioritizedPosition) {
        if (notifyFireHandlerData == null) {
            notifyFireHandlerData = new NotifyFireHandlerData(prioritizedPosition);
        }
        return notifyFireHandlerData;
    }

    /**
     * Copies the handler references from oldData, so the old and new records share the same
     * handler objects. With a null oldData both handlers stay null.
     */
    public NotifyInAppLogicData(NotifyGcmMessage message, NotifyInAppLogicData oldData,
                                String lastSessionId) {
        this(message);

        this.lastSessionId = lastSessionId;

        if (oldData != null) {
            this.notifyFireHandlerData = oldData.notifyFireHandlerData;
            this.notifyEventsHandlerData = oldData.notifyEventsHandlerData;
        }
    }
}
