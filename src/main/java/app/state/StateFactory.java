package app.state;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Builds the state object of one message for the state it enters (NotifyBaseLogic.switchState).
 */
public interface StateFactory {
    NotifyLogicState create(NotifyLogicStateEnum state, NotifyLogicData data) throws NotifyGcmMessage.IllegalContentException;
}
