/*
 * Shows a push message as a content notification and reacts to what the user does with it.
 * resolveNextState picks a restore path from the previous state, and the paths lead through
 * restoreNotification to checkAndRestore. That method checks cached content, the required
 * foreground or background app state and its minimum duration, and only then passes a
 * ContentNotification to the NotificationManager. A null result from that chain means the
 * notification was shown and the message stays NOTIFIED; any other value is the next state.
 * handleMessage cancels the notification for open, dismiss and button events, then runs the
 * toast's or button's actions through the inherited openLanding and processActions.
 */
package notify.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;
import app.notification.ContentNotification;
import app.notify.NotifyPreferences;
import app.notify.image.ImageDownloadManager;
import app.notify.landing.CommonLandingState;
import app.session2.AppSession;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;

import notifications.NotificationManager;

import logging.ErrorLogger;
import logging.Logger2;

import restore.RestoreHelper;

import notify.internal.PushService;

import javax.inject.Provider;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.logic.storage.push.NotifyPushLogicData;
import ru.pelraro.notify.core.requests.RequestExecutor;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import appstate.MapHandle;

import java.util.Map;

public class NotifiedState extends CommonLandingState {

    public final ImageDownloadManager downloader;
    public final Provider<NotificationManager> notifierProvider;
    public final Provider<EventRouter> eventsProvider;
    public final AppSessionProvider appState;
    public final Context context;
    /**
     * The same object as logicData, cast to its push subtype; the constructor throws
     * ClassCastException for any other NotifyLogicData.
     */
    public final NotifyPushLogicData pushData;
    public final RestoreHelper restoreHelper;

    public NotifiedState(NotifyLogicStateEnum state, NotifyLogicData data, Provider<MessageRouter> routerProvider,
                         Provider<NotifyPreferences> configProvider, Provider<EventRouter> eventsProvider,
                         Provider<NotificationManager> notifierProvider, AppSessionProvider appState, Context context,
                         ImageDownloadManager downloader, RequestExecutor executor, DeviceIdentity2 deviceId,
                         Provider<PushService> pushServiceProvider) {
        super(state, data, routerProvider, eventsProvider, executor, deviceId, context, configProvider, pushServiceProvider);
        this.appState = appState;
        this.context = context;
        this.downloader = downloader;
        this.notifierProvider = notifierProvider;
        this.eventsProvider = eventsProvider;
        this.pushData = (NotifyPushLogicData) data;
        this.restoreHelper = new RestoreHelper(data, configProvider, eventsProvider, notifierProvider, this);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum prevState) throws NotifyGcmMessage.IllegalContentException {
        // A completed restore helper ends the message before any toast is rebuilt.
        if (restoreHelper.isCompleted()) return NotifyLogicStateEnum.COMPLETED;

        NotifyLogicStateEnum state = null;

        // No previous state and a return from LANDED both go through restoreToast, which needs the
        // notify_keep_toast key; WAITING_FOR_CONTENT and PRE_SHOW predecessors rebuild the
        // notification directly, without that check.
        if (prevState == null) {
            state = restoreToast(false);
        } else if (prevState == NotifyLogicStateEnum.LANDED) { // restore toast after show landing
            state = restoreToast(true);
        } else if (prevState == NotifyLogicStateEnum.WAITING_FOR_CONTENT || prevState == NotifyLogicStateEnum.PRE_SHOW) {
            state = restoreNotification();
        } else {
            // Any other predecessor is reported as an error and ends the message.
            ErrorLogger.report("NotifyPushStateNotified", new RuntimeException(),
                    "Incorrect prev state %s", prevState.name());
            return NotifyLogicStateEnum.COMPLETED;
        }

        // restoreToast and restoreNotification return null only once the notification has been
        // shown.
        if (state != null) return state;

        return NotifyLogicStateEnum.NOTIFIED;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType type, Message msg) throws NotifyGcmMessage.IllegalContentException {
        // Open, dismiss and button events first cancel the notification by message id; a
        // blocked-by-user report skips the cancel and just ends the message.
        try {
            switch (type) {
                case NOTIFY_MANAGER_OPEN_ACTION:
                    notifierProvider.get().cancel(logicData.getMessageId());
                    // Checked after cancelling, so the notification is removed even when the
                    // message is already finished.
                    if (restoreHelper.isCompleted()) return NotifyLogicStateEnum.COMPLETED;
                    return handleOpen();
                case NOTIFY_MANAGER_DISMISS_ACTION:
                    notifierProvider.get().cancel(logicData.getMessageId());
                    handleDismiss();
                    return NotifyLogicStateEnum.COMPLETED;
                case NOTIFICATION_BAR_MANAGER_BLOCKED_BY_USER:
                    eventsProvider.get().dispatch("NotifyMessageErrorType", "BlockedByUser", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                    return NotifyLogicStateEnum.COMPLETED;
                case NOTIFY_MANAGER_BUTTON_ACTION:
                    // The message data is expected to be a Bundle carrying button_index.
                    Bundle extras = (Bundle) EventMessages.getData(msg);
                    notifierProvider.get().cancel(logicData.getMessageId());
                    return handleButtonAction(extras);
            }
        } catch (NotifyGcmMessage.IllegalContentException e) {
            // Content errors from the handlers leave as an unchecked IllegalArgumentException that
            // wraps the original.
            throw new IllegalArgumentException(e);
        }

        // Events not listed leave the message NOTIFIED.
        return NotifyLogicStateEnum.NOTIFIED;
    }

    /**
     * Reports the dismissal, then runs the toast's dismiss actions; a missing array is replaced by
     * EMPTY_ACTIONS.
     */
    public final void handleDismiss() throws NotifyGcmMessage.IllegalContentException {
        eventsProvider.get().dispatch("NotifyMessageDismissed", "Toast", getDebugProps(), logicData.message.getMetadataJson(), getPriority());

        NotifyGcmMessage.Notification.Action[] dismissActions = logicData.message.getNotification().getToast().dismiss_actions;
        processActions(dismissActions == null ? NotifyGcmMessage.EMPTY_ACTIONS : dismissActions);
    }

    public final NotifyLogicStateEnum handleOpen() throws NotifyGcmMessage.IllegalContentException {
        NotifyGcmMessage.Notification gcmNotification = logicData.message.getNotification();
        NotifyGcmMessage.Notification.Toast toast = gcmNotification.getToast();
        Map<String, NotifyGcmMessage.Notification.Landing> landings = gcmNotification.getLandingMap();
        NotifyGcmMessage.Notification.Landing landing = NotifyGcmMessage.Notification.findLanding(toast.landing, landings);
        NotifyGcmMessage.requireString(toast.landing, "Landing");

        // If openLanding returns the current state, the open actions are skipped and that state is
        // returned; otherwise the actions run and the new state is returned.
        NotifyLogicStateEnum state = openLanding(landing);
        if (state == logicData.getState()) return state;

        NotifyGcmMessage.Notification.Action[] openActions = toast.open_actions;
        processActions(openActions == null ? NotifyGcmMessage.EMPTY_ACTIONS : openActions);

        return state;
    }

    public final NotifyLogicStateEnum handleButtonAction(final Bundle extras) throws NotifyGcmMessage.IllegalContentException {
        NotifyGcmMessage.Notification gcmNotification = logicData.message.getNotification();
        NotifyGcmMessage.Notification.Toast toast = gcmNotification.getToast();
        // A missing button_index reads as -1 and, like any index outside the button array, returns
        // the current state without running any action. Example: with two buttons, index 2 fails
        // the bound check.
        int buttonIndex = extras.getInt("button_index", -1);
        if (buttonIndex < 0 || buttonIndex >= toast.getButtons().length) return logicData.getState();
        NotifyGcmMessage.Notification.Button button = toast.getButtons()[buttonIndex];
        Map<String, NotifyGcmMessage.Notification.Landing> landings = gcmNotification.getLandingMap();
        NotifyGcmMessage.Notification.Landing landing = NotifyGcmMessage.Notification.findLanding(button.landing, landings);
        NotifyGcmMessage.requireString(button.landing, "Landing");

        // Same rule as handleOpen: the button's actions run only when openLanding moves to a
        // different state.
        NotifyLogicStateEnum state = openLanding(landing);
        if (state == logicData.getState()) return state;

        NotifyGcmMessage.Notification.Action[] actions = button.actions;
        processActions(actions == null ? NotifyGcmMessage.EMPTY_ACTIONS : actions);

        return state;
    }

    /**
     * Starting the download is a side effect of this check. A null key counts as content already
     * present, as PreShowState also treats it, and ignoreContentDownload makes the content count
     * as ready in any case.
     */
    public boolean isContentReady() throws NotifyGcmMessage.IllegalContentException {
        String contentKey = downloader.startDownload(collectImageUrls());
        return contentKey == null || pushData.ignoreContentDownload;
    }

    public NotifyLogicStateEnum restoreToast(boolean afterActivity) throws NotifyGcmMessage.IllegalContentException {
        // Without the notify_keep_toast key the toast is not rebuilt here and the message ends.
        if (!configProvider.get().containsKey("notify_keep_toast")) {
            Logger2.logInfo("NotifyPushStateNotified", "Toast restore is disabled (drop notification)");
            return NotifyLogicStateEnum.COMPLETED;
        }

        Logger2.logDebug("NotifyPushStateNotified", "Try restore toast notification (toast: %s)", afterActivity);
        // afterActivity only selects the label sent with the restore event, Activity or Toast.
        eventsProvider.get().dispatch("NotifyMessageRestoreStarted", afterActivity ? "Activity" : "Toast", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
        return restoreNotification();
    }


    /**
     * Any Throwable from checkAndRestore, including the IllegalContentException for a missing
     * required_application_state, is logged, reported as ToastBuildError and turned into
     * COMPLETED.
     */
    public NotifyLogicStateEnum restoreNotification() {
        try {
            return checkAndRestore();
        } catch (Throwable ex) {
            Logger2.logException("NotifyPushStateNotified", ex, "Error while build toast %s", logicData.getMessageId());
            eventsProvider.get().dispatch("NotifyMessageErrorType", "ToastBuildError", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
        }

        return NotifyLogicStateEnum.COMPLETED;
    }

    /**
     * Returns null after showing the notification, or otherwise the state that should follow.
     * Content is checked first, then the required app state and how long the app has been in it;
     * the notification is shown only after both pass.
     */
    public final NotifyLogicStateEnum checkAndRestore() throws NotifyGcmMessage.IllegalContentException {
        if (!isContentReady()) {
            Logger2.logWarning("NotifyPushStateNotified", "No content found to restore notification %s", logicData.getMessageId());
            // With notify_restore_content present the message goes back to INITIAL, where
            // InitialState chooses PRE_SHOW or WAITING_FOR_CONTENT again; without it the missing
            // content ends the message.
            if (!configProvider.get().containsKey("notify_restore_content")) {
                eventsProvider.get().dispatch("NotifyMessageErrorType", "ContentCacheError", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                return NotifyLogicStateEnum.COMPLETED;
            }

            eventsProvider.get().dispatch("NotifyMessageRestoreStarted", "Content", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
            return NotifyLogicStateEnum.INITIAL;
        }

        AppSession appState = this.appState.getSession();
        NotifyGcmMessage.Notification gcmNotification = logicData.message.getNotification();

        NotifyGcmMessage.ApplicationState requiredAppState = gcmNotification.required_application_state;
        if (requiredAppState == null)
            throw new NotifyGcmMessage.IllegalContentException("required_application_state (AppStateCondition) cannot be null!");

        Logger2.logDebug("NotifyPushStateNotified", "App state is foreground: %s, required state: %s", appState.foreground, requiredAppState);
        MapHandle appStateHandle;
        // ANY always passes; BACKGROUND and FOREGROUND pass only when the session's foreground
        // flag matches, and any other value maps to UNKNOWN.
        switch (requiredAppState) {
            case ANY:
                appStateHandle = MapHandle.OK;
                break;
            case BACKGROUND:
                if (appState.foreground) {
                    appStateHandle = MapHandle.REQUIRED_BACKGROUND;
                } else {
                    appStateHandle = MapHandle.OK;
                }
                break;
            case FOREGROUND:
                if (!appState.foreground) {
                    appStateHandle = MapHandle.REQUIRED_FOREGROUND;
                } else {
                    appStateHandle = MapHandle.OK;
                }
                break;
            default:
                appStateHandle = MapHandle.UNKNOWN;
                break;
        }

        // the state time is only checked when a specific app state is required
        if (appStateHandle == MapHandle.OK && requiredAppState != NotifyGcmMessage.ApplicationState.ANY) {
            Long minStateTime = gcmNotification.min_application_state_time;
            Logger2.logDebug("NotifyPushStateNotified", "App state time: %d, required state time: %d", appState.getDuration(), minStateTime);
            // A duration equal to the minimum still fails. Example: with BACKGROUND required, a
            // duration of 3000 and a minimum of 5000, the result is BACKGROUND_TIME_INVALID; a
            // null minimum skips this check.
            if (minStateTime != null && appState.getDuration() <= minStateTime) {
                if (requiredAppState == NotifyGcmMessage.ApplicationState.BACKGROUND) {
                    appStateHandle = MapHandle.BACKGROUND_TIME_INVALID;
                } else {
                    appStateHandle = MapHandle.FOREGROUND_TIME_INVALID;
                }
            }
        }

        // Each rejection reason is reported by its MapHandle name and ends the message.
        if (appStateHandle != MapHandle.OK) {
            eventsProvider.get().dispatch("NotifyMessageRejected", appStateHandle.toString(), getDebugProps(), logicData.message.getMetadataJson(), getPriority());
            return NotifyLogicStateEnum.COMPLETED;
        }

        // The flag handed to ContentNotification is true when quiet hours and a silent device both
        // hold, or when this message has already been shown.
        boolean silent = restoreHelper.isQuietHours() && restoreHelper.isDeviceSilent();
        notifierProvider.get().show(new ContentNotification(context, downloader, logicData.message, silent || pushData.notifiedOnce));
        // Set after the first show, so each later restore of the same message passes true.
        pushData.notifiedOnce = true;

        // Null tells the callers the notification was shown; they choose the resulting state.
        return null;
    }

}
