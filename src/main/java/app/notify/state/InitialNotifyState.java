/*
 * First state of the notification logic. It registers itself as INITIAL through the base
 * constructor. For any proposed next state and any event it answers WAITING_FOR_CONTENT_AND_EVENT,
 * so the machine leaves it on the first transition or message.
 */
package app.notify.state;

import android.os.Message;

import app.event.AppEventType;
import app.event.MessageRouter;

import javax.inject.Provider;

import app.notify.NotifyPreferences;

import notify.internal.PushService;

import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class InitialNotifyState extends NotifyLogicState {

    public InitialNotifyState(NotifyLogicData storage, Provider<MessageRouter> router, Provider<NotifyPreferences> preferences, Provider<PushService> push) {
        super(NotifyLogicStateEnum.INITIAL, storage, router, preferences, push);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum nextState) {
        // The proposed next state is ignored.
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType eventType, Message message) {
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
    }

}
