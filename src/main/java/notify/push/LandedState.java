/*
 * Handles the step where a push message's landing screen is shown. On resolving, it looks up the
 * landing named by the toast, starts NewImageAndTextActivity with the message serialized as JSON,
 * and reports the opening; a missing landing or a failed start ends the message. Events go to
 * CommonLandedState first. Hiding the landing depends on the notify_keep_activity preference key:
 * with the key the message returns to NOTIFIED, where NotifiedState restores the toast, and
 * without it the message completes.
 */
package notify.push;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.event.AppEventType;
import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import app.notify.landing.CommonLandedState;
import app.session2.EventRouter;

import logging.Logger2;

import notify.internal.PushService;

import javax.inject.Provider;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.ui.activities.NewImageAndTextActivity;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.utils.json.JsonParser;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import java.util.Map;

public class LandedState extends CommonLandedState {

    public final Context context;
    public final Provider<EventRouter> eventsProvider;

    public LandedState(NotifyLogicData data, Provider<MessageRouter> routerProvider,
                       Provider<EventRouter> eventsProvider, RequestExecutor executor, DeviceIdentity2 deviceId, Context context,
                       Provider<NotifyPreferences> configProvider, Provider<PushService> pushServiceProvider) {
        super(NotifyLogicStateEnum.LANDED, data, routerProvider, eventsProvider, executor, deviceId, context, configProvider, pushServiceProvider);
        this.context = context;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public Map<String, NotifyGcmMessage.Notification.Landing> getLandings() throws NotifyGcmMessage.IllegalContentException {
        return logicData.message.getNotification().getLandingMap();
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum prevState) throws NotifyGcmMessage.IllegalContentException {
        // With no previous state the activity is not started and the message goes straight to
        // NOTIFIED.
        if (prevState == null) return NotifyLogicStateEnum.NOTIFIED;
        final String landingId = NotifyGcmMessage.requireString(logicData.message.getNotification().getToast().landing, "Landing");
        NotifyGcmMessage.Notification.Landing landing = getLandings().get(landingId);
        // A landing id that names no entry in the landing map ends the message without starting
        // any activity.
        if (landing == null) return NotifyLogicStateEnum.COMPLETED;

        try {
            final Intent intent = new Intent(context, NewImageAndTextActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
            // Activity; FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_id", logicData.message.getMessageId());
            intent.putExtra("activity_id", landingId);
            // The whole message is passed as JSON, next to its id and the landing id.
            intent.putExtra("message_json", JsonParser.toJson(logicData.message));
            context.startActivity(intent);

            eventsProvider.get().dispatch("NotifyMessageLandingOpened", landing.getType(), null, logicData.message.getMetadataJson(), getPriority());
        } catch (Throwable ex) {
            Logger2.logError("NotifyPushStateLanded", "Failed to start activity", ex);
            eventsProvider.get().dispatch("NotifyMessageErrorType", "ActivityError", null, logicData.message.getMetadataJson(), getPriority());
            return NotifyLogicStateEnum.COMPLETED;
        }

        // On success the message stays in LANDED.
        return NotifyLogicStateEnum.LANDED;

    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType type, Message msg) throws NotifyGcmMessage.IllegalContentException {
        // A non-null result from the shared landed-state handling wins; otherwise the message
        // remains in LANDED.
        NotifyLogicStateEnum state = super.handleMessage(type, msg);
        if (state != null) return state;

        return NotifyLogicStateEnum.LANDED;
    }

    @Override
    public NotifyLogicStateEnum hideLanding() {
        // With notify_keep_activity present the message returns to NOTIFIED, whose
        // resolveNextState calls restoreToast(true) for a LANDED predecessor; otherwise a
        // dismissal event is sent and the message completes.
        if (configProvider.get().containsKey("notify_keep_activity"))
            return NotifyLogicStateEnum.NOTIFIED;
        eventsProvider.get().dispatch("NotifyMessageDismissed", "ActivityHide", null, logicData.message.getMetadataJson(), getPriority());
        return NotifyLogicStateEnum.COMPLETED;
    }

    @Override
    public void prepareLanding() {
    }
}
