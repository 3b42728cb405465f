/*
 * Waiting state of an in-app message: resolveNextState starts the trigger-event listener and an
 * image download, and each later app event updates the download, session and removal flags, then
 * re-runs the landing check in handleMessage. Beyond the conditions in the class comment, landing
 * must also pass a session check that can dispatch NOTIFY_INAPP_FETCH_DATA instead. A landing
 * records a fire timestamp, resets statistics and stops listening. The fire limiter and events
 * handler built in the constructor share inAppData with this state.
 */
package eldador;

import android.os.Message;
import android.text.TextUtils;

import g60.DispatcherProvider;
import app.notify.image.ImageDownloadManager;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;
import logging.Logger2;
import app.notify.NotifyPreferences;
import notify.internal.PushService;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyFireHandlerData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyInAppLogicData;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;

import java.util.Arrays;

/**
 * Moves to landed only when the session is ready, stateHelper.canFire() holds and all files are
 * downloaded; otherwise it keeps waiting.
 */
public class WaitingState extends ru.pelraro.libnotify.logic.state.NotifyLogicState {

    public final javax.inject.Provider<AppSessionProvider> settingsProvider; //Provider сессии
    public final ImageDownloadManager fileStorage; //Хранилище для загрузки файлов
    public final ru.pelraro.libnotify.logic.helpers.InAppFireLimiter fireHandler;

    public final NotifyInAppLogicData inAppData; //Данные из состояния InApp
    public final ru.pelraro.libnotify.logic.helpers.InAppEventsHandler stateHelper; //Листенер событий

    public String pendingDownloadId = null; //Идентификатор пакета загрузки
    /**
     * Set true when startDownload returns null or when the pending batch reports success; a later
     * report for the same batch id can set it back to false.
     */
    public boolean allFilesDownloaded;
    /**
     * Session id captured when NOTIFY_INAPP_UPDATED arrives for this message; if it equals the
     * current session, the reload check is skipped.
     */
    public String updatedSessionId = null;

    public WaitingState(NotifyLogicData data, javax.inject.Provider<MessageRouter> providerManager, DispatcherProvider fastDispatcherProvider, javax.inject.Provider<EventRouter> analyticsProvider, javax.inject.Provider<AppSessionProvider> settingsProvider, ImageDownloadManager fileStorage, javax.inject.Provider<NotifyPreferences> preferencesProvider, javax.inject.Provider<PushService> providerService) throws NotifyGcmMessage.IllegalContentException {
        super(NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT, data, providerManager, preferencesProvider, providerService);
        this.settingsProvider = settingsProvider;
        this.fileStorage = fileStorage;
        // The cast requires data to be NotifyInAppLogicData; any other logic data type throws
        // ClassCastException here.
        this.inAppData = (NotifyInAppLogicData) data;

        // The limiter is built first because the events handler takes it as an argument; both read
        // the same inAppData and message.
        this.fireHandler = new ru.pelraro.libnotify.logic.helpers.InAppFireLimiter(inAppData, data.getMessage(), preferencesProvider);
        this.stateHelper = new ru.pelraro.libnotify.logic.helpers.InAppEventsHandler(inAppData, this, data.getMessage(), providerManager, fastDispatcherProvider, analyticsProvider, settingsProvider, fireHandler);
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum previousState) throws NotifyGcmMessage.IllegalContentException {
        Logger2.debugf("NotifyEldaDorWaiting","Init for message %s", logicData.getMessageId());

        /* Листнелер событий */
        stateHelper.startListening();

        /* Обрабатываем скачивание файлов */
        String downloadId = fileStorage.startDownload(collectImageUrls());
        // A null id is taken as every image already being present; otherwise the id is kept so
        // batch events can be matched to it.
        if(downloadId == null) {
            // Файлы уже скачены
            allFilesDownloaded = true;
            Logger2.debugf("NotifyEldaDorWaiting","All file already download for %s", logicData.getMessageId());
        } else {
            // Слушаем дальше, когда все скачается
            pendingDownloadId = downloadId;
        }
        // This method never lands; landing is decided only in handleMessage.
        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;

    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType type, Message message) throws NotifyGcmMessage.IllegalContentException {

        switch (type) {
            case NOTIFY_DOWNLOAD_BATCH:
                // Пришло обновление от менеджера загрузок
                String fileId = (String) EventMessages.getArg(message, 0);
                Boolean isDownloaded = (Boolean) EventMessages.getArg(message, 1);

                // Reports for other batches are ignored. TextUtils.equals treats two nulls as
                // equal, so a null fileId matches while no download is pending.
                if (TextUtils.equals(fileId, pendingDownloadId)) {
                    allFilesDownloaded = isDownloaded;

                    Logger2.debugf("NotifyEldaDorWaiting","Download content for %s is %s", logicData.getMessageId(), isDownloaded);
                }
                break;

            case NOTIFY_INAPP_UPDATED:
                /* Пришло обнологение inApp сообщения, нужно проверить сесиию */
                String updatedQueue = (String) EventMessages.getData(message);

                if (TextUtils.equals(logicData.getMessageId(), updatedQueue)) {
                    // Stores the session that is current at update time, which is compared with
                    // the current session in the reload check below.
                    updatedSessionId = settingsProvider.get().getSession().getSessionId();
                }
                break;

            case NOTIFY_INAPP_REMOVE:
                /* Пришло уведомление об удалении сообщения */
                String removedQueue = (String) EventMessages.getData(message);
                if (!TextUtils.equals(logicData.getMessageId(), removedQueue)) {
                    break;
                }

                /* Обрабатываем удаление данных для inApp */
                inAppData.notifyEventsHandlerData = null;
                inAppData.notifyFireHandlerData = null;

                // After removal the listener stops, but the landing check below still runs for
                // this event.
                stateHelper.stopListening();
                break;

            case NOTIFY_INAPP_LOGIC_EVENTS_HANDLER_FIRE:

                String messageWithSuccededEvents = (String) EventMessages.getData(message);
                // Matched against logicData.message.getMessageId(), not logicData.getMessageId(), unlike the other events.
                if (!logicData.message.getMessageId().equals(messageWithSuccededEvents)) {
                    break;
                }

                Logger2.debugf("NotifyEldaDorWaiting", "All event for message %s handled! Events: %s", messageWithSuccededEvents, Arrays.toString(logicData.message.getInApp().getTriggerEvents().toArray()));

                // On a fire event for this message, a data update is requested, and the landing
                // check below then runs as for any other event.
                requestDataUpdate();

                break;

            default:
                // Игнорируем остальные сообщения
        }

        // The landing check runs after every message, including ignored types.
        Logger2.debugf("NotifyEldaDorWaiting","Check complete inapp %s. AllDownload: %s", logicData.getMessageId(), allFilesDownloaded);
        boolean isLanded = false;

        if (settingsProvider.get().getSession().foreground && stateHelper.canFire() && allFilesDownloaded) {

            String lastSession = this.inAppData.lastSessionId;
            boolean isNoCheckBeforeShowing = false;

            try {
                // A missing no_check_before_showing counts as false; if reading the in-app part
                // throws, the flag stays false and the session check runs.
                isNoCheckBeforeShowing = inAppData.message.getInApp().no_check_before_showing != null ? inAppData.message.getInApp().no_check_before_showing : false;
            } catch (NotifyGcmMessage.IllegalContentException exception) {
                exception.printStackTrace();
            }

            // Example with the flag off and lastSessionId "a": if the current session is "b" and
            // updatedSessionId is "b", there is no reload and the message lands; if
            // updatedSessionId is null or "a", needReload is true. A null lastSessionId forces a
            // reload unless the flag is set.
            boolean needReload;
            if (isNoCheckBeforeShowing) {
                needReload = false;
                Logger2.debug("NotifyEldaDorWaiting", "Check before showing disabled!");
            } else if (lastSession == null) {
                needReload = true;
                Logger2.debug("NotifyEldaDorWaiting", "SessionId is null");
            } else {
                String currentSession = settingsProvider.get().getSession().getSessionId();
                Logger2.debug("NotifyEldaDorWaiting", String.format("Current sessionId=%s, saved sessionId=%s, update sessionId=%s", currentSession, lastSession, updatedSessionId));

                if (updatedSessionId != null && updatedSessionId.equals(currentSession)) {
                    needReload = false;
                } else {
                    needReload = !lastSession.equals(currentSession);
                }
            }


            if (needReload) {
                Logger2.debug("NotifyEldaDorWaiting", "Inapp loaded  not current session. Need reload inapp");
                // After a reload request, isLanded stays false and the state keeps waiting, so the
                // next event repeats the check.
                managerProvider.get().dispatch(EventMessages.create(AppEventType.NOTIFY_INAPP_FETCH_DATA, null));
            } else {
                isLanded = true;
            }
        }

        /* Обрабатываем прилепление */
        if (isLanded) {
            Logger2.info("NotifyEldaDorWaiting", "Landed!");

            /* Листнелер событий */
            stateHelper.resetEvents();

            /* Фиксируем прилепление */
            Logger2.info("NotifyInAppFireHandler", "Handle on fire");
            NotifyFireHandlerData fireData = fireHandler.fireHandlerData;
            long currentTimeMillis = System.currentTimeMillis();
            // Храним не больше limit последних срабатываний
            if (fireData.limit != 0 && fireData.timestamps.size() == fireData.limit) {
                fireData.timestamps.removeFirst();
            }
            fireData.timestamps.addLast(currentTimeMillis);
            fireHandler.statisticsProvider.get().resetState();

            // Listening stops only on landing or removal; while waiting, the handler keeps
            // receiving events.
            stateHelper.stopListening();

            /* Вернем состояние перехода на активити и проставим, что мы приклеились */
            return NotifyLogicStateEnum.LANDED;
        }

        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
    }
}
