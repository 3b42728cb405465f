package restore;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import app.notify.NotifyPreferences;
import app.session2.EventRouter;
import javax.inject.Provider;
import notifications.NotificationManager;
import ru.pelraro.libnotify.gcm.NotifyGcmHandler;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Checks a push state (also one restored after a restart) against what changed meanwhile: a push
 * the server deleted or whose ttl ran out is completed and its notification removed; and it tells
 * whether the device is in do-not-disturb and silent, so a notification is shown quietly.
 */
public final class RestoreHelper {
    public final NotifyLogicData data;
    public final Provider<NotifyPreferences> preferences;
    public final Provider<EventRouter> events;
    public final Provider<NotificationManager> notifier;
    public final NotifyLogicState state;

    public RestoreHelper(NotifyLogicData data, Provider<NotifyPreferences> preferences, Provider<EventRouter> events,
            Provider<NotificationManager> notifier, NotifyLogicState state) {
        this.data = data;
        this.preferences = preferences;
        this.events = events;
        this.notifier = notifier;
        this.state = state;
    }

    public boolean isCompleted() {
        NotifyGcmMessage message = data.message;
        String reason = null;
        if (message.isDeleted()) {
            reason = "Deleted";
        } else if (message.ttl != null && !preferences.get().isInRange(message.issue_time, message.ttl)) {
            reason = "TtlExpired";
        }
        if (reason == null) {
            return false;
        }
        notifier.get().cancel(data.getMessageId());
        events.get().dispatch("PushStatus", reason, state.getDebugProps(), message.getMetadataJson(), NotifyGcmHandler.pushStatus(message));
        return true;
    }

    /** Do-not-disturb is on (any interruption filter but "all"). */
    public boolean isQuietHours() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) notifier.get().context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.getCurrentInterruptionFilter() > android.app.NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /** The ringer is set to silent or vibrate. */
    public boolean isDeviceSilent() {
        AudioManager audio = (AudioManager) notifier.get().context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
