/*
 * Routes app events to one SilentNotifyLogic per in-app message, keyed by message id, and persists
 * their data in storage. storeInApp builds each logic's data from the message, the state saved for
 * that id and the current session id, saves it, and starts the logic. After a successful server
 * response it stores every message and then sends NOTIFY_INAPP_UPDATED for each active logic.
 * fetchInApps sends the id and timestamp of every known in-app. On first launch it instead sets
 * needsFetchRetry, which the next InstanceApiResponse consumes by fetching again.
 */
package app.notify.manager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import storage.DeviceParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;

import app.session2.AppSessionProvider;
import app.session2.EventRouter;

import notify.internal.NotifyCore;

import notify.logic.NotifyBaseLogic;
import notify.logic.SilentNotifyLogic;

import logging.ErrorLogger;
import logging.Logger2;

import dagger.Lazy;

import inappstore.InAppLogicStorage;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import app.settings.SettingsUpdater;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyInAppLogicData;
import ru.pelraro.libnotify.requests.RequestTimestamp;
import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.libnotify.requests.response.NotifyInAppResponse;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.response.ResponseBase;

/**
 * handleMessage returns true when the event was consumed here, either directly or by the targeted
 * logic objects.
 */
public class InAppManager implements MessageHandler {
    public final InAppLogicStorage storage;

    public final MessageRouter sender;
    public final Lazy<RequestExecutor> requestProvider;
    public final Lazy<DeviceIdentity2> requestBuilder;
    public final Lazy<NotifyPreferences> settings;
    /**
     * Methods that may remove entries while walking this map first copy its values into a new
     * list.
     */
    public final Map<String, SilentNotifyLogic> logics = new HashMap<>();
    /**
     * Read only to take the current session id when new logic data is built.
     */
    public final Lazy<AppSessionProvider> userInfo;
    /**
     * Set only by fetchInApps when it defers the request on first launch, and cleared just before
     * the deferred fetch is retried.
     */
    public boolean needsFetchRetry = false;
    public final NotifyApiProvider logicFactory;
    public final Lazy<EventRouter> statistics;
    public final NotifyCore.LibraryState config;

    public InAppManager(
            MessageRouter sender,
            Lazy<RequestExecutor> requestProvider,
            Lazy<DeviceIdentity2> requestBuilder,
            Lazy<NotifyPreferences> settings,
            Lazy<EventRouter> statistics,
            Lazy<AppSessionProvider> userInfo,
            NotifyCore.LibraryState config,
            DeviceParams params,
            NotifyApiProvider logicFactory
    ) {
        this.sender = sender;
        this.requestProvider = requestProvider;
        this.requestBuilder = requestBuilder;
        this.settings = settings;
        this.config = config;

        this.storage = new InAppLogicStorage(params);
        this.logicFactory = logicFactory;
        this.statistics = statistics;
        this.userInfo = userInfo;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Unlike the banner manager, no preference key gates these events.
        AppEventType type = EventMessages.getType(message, "NotifyInAppManager", config.enabled ? EventMessages.Level.EXTENDED : EventMessages.Level.NONE);
        String messageId;
        switch (type) {
            case APP_STATE_TRACKER_APP_OPENED: {
                // Opening the app fetches only when a user id is set; otherwise the event is
                // reported as not handled.
                if (settings.get().isUserIdSet()) {
                    fetchInApps();
                    return true;
                }

                return false;
            }
            case NOTIFY_MANAGER_REQUEST_DATA:
            case NOTIFY_STATE_SWITCH:
            case NOTIFY_STATE_DELAYED_MESSAGE:
                messageId = (String) EventMessages.getArg(message, 0);
                break;
            case NOTIFY_MANAGER_URL_CLICK_ACTION:
                // URL clicks carry the Bundle as argument 0, while the actions below carry it as
                // the message data; both keep the id under "notification_id".
                messageId = ((Bundle) EventMessages.getArg(message, 0)).getString("notification_id");
                break;
            case NOTIFY_MANAGER_BUTTON_ACTION:
            case NOTIFY_MANAGER_OPEN_ACTION:
            case NOTIFY_MANAGER_DISMISS_ACTION:
            case NOTIFY_MANAGER_LANDING_CLOSED:
                messageId = ((Bundle) EventMessages.getData(message)).getString("notification_id");
                break;
            case NOTIFY_MANAGER_LANDING_RENDER_FAILED:
            case NOTIFICATION_BAR_MANAGER_BLOCKED_BY_USER:
                messageId = (String) EventMessages.getData(message);
                break;
            case NOTIFY_INAPP_REMOVE:
            case NOTIFY_INAPP_UPDATED:
            case NOTIFY_DOWNLOAD_BATCH:
            case NOTIFY_INAPP_LOGIC_EVENTS_HANDLER_FIRE:
                // These events are broadcast to every active logic rather than to one id.
                return dispatchToLogics(message);

            case NOTIFY_INAPP_FETCH_DATA:
                fetchInApps();
                return true;
            case NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED: {
                NotifyGcmMessage gcmMessage = (NotifyGcmMessage) EventMessages.getData(message);
                Logger2.infoFormat("NotifyInAppManager", "handle message %s", gcmMessage);

                NotifyGcmMessage.MessageType mType;
                try {
                    // Content that getType cannot classify throws IllegalContentException and the
                    // event is reported as not handled.
                    mType = gcmMessage.getType();
                } catch (NotifyGcmMessage.IllegalContentException e) {
                    Logger2.error("NotifyInAppManager", "This type %s is not supported", gcmMessage);
                    return false;
                }

                // INAPP content is stored, or removed if marked deleted; FETCH_CONTENT triggers a
                // fetch; other types return false.
                if (mType == NotifyGcmMessage.MessageType.INAPP) {
                    storeInApp(gcmMessage);
                    return true;
                } else if (mType == NotifyGcmMessage.MessageType.FETCH_CONTENT) {
                    fetchInApps();
                    return true;
                }

                return false;
            }
            case SERVER_ACTION_RESULT: {
                ResponseBase data = (ResponseBase) EventMessages.getData(message);
                boolean success = false;
                if (data instanceof NotifyInAppResponse && data.isSuccessful()) {
                    NotifyInAppResponse inAppResponse = (NotifyInAppResponse) data;
                    List<NotifyGcmMessage> messages = inAppResponse.inapp_messages;
                    if (messages != null) {
                        for (NotifyGcmMessage gcmMessage : messages) {
                            storeInApp(gcmMessage);
                        }

                        // The update event goes to every active logic, including ones not present
                        // in this response.
                        for (NotifyBaseLogic inApp : logics.values()) {
                            messageId = inApp.logicData.getMessageId();
                            sender.dispatch(EventMessages.create(AppEventType.NOTIFY_INAPP_UPDATED, messageId));
                        }

                        success = true;
                    }
                }

                if (!success) {
                    // An InstanceApiResponse counts as handled either way; the flag is cleared
                    // before fetching, so fetchInApps can set it again if first launch still
                    // holds.
                    if (data instanceof InstanceApiResponse) {
                        if (needsFetchRetry) {
                            needsFetchRetry = false;
                            fetchInApps();
                        }

                        success = true;
                    }
                }

                return success;
            }

            case NOTIFY_MANAGER_MESSAGE_UPDATE_DATA: {
                messageId = (String) EventMessages.getData(message);

                boolean handled = false;
                // Copies the active logic's current data over the stored entry, but only when the
                // id is both stored and active.
                storage.ensureLoaded();
                NotifyInAppLogicData storedLogic = (NotifyInAppLogicData) storage.entries.get(messageId);
                SilentNotifyLogic activeLogic = logics.get(messageId);
                if (storedLogic != null && activeLogic != null) {
                    NotifyInAppLogicData activeData = (NotifyInAppLogicData) activeLogic.logicData;
                    storage.ensureLoaded();
                    storage.entries.put(messageId, activeData);
                    storage.save();
                    handled = true;
                }

                return handled;
            }
            case NOTIFY_INCORRECT_SIGNATURE:
            case NOTIFY_API_CHANGE_USER_ID: {
                // handleRemove deletes from logics, so the loop runs over a copy to avoid
                // ConcurrentModificationException.
                List<SilentNotifyLogic> buffer = new ArrayList<>(logics.values());
                for (SilentNotifyLogic logic : buffer) {
                    handleRemove(logic.logicData.message);
                }

                return true;
            }
            default:
                return false;
        }

        return dispatchToLogic(message, messageId);
    }

    /**
     * Returns false when no logic exists, otherwise true only if every logic returned true; each
     * logic is still called after a false, and a logic that throws IllegalContentException is
     * logged and leaves the result unchanged.
     */
    public final boolean dispatchToLogics(Message message) {
        if (logics.isEmpty()) {
            return false;
        }

        boolean dispatchResult = true;
        List<SilentNotifyLogic> buffer = new LinkedList<>(logics.values());
        for (SilentNotifyLogic logic : buffer) {
            try {
                dispatchResult = logic.handleMessage(message) && dispatchResult;
            } catch (NotifyGcmMessage.IllegalContentException e) {
                ErrorLogger.report("NotifyInAppManager", e, "Error while processing %s on message logic %s", message, logic.logicData.getMessageId());
            }
        }

        return dispatchResult;
    }

    /**
     * Data from source will be send to specific logic
     *
     * @param source    source massage
     * @param messageId target logic identifier
     * @return true when operation was successful
     */
    public final boolean dispatchToLogic(Message source, String messageId) {
        // A null or empty id returns false without a lookup; an unknown id is logged and returns
        // false.
        if (TextUtils.isEmpty(messageId)) {
            return false;
        }
        boolean handleResult = false;

        SilentNotifyLogic logic = logics.get(messageId);
        if (logic != null) {
            try {
                handleResult = logic.handleMessage(source);
            } catch (NotifyGcmMessage.IllegalContentException e) {
                ErrorLogger.report("NotifyInAppManager", e, "Error while processing %s on message logic %s", source, logic.logicData.getMessageId());
            }
        } else {
            Logger2.infoFormat("NotifyInAppManager", "Notification with id %s not found", messageId);
        }

        return handleResult;
    }

    public final void storeInApp(NotifyGcmMessage gcmMessage) {

        boolean deleted = gcmMessage.isDeleted();

        // Messages flagged as deleted take the removal path and create no logic.
        if(deleted) {
            handleRemove(gcmMessage);
            return;
        }

        // A zero timestamp is replaced with the current time before the logic data is built.
        if (gcmMessage.timestamp == 0L) {
            gcmMessage.timestamp = System.currentTimeMillis();
        }

        // The saved state for this id is read from storage before the new entry replaces it.
        NotifyInAppLogicData inAppLogic = new NotifyInAppLogicData(gcmMessage, storage.getSavedState(gcmMessage.getMessageId()), userInfo.get().getSession().getSessionId());
        String messageId = inAppLogic.message.getMessageId();
        storage.ensureLoaded();
        String message;
        // An existing id counts as "Updated" and a new one as "Received" in the InAppStatus
        // statistic.
        if (storage.entries.containsKey(messageId)) {
            // Do not remove inApp if it was update
            if (inAppLogic.message.isDeleted()) {
                sender.dispatch(EventMessages.create(AppEventType.NOTIFY_INAPP_REMOVE, inAppLogic.message.getMessageId()));
            }
            message = "Updated";
        } else {
            message = "Received";
        }
        statistics.get().dispatch("InAppStatus", message, null, gcmMessage.getMetadataJson(), 1);
        // The entry is saved before the logic starts, and put replaces any earlier entry for the
        // same id.
        storage.put(inAppLogic.message.getMessageId(), inAppLogic);

        startInAppLogic(inAppLogic);
    }

    public final void startInAppLogic(NotifyInAppLogicData logicData) {
        try {
            // The logic goes into the map before initialize, so when initialize fails removeInApp
            // finds it and drops both the logic and its stored entry.
            SilentNotifyLogic logic = new SilentNotifyLogic(logicData, logicFactory);
            logics.put(logicData.getMessageId(), logic);
            logic.initialize();
        } catch (Exception e) {
            ErrorLogger.report("NotifyInAppManager", e, "Failed to init notify inapp logic %s (%s)", logicData.getMessageId(), logicData.message.getMetadataJson());
            statistics.get().dispatch("NotifyMessageErrorType", "Invalid", null, logicData.message.getMetadataJson(), 1);
            removeInApp(logicData.getMessageId());
        }
    }

    public final boolean handleRemove(NotifyGcmMessage gcmMessage) {
        Logger2.infoFormat("NotifyInAppManager", "Handle remove inapp %s", gcmMessage.getMessageId());

        boolean result;
        // The remove event and the "Removed" statistic are sent only when an active logic was
        // actually dropped.
        if ((result = removeInApp(gcmMessage.getMessageId()))) {
            sender.dispatch(EventMessages.create(AppEventType.NOTIFY_INAPP_REMOVE, gcmMessage.getMessageId()));
            statistics.get().dispatch("InAppStatus", "Removed", null, gcmMessage.getMetadataJson(), 1);
        }

        return result;
    }

    public final boolean removeInApp(String itemId) {
        // Storage is changed only for ids that had an active logic, and is saved only if it held
        // an entry for that id.
        if (logics.remove(itemId) != null) {
            storage.ensureLoaded();
            if (storage.entries.remove(itemId) != null) {
                storage.save();
            }
            Logger2.infoFormat("NotifyInAppManager", "InApp with id %s removed", itemId);
            return true;
        }

        return false;
    }

    public final void fetchInApps() {
        Logger2.info("NotifyInAppManager", "Handle request update inapp");
        if (settings.get().isFirstLaunch()) {
            needsFetchRetry = true;
            sender.dispatch(EventMessages.create(AppEventType.NOTIFY_API_SETTINGS_UPDATE_NOW, null));
            Logger2.warn("NotifyInAppManager", "Instance secret need to send. When instance secret send, retry fetch");
            return;
        }

        // The first element of the last user id pair must be non-empty; otherwise no request is
        // sent and needsFetchRetry stays unchanged.
        if (settings.get().getLastUserId() == null || TextUtils.isEmpty((CharSequence) settings.get().getLastUserId().first)) {
            Logger2.info("NotifyInAppManager", "Can't execute update InApp without userid!");
            return;
        }

        List<RequestTimestamp> inappVersions = new ArrayList<>(logics.size());
        // Each active in-app adds its id and in-app timestamp; a message without an in-app payload
        // is reported and left out of the request.
        for (SilentNotifyLogic logic : logics.values()) {
            NotifyGcmMessage gcmMessage = logic.logicData.message;
            NotifyGcmMessage.InApp inAppMessage = gcmMessage.inapp;
            if (inAppMessage == null) {
                ErrorLogger.report("NotifyInAppManager", new IllegalArgumentException(), "Not found InApp in InApp message %s", gcmMessage.getMessageId());
            } else {
                inappVersions.add(new RequestTimestamp(gcmMessage.getMessageId(), inAppMessage.timestamp));
            }
        }

        // Preferences are marked as sent before the request is built, where the banner fetch
        // flushes them instead.
        settings.get().markSent();
        Logger2.infoFormat("NotifyInAppManager", "Request inapp data with inapps: %s", Arrays.toString(inappVersions.toArray()));
        SettingsUpdater.update("NotifyInAppManager", requestProvider.get(), requestBuilder.get().createInAppRequest(inappVersions));
    }
}
