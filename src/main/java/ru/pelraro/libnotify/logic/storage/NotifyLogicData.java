/*
 * Persistable state-machine record for one message, pairing the message with its current state. It
 * defaults to INITIAL and restores that default in getState if a stored copy left the state null.
 * The timestamp and id are read straight from the message, so the message must be set before they
 * are used.
 */
package ru.pelraro.libnotify.logic.storage;

import common.StoredLogic;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.notify.core.utils.Gsonable;

public class NotifyLogicData implements StoredLogic, Gsonable {
    public NotifyGcmMessage message;

    /**
     * New records start in INITIAL.
     */
    public NotifyLogicStateEnum state = NotifyLogicStateEnum.INITIAL;

    @Override
    public long getTimestamp() {
        // Requires message to be non-null; unboxing or field access on a null message throws.
        return message.timestamp;
    }

    public NotifyLogicData() {
    }

    public NotifyLogicData(NotifyGcmMessage message) {
        this.message = message;
    }

    public NotifyGcmMessage getMessage() {
        return message;
    }

    public NotifyLogicStateEnum getState() {
        // A null state, for example from a stored copy with the field missing, is repaired to
        // INITIAL and kept.
        if (state == null) {
            state = NotifyLogicStateEnum.INITIAL;
        }
        return state;
    }

    public String getMessageId() {
        return message.getMessageId();
    }
}
