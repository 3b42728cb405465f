/*
 * Starting state of a push message's logic, which only chooses where the message goes next. A
 * completed RestoreHelper ends the message; otherwise the presence of the
 * notify_restrict_background_optimization preference key sends it to PRE_SHOW, and its absence to
 * WAITING_FOR_CONTENT.
 */
package notify.push;

import android.os.Message;

import app.event.AppEventType;
import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import app.session2.EventRouter;

import notifications.NotificationManager;

import restore.RestoreHelper;

import notify.internal.PushService;

import javax.inject.Provider;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class InitialState extends NotifyLogicState {

    public final RestoreHelper restoreHelper;

    public InitialState(NotifyLogicData data,
                        Provider<MessageRouter> routerProvider,
                        Provider<NotifyPreferences> configProvider,
                        Provider<EventRouter> eventsProvider,
                        Provider<NotificationManager> notifierProvider,
                        Provider<PushService> pushServiceProvider) {
        super(NotifyLogicStateEnum.INITIAL, data, routerProvider, configProvider,
                pushServiceProvider);
        this.restoreHelper = new RestoreHelper(data, configProvider, eventsProvider, notifierProvider, this);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum prevState) throws NotifyGcmMessage.IllegalContentException {
        // Completion is checked first, so a finished message never moves on to PRE_SHOW or
        // WAITING_FOR_CONTENT.
        if (restoreHelper.isCompleted()) return NotifyLogicStateEnum.COMPLETED;

        // Only the key's presence matters; its value is not read.
        if (configProvider.get().containsKey("notify_restrict_background_optimization")) {
            return NotifyLogicStateEnum.PRE_SHOW;
        }

        return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType type, Message msg) throws NotifyGcmMessage.IllegalContentException {
        // No event is acted on in this state; every event yields null.
        return null;
    }
}
