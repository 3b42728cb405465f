/*
 * A terminal logic state: whatever next state is proposed and whatever message arrives, it answers
 * COMPLETED, so neither path leads anywhere else from here.
 */
package app.notify.landing;

import android.os.Message;

import javax.inject.Provider;

import app.event.AppEventType;
import app.event.MessageRouter;

import app.notify.NotifyPreferences;

import notify.internal.PushService;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class CompletedState extends NotifyLogicState {
    public CompletedState(
            NotifyLogicData logicData,
            Provider<MessageRouter> messageRouter,
            Provider<NotifyPreferences> notifyPreferences,
            Provider<PushService> pushService
    ) {
        super(NotifyLogicStateEnum.COMPLETED, logicData, messageRouter, notifyPreferences, pushService);
    }

    /**
     * The proposed nextState is ignored in every case.
     */
    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum nextState) throws NotifyGcmMessage.IllegalContentException {
        return NotifyLogicStateEnum.COMPLETED;
    }

    /**
     * Every message, of any type, yields COMPLETED without being handled.
     */
    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType msgId, Message msg) throws NotifyGcmMessage.IllegalContentException {
        return NotifyLogicStateEnum.COMPLETED;
    }
}
