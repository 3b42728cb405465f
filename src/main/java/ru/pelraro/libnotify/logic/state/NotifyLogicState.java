/*
 * Holds the per-message state-machine context that each concrete state subclass shares: the
 * message's stored logic data plus lazily resolved providers for preferences, the message router
 * and the push service. Subclasses implement handleMessage and resolveNextState to pick the next
 * NotifyLogicStateEnum, and may override onStateEntered. The helpers read the same logicData.
 * getPriority derives a scheduling priority from preferences and the message, getDebugProps
 * snapshots network and process state, and collectImageUrls gathers every image URL the message
 * refers to. requestDataUpdate asks the router to refresh this message's data.
 */
package ru.pelraro.libnotify.logic.state;

import android.app.ActivityManager;
import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;

import app.notify.NotifyPreferences;

import javax.inject.Provider;

import logging.ErrorLogger;
import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notify.internal.PushService;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * У каждого сообщения есть его собственный конечный автомат состояний.
 * Initial - стартовое состояние.
 */
public abstract class NotifyLogicState {
    /**
     * The state this handler represents; handleMessage returns it to stay in the current state.
     */
    public final NotifyLogicStateEnum stateEnum;
    public final Provider<NotifyPreferences> configProvider;
    /**
     * Shared with the rest of the state machine, so changes made through it are visible to
     * whatever persists the logic data.
     */
    public final NotifyLogicData logicData;
    public final Provider<MessageRouter> managerProvider;
    public final Provider<PushService> networkProvider;

    /**
     * Returns 5 when the preferences contain the background-optimization restriction key or when
     * the message sends events immediately, and 1 otherwise; the preference check comes first, so
     * it wins even for messages that defer events.
     */
    public int getPriority() {
        if (configProvider.get().containsKey("notify_restrict_background_optimization")) {
            return 5;
        }

        return !logicData.message.isSendEventsImmediately() ? 1 : 5;
    }

    /**
     * Builds a diagnostic map of string values; on any exception the error is logged with the
     * message metadata, and the entries filled before the failure are still returned.
     */
    public Map<String, String> getDebugProps() {
        Map<String, String> resultProps = new HashMap<>();

        try {
            resultProps.put("has_network", Boolean.toString(networkProvider.get().isRunning()));

            // getMyMemoryState fills a caller-supplied RunningAppProcessInfo for the current
            // process, so a fresh instance is created and then read field by field.
            final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            resultProps.put("pi_importance", String.valueOf(info.importance));
            resultProps.put("pi_importance_reason_code", String.valueOf(info.importanceReasonCode));
            resultProps.put("pi_last_trim", String.valueOf(info.lastTrimLevel));
            resultProps.put("pi_lru", String.valueOf(info.lru));
        } catch (Exception e) {
            ErrorLogger.error("NotifyLogicState", e, "Error while generate props for %s", logicData.message.getMetadataJson());
        }

        return resultProps;
    }

    /**
     * Collects image URLs from the section of the message that matches its type, so at most one of
     * the three branches adds landings. For notifications, the toast's big image and regular image
     * are added first, then the template images of every landing. Empty strings are skipped, and
     * duplicates are kept because the result is a plain list.
     */
    public List<String> collectImageUrls() throws NotifyGcmMessage.IllegalContentException {
        NotifyGcmMessage sourceMessage = logicData.getMessage();
        List<String> imageUrls = new ArrayList<>();
        HashMap<String, NotifyGcmMessage.Notification.Landing> landingMap = new HashMap<>();

        // Each branch checks both the declared type and that the matching field is non-null, so a
        // message whose type and body disagree contributes nothing.
        if (sourceMessage.getType() == NotifyGcmMessage.MessageType.INAPP && sourceMessage.inapp != null) {
            NotifyGcmMessage.InApp appMessage = sourceMessage.getInApp();
            landingMap.putAll(appMessage.getLandingMap());
        }

        if (sourceMessage.getType() == NotifyGcmMessage.MessageType.BANNER && sourceMessage.banner != null) {
            NotifyGcmMessage.Banner message = sourceMessage.getBanner();
            landingMap.putAll(message.getLandings());
        }

        if (sourceMessage.getType() == NotifyGcmMessage.MessageType.NOTIFICATION && sourceMessage.notification != null) {
            NotifyGcmMessage.Notification message = sourceMessage.getNotification();
            landingMap.putAll(message.getLandingMap());
            NotifyGcmMessage.Notification.Toast toast = message.getToast();
            if (!TextUtils.isEmpty(toast.big_image_url)) {
                imageUrls.add(toast.big_image_url);
            }
            if (!TextUtils.isEmpty(toast.getImageUrl())) {
                imageUrls.add(toast.getImageUrl());
            }
        }

        // The landing map is keyed by landing name; iteration order of the HashMap is unspecified,
        // so the order of URLs from landings is not stable.
        for (Map.Entry<String, NotifyGcmMessage.Notification.Landing> entry : landingMap.entrySet()) {
            try {
                NotifyGcmMessage.Notification.Landing landing = entry.getValue();
                // Null landings and landings without an activity are skipped silently.
                if (landing == null) {
                    continue;
                }
                NotifyGcmMessage.Notification.Landing.Activity activity = landing.getActivity();
                if (activity == null) {
                    continue;
                }
                // Any exception while reading one landing, including one from getTemplate or its
                // fields, is caught below, logged with the landing key, and only that landing is
                // skipped.
                NotifyGcmMessage.Notification.Landing.Template schema =
                        activity.getTemplate();

                if (!TextUtils.isEmpty(schema.image_url)) {
                    imageUrls.add(schema.image_url);
                }
                if (!TextUtils.isEmpty(schema.dm_image_url)) {
                    imageUrls.add(schema.dm_image_url);
                }
                if (!TextUtils.isEmpty(schema.top_image_url)) {
                    imageUrls.add(schema.top_image_url);
                }
            } catch (Exception e) {
                Logger2.error("NotifyLogicState", e, "Failed get landing urls: %s", entry.getKey());
            }
        }
        return imageUrls;
    }

    /**
     * Stores the references as given; the providers are resolved with get() only when a helper
     * needs them.
     */
    public NotifyLogicState(NotifyLogicStateEnum stateEnum,
                            NotifyLogicData logicData,
                            Provider<MessageRouter> managerProvider,
                            Provider<NotifyPreferences> configProvider,
                            Provider<PushService> networkProvider) {
        this.stateEnum = stateEnum;
        this.configProvider = configProvider;
        this.logicData = logicData;
        this.managerProvider = managerProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Основной метод обработчика состояния. Сообщения конечного автомат достигают этой функции.
     * Реализовав этот метод, нужно вернуть состояние, в которое нужно перейти.
     * Если остаться в текущем, то следует вернуть {@link #stateEnum}
     *
     * @param action  тип эвента
     * @param message параметры эвента
     * @return состояние, в которое будет совершен переход
     * @throws NotifyGcmMessage.IllegalContentException произошла ошибка в формате сообщений.
     */
    public abstract NotifyLogicStateEnum handleMessage(AppEventType action, Message message)
            throws NotifyGcmMessage.IllegalContentException;

    /**
     * Логика выбора следующего состояния при переходе, на основе текущего.
     *
     * @param originState текущее состояние
     * @return состояние, в которое произойдет переход
     * @throws NotifyGcmMessage.IllegalContentException произошла ошибка в формате сообщений.
     */
    public abstract NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum originState)
            throws NotifyGcmMessage.IllegalContentException;

    /**
     * Вызывается после входа в новое состояние
     *
     * @param previousState - состояние, из которого произошел переход
     */
    public void onStateEntered(NotifyLogicStateEnum previousState) {
        // do nothing
    }

    /**
     * Запрашивает обновление данных сообщения
     */
    public void requestDataUpdate() {
        // A null router provider makes the update request a no-op instead of throwing.
        if (managerProvider == null) {
            return;
        }
        // Dispatches an update-data event carrying only the message id; the router decides what to
        // reload.
        managerProvider.get().dispatch(EventMessages.create(AppEventType.NOTIFY_MANAGER_MESSAGE_UPDATE_DATA, logicData.getMessageId()));
    }
}
