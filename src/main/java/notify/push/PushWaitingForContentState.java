/*
 * Notification logic state that waits for a push message's images to download before moving on to
 * NOTIFIED, bounded by a timeout. resolveNextState returns COMPLETED if the restore check reports
 * completion; otherwise it arms a timeout alarm and starts a download whose id it keeps in
 * downloadId. handleMessage then matches download-finished events against that id and timeout
 * alarms against the message id. It moves to NOTIFIED on success or timeout and stays in
 * WAITING_FOR_CONTENT otherwise. handleTimeout and scheduleTimeoutAlarm call each other, but each
 * does so only in the other's non-calling elapsed-time range, so they cannot loop.
 */
package notify.push;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;

import app.notify.NotifyPreferences;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.logic.storage.push.NotifyPushLogicData;
import ru.pelraro.notify.core.utils.AlarmReceiver;

import app.session2.EventRouter;

import app.notify.image.ImageDownloadManager;

import notify.internal.PushService;

import notifycore.AlarmReceiverFactory;
import restore.RestoreHelper;
import javax.inject.Provider;
import logging.Logger2;
import notifications.NotificationManager;

public class PushWaitingForContentState extends ru.pelraro.libnotify.logic.state.NotifyLogicState {

    private static final String TAG = "NotifyPushStateWaitingForContent";

    public final ImageDownloadManager downloader;
    public final Provider<EventRouter> statistics;
    public final RestoreHelper contentChecker;
    public final Provider<AlarmReceiverFactory> alarmScheduler;
    public final NotifyPushLogicData pushData;

    /**
     * Id returned by the last startDownload call; batch-completion events that carry any other id
     * are ignored.
     */
    public String downloadId;

    public PushWaitingForContentState(NotifyLogicData logicData,
                                      ImageDownloadManager downloader,
                                      Provider<MessageRouter> messageRouter,
                                      Provider<NotifyPreferences> configProvider,
                                      Provider<EventRouter> statistics,
                                      Provider<NotificationManager> storageProvider,
                                      Provider<AlarmReceiverFactory> alarmScheduler,
                                      Provider<PushService> serviceProvider) {
        super(NotifyLogicStateEnum.WAITING_FOR_CONTENT, logicData, messageRouter, configProvider, serviceProvider);
        this.downloader = downloader;
        this.alarmScheduler = alarmScheduler;
        this.statistics = statistics;
        // Requires the logic data to be a NotifyPushLogicData; any other type throws
        // ClassCastException here.
        this.pushData = (NotifyPushLogicData) logicData;

        // The helper receives this state object along with the same logic data and providers.
        this.contentChecker = new RestoreHelper(logicData, configProvider, statistics, storageProvider, this);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum nextState) throws NotifyGcmMessage.IllegalContentException {
        // Completion takes precedence: no alarm is scheduled and no download is started.
        if (contentChecker.isCompleted()) {
            return NotifyLogicStateEnum.COMPLETED;
        }
        // Arms the timeout alarm first; if the deadline has already passed, this returns NOTIFIED
        // through handleTimeout and no download is started.
        final NotifyLogicStateEnum logicState = scheduleTimeoutAlarm();
        if (NotifyLogicStateEnum.WAITING_FOR_CONTENT == logicState) {
            String downloadId = downloader.startDownload(collectImageUrls());
            // A null id means startDownload had nothing left to fetch, so the state moves straight
            // to NOTIFIED.
            if (downloadId != null) {
                this.downloadId = downloadId;
                return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
            } else {
                Logger2.log(TAG, "All file already download for %s", logicData.getMessageId());
                return NotifyLogicStateEnum.NOTIFIED;
            }
        } else {
            return logicState;
        }
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType type, Message messageData) {
        switch (type) {
            case NOTIFY_DOWNLOAD_BATCH:
                // Arg 0 is the download id and arg 1 is the success flag.
                final String outputDownloadId = (String) EventMessages.getArg(messageData, 0);
                final Boolean isSuccess = (Boolean) EventMessages.getArg(messageData, 1);
                // Events for any other download leave this state unchanged.
                if (!TextUtils.equals(outputDownloadId, downloadId)) {
                    return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
                }
                Logger2.log(TAG, "Download content for %s is %s", logicData.getMessageId(), isSuccess);
                if (isSuccess) {
                    return NotifyLogicStateEnum.NOTIFIED;
                } else {
                    // Report the failed download and keep waiting for the content.
                    statistics.get().dispatch("NotifyMessageErrorType", "ContentDownloadError(General)", getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                    return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
                }
            // Alarm events carry the message id under notification_id; alarms for other messages
            // fall through to the default WAITING_FOR_CONTENT below.
            case NOTIFY_CHECK_TIMEOUT_NOTIFICATIONS:
                Bundle data = (Bundle) EventMessages.getData(messageData);
                String notificationId = data.getString("notification_id");
                if (notificationId != null && notificationId.equals(logicData.getMessageId())) {
                    return handleTimeout();
                }
        }
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
    }

    @Override
    public void onStateEntered(NotifyLogicStateEnum fromState) {
        // Cancels the pending timeout alarm for this message, built with the same action and
        // notification_id extra that scheduleTimeoutAlarm uses.
        AlarmReceiver.AlarmBuilder alarm = alarmScheduler.get().newAlarm();
        alarm.intent.setAction(AppEventType.NOTIFY_CHECK_TIMEOUT_NOTIFICATIONS.name());
        alarm.putExtra("notification_id", logicData.getMessageId()).cancel();
    }

    /**
     * The value from getPushRetryCount is used as a timeout in milliseconds, counted from logicData.getTimestamp().
     */
    public final NotifyLogicStateEnum handleTimeout() {
        final long diffFromMessageStarted = System.currentTimeMillis() - logicData.getTimestamp();
        final int currentTimeoutMillis = configProvider.get().getPushRetryCount();

        Logger2.log(TAG, "Handle notification timeout expired on %s. Diff: %d. Timeout: %d",
                logicData.getMessageId(), diffFromMessageStarted, currentTimeoutMillis);

        // Example: with a 30000 ms timeout, a message 31000 ms old gives 31000 >= 30000, so the
        // content is given up; at 20000 ms old the alarm is armed again.
        if (diffFromMessageStarted >= currentTimeoutMillis) {
            // Timeout expired: report it and go on without the content.
            statistics.get().dispatch("NotifyMessageContentDownloadTimeoutExpired", logicData.getState(), getDebugProps(),
                    logicData.message.getMetadataJson(), getPriority());

            // Marks the push data as having given up on the content download.
            pushData.ignoreContentDownload = true;
            return NotifyLogicStateEnum.NOTIFIED;
        } else {
            // Here elapsed < timeout, so scheduleTimeoutAlarm computes an interval above 1000 ms
            // and cannot call back into handleTimeout.
            scheduleTimeoutAlarm();
            return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
        }
    }

    public final NotifyLogicStateEnum scheduleTimeoutAlarm() {
        final int timeout = configProvider.get().getPushRetryCount();
        // Remaining time plus a 1000 ms margin, so that when the alarm fires the elapsed time
        // exceeds the timeout and handleTimeout takes the expiry branch. Example: a 30000 ms
        // timeout with 10000 ms elapsed gives 21000 ms.
        final long processedTimeout = timeout - (System.currentTimeMillis() - logicData.getTimestamp()) + 1000;
        Logger2.log(TAG, "Schedule alarm on %s with timeout %d ms", logicData.getMessageId(), processedTimeout);
        // Negative only when more than timeout + 1000 ms have passed, and then handleTimeout
        // expires at once. Example: 31500 ms elapsed with a 30000 ms timeout gives -500.
        if (processedTimeout < 0) {
            return handleTimeout();
        }
        AlarmReceiver.AlarmBuilder alarm = alarmScheduler.get().newAlarm();
        alarm.intent.setAction(AppEventType.NOTIFY_CHECK_TIMEOUT_NOTIFICATIONS.name());
        alarm.putExtra("notification_id", logicData.getMessageId())
                .withInterval(processedTimeout)
                .start();
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT;
    }
}
