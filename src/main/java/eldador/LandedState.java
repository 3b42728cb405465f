/*
 * Landed state of an in-app message: when asked for its next state with the app in the foreground,
 * it opens NewImageAndTextActivity for the landing named by the message's inapp_landing field,
 * passing the message id, landing id and message JSON, and reports the opening to the analytics
 * router. Events are first handled by CommonLandedState, and its COMPLETED result sends the
 * machine back to waiting rather than finishing.
 */
package eldador;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import ru.pelraro.notify.core.requests.DeviceIdentity2;
import app.event.AppEventType;
import app.event.MessageRouter;
import app.notify.landing.CommonLandedState;
import logging.Logger2;
import app.notify.NotifyPreferences;
import notify.internal.PushService;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.ui.activities.NewImageAndTextActivity;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;

import java.util.Map;

public class LandedState extends CommonLandedState {

    public final javax.inject.Provider<EventRouter> analyticsProvider;
    /**
     * Read on each call so the foreground flag reflects the current session.
     */
    public final javax.inject.Provider<AppSessionProvider> settingsProvider;
    public final Context context;

    public LandedState(
            NotifyLogicData data,
            Context context,
            javax.inject.Provider<MessageRouter> managerProvider,
            javax.inject.Provider<AppSessionProvider> settingsProvider,
            javax.inject.Provider<EventRouter> analyticsProvider,
            ru.pelraro.notify.core.requests.RequestExecutor requestExecutor,
            DeviceIdentity2 deviceIdentity,
            javax.inject.Provider<NotifyPreferences> preferencesProvider,
            javax.inject.Provider<PushService> providerService
    ) {
        super(NotifyLogicStateEnum.LANDED, data, managerProvider, analyticsProvider, requestExecutor, deviceIdentity, context, preferencesProvider, providerService);

        this.context = context;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * getInApp may throw IllegalContentException, which is passed on to the caller.
     */
    @Override
    public Map<String, NotifyGcmMessage.Notification.Landing> getLandings() throws NotifyGcmMessage.IllegalContentException {
        return logicData.message.getInApp().getLandingMap();
    }

    @Override
    public void prepareLanding() {}

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum nextState) throws NotifyGcmMessage.IllegalContentException {
        // In the background nothing opens, and the state returns to waiting instead of COMPLETED.
        if (!settingsProvider.get().getSession().foreground) {
            return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
        }

        // A landing id with no entry in the landing map ends the message as COMPLETED without
        // opening anything.
        String capturedLandingId = NotifyGcmMessage.requireString(logicData.message.getInApp().inapp_landing, "InAppLanding");
        NotifyGcmMessage.Notification.Landing landing = logicData.message.getInApp().getLandingMap().get(capturedLandingId);
        if(landing == null) {
            return NotifyLogicStateEnum.COMPLETED;
        }

        try {
            Intent intent = new Intent(context, NewImageAndTextActivity.class);

            // NEW_TASK is required to start an activity from a non-Activity Context; CLEAR_TOP
            // brings back an existing instance of the activity by clearing the activities above
            // it.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            intent.putExtra("notification_id", logicData.getMessageId());
            intent.putExtra("activity_id", capturedLandingId);
            intent.putExtra("message_json", ru.pelraro.notify.core.utils.json.JsonParser.toJson(logicData.message));

            context.startActivity(intent);

            // Логируем аналитику старта события
            analyticsProvider.get().dispatch("NotifyMessageLandingOpened", landing.getType(), getDebugProps(), logicData.message.getMetadataJson(), getPriority());
        } catch (Throwable e) {
            // A failure while building or starting the intent, or in the opened-event dispatch, is
            // logged, reported as ActivityError and ends the message as COMPLETED.
            Logger2.error("NotifyEldaDorLanded", "Failed to start activity", e);
            analyticsProvider.get().dispatch("NotifyMessageErrorType", "ActivityError", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
            return NotifyLogicStateEnum.COMPLETED;
        }
        return NotifyLogicStateEnum.LANDED;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType event, Message msg)
            throws NotifyGcmMessage.IllegalContentException {
        // A null from the base means no transition, so the state stays LANDED; any result other
        // than COMPLETED passes through unchanged.
        NotifyLogicStateEnum nextState = super.handleMessage(event, msg);
        if (nextState == NotifyLogicStateEnum.COMPLETED) {
            return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
        } else if (nextState != null) {
            return nextState;
        }
        return NotifyLogicStateEnum.LANDED;
    }
}
