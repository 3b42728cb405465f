/*
 * Handles a push message whose images still need downloading by trying to show its notification at
 * once and then waiting for the download batch. resolveNextState starts the download and keeps its
 * batch key in contentKey. isContentReady always answers true, so the inherited checkAndRestore
 * does not wait for the images. A NOTIFY_DOWNLOAD_BATCH event matching contentKey moves the
 * message to NOTIFIED on success. Other events use NotifiedState's handling, with NOTIFIED mapped
 * back to PRE_SHOW.
 */
package notify.push;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import app.notify.image.ImageDownloadManager;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;

import notifications.NotificationManager;

import logging.Logger2;

import notify.internal.PushService;

import javax.inject.Provider;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.notify.core.requests.RequestExecutor;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

public class PreShowState extends NotifiedState {

    /**
     * Batch key of the download started in resolveNextState; it is null until then, and only a
     * batch event with an equal id is acted on.
     */
    public String contentKey;

    public PreShowState(NotifyLogicData data, Provider<MessageRouter> routerProvider,
                        Provider<NotifyPreferences> configProvider, Provider<EventRouter> eventsProvider,
                        Provider<NotificationManager> notifierProvider, AppSessionProvider appState, Context context,
                        ImageDownloadManager downloader, RequestExecutor executor, DeviceIdentity2 deviceId,
                        Provider<PushService> pushServiceProvider) {
        super(NotifyLogicStateEnum.PRE_SHOW, data, routerProvider, configProvider, eventsProvider, notifierProvider,
                appState, context, downloader, executor, deviceId, pushServiceProvider);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum prevState) throws NotifyGcmMessage.IllegalContentException {
        if (restoreHelper.isCompleted()) return NotifyLogicStateEnum.COMPLETED;

        String contentKey = downloader.startDownload(collectImageUrls());
        // A null key means nothing needs downloading, so the message goes straight to NOTIFIED.
        if (contentKey == null) {
            Logger2.logDebug("NotifyPushStatePreShow", "All file already download for %s", logicData.getMessageId());
            return NotifyLogicStateEnum.NOTIFIED;
        }

        this.contentKey = contentKey;
        NotifyLogicStateEnum state;

        // With no previous state the notify_keep_toast check in restoreToast applies; otherwise
        // the notification is rebuilt directly.
        if (prevState == null)
            state = restoreToast(false);
        else
            state = restoreNotification();

        // Null means the notification was shown while the download continues, so the message waits
        // in PRE_SHOW.
        if (state != null) return state;

        return NotifyLogicStateEnum.PRE_SHOW;
    }

    @Override
    public boolean isContentReady() throws NotifyGcmMessage.IllegalContentException {
        return true;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType type, Message msg) throws NotifyGcmMessage.IllegalContentException {
        if (type == AppEventType.NOTIFY_DOWNLOAD_BATCH) {
            String batchId = (String) EventMessages.getArg(msg, 0);
            Boolean status = (Boolean) EventMessages.getArg(msg, 1);
            // Events for other batches are ignored; TextUtils.equals also treats two nulls as
            // equal.
            if (!TextUtils.equals(batchId, contentKey)) return NotifyLogicStateEnum.PRE_SHOW;

            Logger2.logDebug("NotifyPushStatePreShow", "Download content for %s is %s", logicData.getMessageId(), status);
            // Success moves to NOTIFIED, whose resolveNextState rebuilds the notification for a
            // PRE_SHOW predecessor; a failed batch is reported and the message keeps waiting.
            if (status) {
                return NotifyLogicStateEnum.NOTIFIED;
            } else {
                eventsProvider.get().dispatch("NotifyMessageErrorType", "ContentDownloadError(General)", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                return NotifyLogicStateEnum.PRE_SHOW;
            }
        }

        NotifyLogicStateEnum state = super.handleMessage(type, msg);
        // Events that NotifiedState leaves unhandled come back as NOTIFIED; mapping that to
        // PRE_SHOW keeps the message here until its batch event arrives.
        if (state == NotifyLogicStateEnum.NOTIFIED) return NotifyLogicStateEnum.PRE_SHOW;
        return state;
    }
}
