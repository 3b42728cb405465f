/*
 * Routes app events to one logic object per banner message, keeps those objects in the logics map
 * keyed by message id, and persists their data in storage. Push messages and successful server
 * responses pass through storeBanner, which saves the data and then builds and starts a
 * StandardNotifyLogic through startBannerLogic. Removal through handleRemove and removeBanner
 * drops an entry from both the map and storage. fetchBanners sends the id and timestamp of every
 * known banner to the server. On first launch it instead sets needsFetchRetry, and the next
 * InstanceApiResponse seen in SERVER_ACTION_RESULT clears the flag and runs the fetch again.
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

import app.session2.EventRouter;

import notify.internal.NotifyCore;

import notify.logic.StandardNotifyLogic;

import logging.ErrorLogger;
import logging.Logger2;

import dagger.Lazy;

import bannerstore.BannerLogicStorage;

import display.BannerCallback;
import display.BannerSelector;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import app.settings.SettingsUpdater;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.logic.storage.banner.NotifyBannerLogicData;
import ru.pelraro.libnotify.requests.RequestTimestamp;
import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.libnotify.requests.response.NotifyBannerResponse;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.response.ResponseBase;

/**
 * handleMessage returns true when the event was consumed here, either directly or by the targeted
 * logic objects.
 */
public class BannerManager implements MessageHandler {
    /**
     * Callers call ensureLoaded before reading or changing entries, and call save after changing
     * them directly.
     */
    public final BannerLogicStorage storage;

    public final MessageRouter sender;
    public final Lazy<RequestExecutor> requestProvider;
    public final Lazy<DeviceIdentity2> requestBuilder;
    public final Lazy<NotifyPreferences> settings;
    /**
     * Methods that may remove entries while walking this map first copy its values into a new
     * list.
     */
    public final Map<String, StandardNotifyLogic> logics = new HashMap<>();
    /**
     * Set only by fetchBanners when it defers the request on first launch, and cleared just before
     * the deferred fetch is retried.
     */
    public boolean needsFetchRetry = false;
    public final NotifyApiProvider logicFactory;
    public final Lazy<EventRouter> statistics;
    /**
     * Only its enabled flag is read, to pick the logging level used when decoding event types.
     */
    public final NotifyCore.LibraryState config;

    public BannerManager(
            MessageRouter sender,
            Lazy<RequestExecutor> requestProvider,
            Lazy<DeviceIdentity2> requestBuilder,
            Lazy<NotifyPreferences> settings,
            Lazy<EventRouter> statistics,
            NotifyCore.LibraryState config,
            DeviceParams params,
            NotifyApiProvider logicFactory) {
        this.sender = sender;
        this.requestProvider = requestProvider;
        this.requestBuilder = requestBuilder;
        this.settings = settings;
        this.config = config;

        // The device params are used only here to build the storage and are not kept.
        this.storage = new BannerLogicStorage(params);
        this.logicFactory = logicFactory;
        this.statistics = statistics;
    }

    @Override
    public boolean handleMessage(Message message) {
        AppEventType type = EventMessages.getType(message, "NotifyBannerManager", config.enabled ? EventMessages.Level.EXTENDED : EventMessages.Level.NONE);
        // Every event is refused while the preferences lack the "notify_use_banner" key; only the
        // key's presence is tested, not its value.
        if (!settings.get().containsKey("notify_use_banner")) {
            Logger2.info("NotifyBannerManager", "Disable banner. Stop handleMessage " + type.name());
            return false;
        }

        // Only the cases that break out of the switch assign this id, and they all end in
        // dispatchToLogic; every other case returns directly.
        String messageId;
        switch (type) {
            case APP_STATE_TRACKER_APP_OPENED: {
                // Opening the app triggers a fetch only when push is enabled; otherwise the event
                // is reported as not handled.
                if (settings.get().isPushEnabled()) {
                    fetchBanners();
                    return true;
                }
                return false;
            }
            case NOTIFY_STATE_SWITCH:
            case NOTIFY_STATE_DELAYED_MESSAGE:
            case NOTIFY_MANAGER_REQUEST_DATA:
                messageId = (String) EventMessages.getArg(message, 0);
                break;
            case NOTIFY_MANAGER_BANNER_SHOW: {
                // Collects the messages of every logic whose state is LANDED, lets the selector
                // choose among them and hands the choice to the view; the order follows HashMap
                // iteration, so it is not stable.
                BannerCallback view = (BannerCallback) EventMessages.getArg(message, 0);
                BannerSelector converter = (BannerSelector) EventMessages.getArg(message, 1);
                LinkedList<NotifyGcmMessage> landedMessages = new LinkedList<>();
                for (StandardNotifyLogic logic : logics.values()) {
                    // Every logic held here must carry banner logic data, or the cast throws
                    // ClassCastException.
                    NotifyLogicData data = (NotifyBannerLogicData) logic.logicData;
                    if (data.getState() == NotifyLogicStateEnum.LANDED) {
                        landedMessages.add(data.message);
                    }
                }

                view.onBannersReady(converter.select(landedMessages));
                return true;
            }
            case NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED: {
                NotifyGcmMessage gcmMessage = (NotifyGcmMessage) EventMessages.getData(message);
                Logger2.infoFormat("NotifyBannerManager", "handle message %s", gcmMessage);
                NotifyGcmMessage.MessageType mType;
                // Content that getType cannot classify throws IllegalContentException and the
                // event is reported as not handled.
                try {
                    mType = gcmMessage.getType();
                } catch (NotifyGcmMessage.IllegalContentException e) {
                    Logger2.error("NotifyBannerManager", "This type %s is not supported", gcmMessage);
                    return false;
                }

                // BANNER content is stored, or removed if marked deleted; FETCH_CONTENT triggers a
                // full fetch; any other type returns false.
                if (mType == NotifyGcmMessage.MessageType.BANNER) {
                    storeBanner(gcmMessage);
                } else if (mType == NotifyGcmMessage.MessageType.FETCH_CONTENT) {
                    fetchBanners();
                } else {
                    return false;
                }

                return true;
            }
            case SERVER_ACTION_RESULT: {
                ResponseBase data = (ResponseBase) EventMessages.getData(message);
                boolean handled = false;
                // Each message in a successful banner response is stored in list order; a null
                // list leaves handled false, so the instance check below still runs.
                if (data instanceof NotifyBannerResponse && data.isSuccessful()) {
                    NotifyBannerResponse bannerResponse = (NotifyBannerResponse) data;
                    List<NotifyGcmMessage> messages = bannerResponse.banner_messages;
                    if (messages != null) {
                        for (NotifyGcmMessage gcmMessage : messages) {
                            storeBanner(gcmMessage);
                        }

                        handled = true;
                    }
                }

                if (!handled) {
                    // An InstanceApiResponse counts as handled whether or not a retry was pending;
                    // the flag is cleared before fetching, so fetchBanners can set it again if
                    // first launch still holds.
                    if (data instanceof InstanceApiResponse) {
                        if (needsFetchRetry) {
                            needsFetchRetry = false;
                            fetchBanners();
                        }

                        handled = true;
                    }
                }

                return handled;
            }
            case NOTIFY_INCORRECT_SIGNATURE:
            case NOTIFY_API_CHANGE_USER_ID: {
                // handleRemove deletes from logics, so the loop runs over a copy; iterating the
                // map itself would throw ConcurrentModificationException.
                List<StandardNotifyLogic> buffer = new ArrayList<>(logics.values());
                for (StandardNotifyLogic logic : buffer) {
                    handleRemove(logic.logicData.message);
                }

                return true;
            }
            case NOTIFY_MANAGER_MESSAGE_UPDATE_DATA: {
                messageId = (String) EventMessages.getData(message);

                boolean handled = false;
                // Copies the active logic's current data over the stored entry, but only when the
                // id is both stored and active; otherwise the event returns false.
                storage.ensureLoaded();
                NotifyBannerLogicData storedLogic = (NotifyBannerLogicData) storage.entries.get(messageId);
                StandardNotifyLogic activeLogic = logics.get(messageId);
                if (storedLogic != null && activeLogic != null) {
                    NotifyBannerLogicData activeData = (NotifyBannerLogicData) activeLogic.logicData;
                    storage.ensureLoaded();
                    storage.entries.put(messageId, activeData);
                    storage.save();
                    handled = true;
                }

                return handled;
            }
            case NOTIFY_MANAGER_ICON_ACTION:
                // Icon actions carry the id under "notification_id" in a Bundle held as the
                // message data.
                messageId = ((Bundle) EventMessages.getData(message)).getString("notification_id");
                break;
            case NOTIFY_MANAGER_LANDING_RENDER_FAILED:
            case NOTIFICATION_BAR_MANAGER_BLOCKED_BY_USER:
                messageId = (String) EventMessages.getData(message);
                break;
            case NOTIFY_BANNER_REMOVE:
            case NOTIFY_DOWNLOAD_BATCH:
                // These events are broadcast to every active logic rather than to one id.
                return dispatchToLogics(message);
            case NOTIFY_BANNER_FETCH_DATA:
                fetchBanners();
                return true;
            default:
                return false;
        }

        return dispatchToLogic(message, messageId);
    }

    /**
     * Returns false when no logic exists, otherwise true only if every logic returned true.
     * handleMessage is evaluated before the accumulated result, so every logic still receives the
     * message after one returns false. For example, results true, false, true give false, and all
     * three logics are called. A logic that throws IllegalContentException is logged and leaves
     * the result unchanged.
     */
    public final boolean dispatchToLogics(Message message) {
        if (logics.isEmpty()) {
            return false;
        }

        boolean dispatchResult = true;
        // Iterating a copy lets a logic's handler add or remove map entries during the broadcast.
        List<StandardNotifyLogic> buffer = new LinkedList<>(logics.values());
        for (StandardNotifyLogic logic : buffer) {
            try {
                dispatchResult = logic.handleMessage(message) && dispatchResult;
            } catch (NotifyGcmMessage.IllegalContentException e) {
                ErrorLogger.report("NotifyBannerManager", e, "Error while processing %s on message logic %s", message, logic.logicData.getMessageId());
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
        // A null or empty id returns false without a lookup; an unknown id is logged and also
        // returns false.
        if (TextUtils.isEmpty(messageId)) {
            return false;
        }
        boolean handleResult = false;

        StandardNotifyLogic logic = logics.get(messageId);
        if (logic != null) {
            try {
                // If the logic throws IllegalContentException, handleResult stays false.
                handleResult = logic.handleMessage(source);
            } catch (NotifyGcmMessage.IllegalContentException e) {
                ErrorLogger.report("NotifyBannerManager", e, "Error while processing %s on message logic %s", source, logic.logicData.getMessageId());
            }
        } else {
            Logger2.infoFormat("NotifyBannerManager", "Notification with id %s not found", messageId);
        }

        return handleResult;
    }

    public final void storeBanner(NotifyGcmMessage gcmMessage) {
        // Messages flagged as deleted take the removal path and create no logic.
        if (gcmMessage.isDeleted()) {
            handleRemove(gcmMessage);
            return;
        }

        // A zero timestamp is replaced with the current time before the logic data is built from
        // the message.
        if (gcmMessage.timestamp == 0L) {
            gcmMessage.timestamp = System.currentTimeMillis();
        }

        NotifyBannerLogicData bannerLogic = new NotifyBannerLogicData(gcmMessage);
        String messageId = bannerLogic.message.getMessageId();
        storage.ensureLoaded();
        String message;
        // A known id first gets NOTIFY_BANNER_REMOVE sent through the router and is counted as
        // "Updated"; a new id counts as "Received".
        if (storage.entries.containsKey(messageId)) {
            sender.dispatch(EventMessages.create(AppEventType.NOTIFY_BANNER_REMOVE, bannerLogic.message.getMessageId()));
            message = "Updated";
        } else {
            message = "Received";
        }
        statistics.get().dispatch("BannerStatus", message, null, gcmMessage.getMetadataJson(), 1);
        // The stored entry is written before the logic starts, and put replaces any earlier entry
        // for the same id.
        storage.put(bannerLogic.message.getMessageId(), bannerLogic);

        startBannerLogic(bannerLogic);
    }

    public final void startBannerLogic(NotifyBannerLogicData logicData) {
        try {
            // The logic goes into the map before initialize, so when initialize fails removeBanner
            // finds it and drops both the logic and its stored entry.
            StandardNotifyLogic logic = new StandardNotifyLogic(logicData, logicFactory);
            logics.put(logicData.getMessageId(), logic);
            logic.initialize();
        } catch (Exception e) {
            ErrorLogger.report("NotifyBannerManager", e, "Failed to init notify banner logic %s (%s)", logicData.getMessageId(), logicData.message.getMetadataJson());
            statistics.get().dispatch("NotifyMessageErrorType", "Invalid", null, logicData.message.getMetadataJson(), 1);
            removeBanner(logicData.getMessageId());
        }
    }

    /**
     * The remove event and the "Removed" statistic are sent only when removeBanner actually
     * dropped an active logic; an unknown id just returns false.
     */
    public final boolean handleRemove(NotifyGcmMessage gcmMessage) {
        Logger2.infoFormat("NotifyBannerManager", "Handle remove banner %s", gcmMessage.getMessageId());

        boolean result;
        if ((result = removeBanner(gcmMessage.getMessageId()))) {
            sender.dispatch(EventMessages.create(AppEventType.NOTIFY_BANNER_REMOVE, gcmMessage.getMessageId()));
            statistics.get().dispatch("BannerStatus", "Removed", null, gcmMessage.getMetadataJson(), 1);
        }

        return result;
    }

    public final boolean removeBanner(String itemId) {
        // Storage is changed only for ids that had an active logic, and is saved only if it held
        // an entry for that id.
        if (logics.remove(itemId) != null) {
            storage.ensureLoaded();
            if (storage.entries.remove(itemId) != null) {
                storage.save();
            }
            Logger2.infoFormat("NotifyBannerManager", "banner with id %s removed", itemId);
            return true;
        }

        return false;
    }

    /**
     * Has three outcomes: deferred while the first launch is pending, skipped without a user id,
     * or a request listing the known banner versions.
     */
    public final void fetchBanners() {
        Logger2.info("NotifyBannerManager", "Handle request update banner");
        if (settings.get().isFirstLaunch()) {
            needsFetchRetry = true;
            sender.dispatch(EventMessages.create(AppEventType.NOTIFY_API_SETTINGS_UPDATE_NOW, null));
            Logger2.warn("NotifyBannerManager", "Instance secret need to send. When instance secret send, retry fetch");
            return;
        }

        // The last user id is a pair whose first element must be non-empty; a missing id skips the
        // request and leaves needsFetchRetry unchanged.
        if (settings.get().getLastUserId() == null || TextUtils.isEmpty((CharSequence) settings.get().getLastUserId().first))  {
            Logger2.info("NotifyBannerManager", "Can't execute update banner without userid!");
            return;
        }

        // Each active banner adds its id and banner timestamp; a message without a banner payload
        // is reported and left out, so two logics with one missing payload yield a one-entry list.
        List<RequestTimestamp> banner_version = new ArrayList<>(logics.size());
        for (StandardNotifyLogic logic : logics.values()) {
            NotifyGcmMessage gcmMessage = logic.logicData.message;
            NotifyGcmMessage.Banner bannerMessage = gcmMessage.banner;
            if (bannerMessage == null) {
                ErrorLogger.report("NotifyBannerManager", new IllegalArgumentException(), "Not found Banner in Banner message %s", gcmMessage.getMessageId());
            } else {
                banner_version.add(new RequestTimestamp(gcmMessage.getMessageId(), bannerMessage.timestamp));
            }
        }

        // Preferences are flushed before the request is built and sent.
        settings.get().flush();
        Logger2.infoFormat("NotifyBannerManager", "Request banner data with banners: %s", Arrays.toString(banner_version.toArray()));
        SettingsUpdater.update("NotifyBannerManager", requestProvider.get(), requestBuilder.get().createBannerRequest(banner_version));
    }
}
