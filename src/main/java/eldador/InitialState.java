/*
 * First state of the notify logic machine: it does no work of its own, and whether asked for its
 * next state or handed any app event, it always names WAITING_FOR_CONTENT_AND_EVENT as the state
 * to move to. The constructor only passes its data and providers to the base state with the
 * INITIAL tag.
 */
package eldador;

import android.os.Message;

import app.event.AppEventType;
import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import notify.internal.PushService;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Начальное состояние: сразу переходит к ожиданию контента и события.
 */
public class InitialState extends ru.pelraro.libnotify.logic.state.NotifyLogicState {

    public InitialState(NotifyLogicData data, javax.inject.Provider<MessageRouter> managerProvider, javax.inject.Provider<NotifyPreferences> preferencesProvider, javax.inject.Provider<PushService> providerService) {
        super(NotifyLogicStateEnum.INITIAL, data, managerProvider, preferencesProvider, providerService);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum previousState) throws NotifyGcmMessage.IllegalContentException {
        // previousState is not read; the result is fixed.
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType event, Message msg) {
        // Игнорируем все сообщения
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
    }
}
