/*
 * Tracks push notifications as per-message logic objects, keeping an in-memory map and a persisted
 * PushStorage keyed by message id. handleMessage receives routed events. A new GCM notification is
 * stored and turned into a logic, per-message events go to the logic whose id they carry, batch
 * and server events go to every logic, and API_RESET wipes both stores. createLogic and
 * removeLogic keep the map and storage in step, and removeLogic reports whenever only one of them
 * held a key. ManagersInitializer rebuilds the map from storage through createLogic at startup.
 */
package app.notify.manager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.session2.EventRouter;
import dagger.Lazy;
import logging.ErrorLogger;
import logging.Logger2;
import notify.logic.CustomNotifyLogic;
import notify.logic.NotifyBaseLogic;
import notify.internal.NotifyCore;
import push.PushStorage;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.push.NotifyPushLogicData;
import storage.DeviceParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class PushManager implements MessageHandler {
    /**
     * Live logics by message id; filled by createLogic, emptied by removeLogic and API_RESET.
     */
    public final Map<String, CustomNotifyLogic> logics;
    public final MessageRouter config;
    public final NotifyCore.LibraryState debugSettings;
    public final NotifyApiProvider context;
    public final PushStorage pushStorage;
    /**
     * Its get() is called only in createLogic's failure path, so an EventRouter is first obtained
     * when a logic fails to start.
     */
    public final Lazy<EventRouter> trackerProvider;

    public PushManager(MessageRouter configProvider, DeviceParams dataStoreProvider, NotifyCore.LibraryState debugSettingsProvider, NotifyApiProvider contextProvider, Lazy<EventRouter> trackerProvider) {
        logics = new HashMap<>();
        config = configProvider;
        debugSettings = debugSettingsProvider;
        context = contextProvider;
        // Storage is built here from DeviceParams rather than injected, so each PushManager owns
        // its own PushStorage.
        pushStorage = new PushStorage(dataStoreProvider);
        this.trackerProvider = trackerProvider;
    }

    public final CustomNotifyLogic createLogic(NotifyPushLogicData logicData) {
        try {
            // The logic goes into the map before initialize(). If initialize() throws, removeLogic
            // below still finds it and clears it from memory as well as storage.
            final CustomNotifyLogic manager = new CustomNotifyLogic(logicData, context);
            logics.put(logicData.getMessageId(), manager);
            manager.initialize();
            return manager;
        } catch (Exception e) {
            Logger2.error("NotifyPushManager", e, "Failed to init notify logic %s (%s)", logicData.getMessageId(), logicData.message.getMessageId());
            // Reports the failure with the message's metadata before cleanup. The caller gets
            // null, which handleMessage turns into false.
            trackerProvider.get().dispatch("NotifyMessageErrorType", "ManagerInitError", null, logicData.message.getMetadataJson(), 1);
            removeLogic(logicData.getMessageId());
            return null;
        }
    }

    public final void removeLogic(String key) {
        // Both removals always run. For example, a key held only in storage gives
        // removedFromMemory false and removedFromStorage true, one save and a report. A key held
        // nowhere changes nothing and logs nothing.
        boolean removedFromMemory = logics.remove(key) != null;
        pushStorage.ensureLoaded();
        boolean removedFromStorage = pushStorage.entries.remove(key) != null;
        if (removedFromStorage) {
            // save() runs only when storage actually lost an entry.
            pushStorage.save();
        }

        if (removedFromMemory) {
            Logger2.logFormatted("NotifyPushManager", "Notification object with id %s removed from memory", key);
        }
        if (removedFromStorage) {
            Logger2.logFormatted("NotifyPushManager", "Notification with id %s removed from storage", key);
        }
        if (removedFromMemory && !removedFromStorage) {
            ErrorLogger.report("NotifyPushManager", new RuntimeException(), "Notification removed from memory, but not found in storage");
        }
        if (!removedFromMemory && removedFromStorage) {
            ErrorLogger.report("NotifyPushManager", new RuntimeException(), "Notification removed from storage, but not found in memory");
        }
    }

    public final boolean processAll(Message message) {
        if (logics.isEmpty()) {
            return false;
        }

        // Iterates a copy of the values, so a logic that adds or removes map entries while
        // handling the message does not disturb the loop.
        Iterator<CustomNotifyLogic> iterator = new LinkedList<>(logics.values()).iterator();
        // true only if every logic handled the message
        boolean result = true;
        while (iterator.hasNext()) {
            NotifyBaseLogic logic = iterator.next();
            try {
                boolean isProcessed = logic.handleMessage(message);
                result &= isProcessed;
            } catch (NotifyGcmMessage.IllegalContentException e) {
                ErrorLogger.report("NotifyPushManager", e, "Error while processing %s on message logic %s", message, logic.logicData.getMessageId());
            }
        }
        return result;
    }

    public final boolean processForId(Message message, String key) {
        // TextUtils.isEmpty treats null and empty keys alike, so an event without an id is never
        // looked up.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        NotifyBaseLogic logic = logics.get(key);
        if (logic == null) {
            Logger2.logFormatted("NotifyPushManager", "Notification with id %s not found", key);
            return false;
        }

        try {
            return logic.handleMessage(message);
        } catch (NotifyGcmMessage.IllegalContentException e) {
            ErrorLogger.report("NotifyPushManager", e, "Error while processing %s on message logic %s", message, logic.logicData.getMessageId());
            return false;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Extended event logging is used only while the library's debug flag is on.
        AppEventType type = EventMessages.getType(message, "NotifyPushManager", debugSettings.enabled ? EventMessages.Level.EXTENDED : EventMessages.Level.NONE);
        String messageId;
        switch (type) {
            case NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED: {
                NotifyGcmMessage msg = (NotifyGcmMessage) EventMessages.getData(message);
                Logger2.logFormatted("NotifyPushManager", "handle message %s", msg);
                NotifyGcmMessage.MessageType messageType;
                try {
                    messageType = msg.getType();
                } catch (NotifyGcmMessage.IllegalContentException ignored) {
                    Logger2.warn("NotifyPushManager", "This type %s is not supported", msg);
                    return false;
                }
                // Only NOTIFICATION messages create logics. A repeated id is logged and falls
                // through to return false without touching storage.
                if (messageType == NotifyGcmMessage.MessageType.NOTIFICATION) {
                    if (logics.containsKey(msg.getMessageId())) {
                        Logger2.warn("NotifyPushManager", "Notification %s has been already added", msg);
                    } else {
                        NotifyPushLogicData logicData = new NotifyPushLogicData(msg);
                        // The entry is persisted before the logic is created, so a failing
                        // createLogic finds it in storage and removes it again.
                        pushStorage.put(logicData.message.getMessageId(), logicData);
                        return createLogic(logicData) != null;
                    }
                } else {
                    Logger2.warn("NotifyPushManager", "This type %s is not supported", msg);
                }
            }
            return false;
            case NOTIFY_MANAGER_DISMISS_ACTION:
            case NOTIFY_MANAGER_OPEN_ACTION:
            case NOTIFY_MANAGER_BUTTON_ACTION:
            case NOTIFY_MANAGER_LANDING_CLOSED:
                // These events carry a Bundle as their data, and URL clicks carry it as the first
                // argument. Both yield the id under notification_id for processForId at the end.
                messageId = ((Bundle) EventMessages.getData(message)).getString("notification_id");
                break;
            case NOTIFY_MANAGER_URL_CLICK_ACTION:
                messageId = ((Bundle) EventMessages.getArg(message, 0)).getString("notification_id");
                break;
            // For these events the id itself is the payload, either as data or as the first
            // argument.
            case NOTIFICATION_BAR_MANAGER_BLOCKED_BY_USER:
            case NOTIFY_MANAGER_LANDING_RENDER_FAILED:
                messageId = (String) EventMessages.getData(message);
                break;
            case NOTIFY_MANAGER_REQUEST_DATA:
            case NOTIFY_STATE_SWITCH:
            case NOTIFY_STATE_DELAYED_MESSAGE:
                messageId = (String) EventMessages.getArg(message, 0);
                break;
            // Syncs storage with memory for one message. A missing entry returns false, and a
            // COMPLETED one is removed from both places and returns true. Otherwise the live
            // logic's data overwrites the stored copy, and the result says whether such a logic
            // exists.
            case NOTIFY_MANAGER_MESSAGE_UPDATE_DATA: {
                messageId = (String) EventMessages.getData(message);
                pushStorage.ensureLoaded();
                NotifyPushLogicData logicData = (NotifyPushLogicData) pushStorage.entries.get(messageId);
                if (logicData == null) {
                    return false;
                }

                if (logicData.getState() == NotifyLogicStateEnum.COMPLETED) {
                    removeLogic(messageId);
                    return true;
                }

                NotifyBaseLogic logic = logics.get(messageId);
                if (logic != null) {
                    logicData = (NotifyPushLogicData) logic.logicData;
                    pushStorage.ensureLoaded();
                    pushStorage.entries.put(messageId, logicData);
                    pushStorage.save();
                }
                return logic != null;
            }
            // Events not tied to one message go to every logic through processAll. With no logics,
            // they return false.
            case SERVER_ACTION_REMOVED:
            case SERVER_ACTION_FAILURE:
            case SERVER_ACTION_RESULT:
            case NOTIFY_DOWNLOAD_BATCH:
            case NOTIFY_CHECK_TIMEOUT_NOTIFICATIONS:
            case NOTIFY_CONTENT_STATE_CHANGED:
                return processAll(message);
            // Clears memory and storage directly rather than through removeLogic, so no per-key
            // logs or reports are produced.
            case API_RESET:
                logics.clear();
                pushStorage.clear();
                return true;
            // Any type without a case here returns false.
            default:
                return false;
        }
        // Reached only from the cases that break out of the switch, with messageId taken from that
        // event's payload.
        return processForId(message, messageId);
    }
}
