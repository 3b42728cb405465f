/*
 * Restores the push, in-app and banner managers at startup. Each manager is registered with its
 * event router for a fixed list of event types, then every persisted, unfinished message in its
 * storage is turned back into a running logic object. Push is always set up. In-app and banner are
 * each set up only when their settings map holds an enabling key; otherwise they are left
 * unregistered and unrestored. Each restore throws if a stored id is already in the manager's
 * logic map, so a second initialize() call fails once any restored logic is still held.
 */
package app.notify.manager;

import app.event.AppEventType;
import logging.Logger2;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.banner.NotifyBannerLogicData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyInAppLogicData;
import ru.pelraro.libnotify.logic.storage.push.NotifyPushLogicData;
import app.core.Notifier;
import storage.LogicStorage;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds the three managers only to reach their routers, storages and logic maps; all work happens
 * in initialize().
 */
public class ManagersInitializer implements Notifier {

    public final PushManager pushManager;
    public final InAppManager inAppManager;
    public final BannerManager bannerManager;

    public ManagersInitializer(PushManager pushManager, InAppManager inAppManager, BannerManager bannerManager) {
        this.pushManager = pushManager;
        this.inAppManager = inAppManager;
        this.bannerManager = bannerManager;
    }

    @Override
    public void initialize() {
        // pushManager is registered with its own router (the config field) for these 19 types.
        // Each of them has a case in PushManager.handleMessage.
        pushManager.config.register(Arrays.asList(
                AppEventType.NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED,
                AppEventType.NOTIFY_MANAGER_LANDING_RENDER_FAILED,
                AppEventType.NOTIFY_MANAGER_URL_CLICK_ACTION,
                AppEventType.NOTIFY_MANAGER_LANDING_CLOSED,
                AppEventType.NOTIFY_MANAGER_DISMISS_ACTION,
                AppEventType.NOTIFY_MANAGER_OPEN_ACTION,
                AppEventType.NOTIFY_MANAGER_BUTTON_ACTION,
                AppEventType.NOTIFY_MANAGER_REQUEST_DATA,
                AppEventType.NOTIFY_CONTENT_STATE_CHANGED,
                AppEventType.NOTIFY_CHECK_TIMEOUT_NOTIFICATIONS,
                AppEventType.SERVER_ACTION_RESULT,
                AppEventType.SERVER_ACTION_REMOVED,
                AppEventType.SERVER_ACTION_FAILURE,
                AppEventType.NOTIFICATION_BAR_MANAGER_BLOCKED_BY_USER,
                AppEventType.API_RESET,
                AppEventType.NOTIFY_MANAGER_MESSAGE_UPDATE_DATA,
                AppEventType.NOTIFY_DOWNLOAD_BATCH,
                AppEventType.NOTIFY_STATE_SWITCH,
                AppEventType.NOTIFY_STATE_DELAYED_MESSAGE
        ), pushManager);

        Logger2.log("NotifyPushManager", "initialize underlying logic array");
        if (!pushManager.pushStorage.isEmpty()) {
            // Walks a LinkedList copy of the stored entries. The remove() calls below change
            // storage without altering the sequence being iterated.
            Iterator<NotifyPushLogicData> iterator = new LinkedList<>(pushManager.pushStorage.getAll()).iterator();
            while (iterator.hasNext()) {
                NotifyPushLogicData logicData = iterator.next();
                // An id already in the map means a logic exists before restore reached it. For
                // example, a second initialize() call finds every id restored the first time and
                // throws here.
                if (pushManager.logics.containsKey(logicData.getMessageId())) {
                    throw new IllegalStateException("All notification keys must be unique");
                }

                // Completed messages are dropped from storage instead of being revived, so they
                // never enter the logics map.
                if (logicData.getState() == NotifyLogicStateEnum.COMPLETED) {
                    Logger2.logFormatted("NotifyPushManager", "skip completed notification with id: %s", logicData.getMessageId());
                    pushManager.pushStorage.remove(logicData.getMessageId());
                    continue;
                }

                // createLogic adds the logic to the map and starts it. If that fails, it removes
                // the id from both the map and storage and returns null, and the loop simply moves
                // on.
                pushManager.createLogic(logicData);
            }
        }

        // Only the presence of the key is checked, not its value. Without it, in-app events are
        // never registered and stored in-app messages stay untouched in storage.
        if (!inAppManager.settings.get().containsKey("notify_use_inapp")) {
            Logger2.log("NotifyInAppManager", "Disable inapp. Stop initialization");
        } else {
            inAppManager.sender.register(Arrays.asList(
                    AppEventType.NOTIFY_INAPP_FETCH_DATA,
                    AppEventType.SERVER_ACTION_RESULT,
                    AppEventType.NOTIFY_MANAGER_MESSAGE_UPDATE_DATA,
                    AppEventType.NOTIFY_INAPP_LOGIC_EVENTS_HANDLER_FIRE,
                    AppEventType.NOTIFY_DOWNLOAD_BATCH,
                    AppEventType.NOTIFY_INAPP_REMOVE,
                    AppEventType.NOTIFY_INAPP_UPDATED,
                    AppEventType.NOTIFY_API_CHANGE_USER_ID,
                    AppEventType.NOTIFY_INCORRECT_SIGNATURE,
                    AppEventType.NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED,
                    AppEventType.APP_STATE_TRACKER_APP_OPENED,
                    AppEventType.NOTIFY_MANAGER_BUTTON_ACTION,
                    AppEventType.NOTIFY_MANAGER_URL_CLICK_ACTION,
                    AppEventType.NOTIFY_MANAGER_DISMISS_ACTION,
                    AppEventType.NOTIFY_MANAGER_OPEN_ACTION,
                    AppEventType.NOTIFY_MANAGER_LANDING_CLOSED,
                    AppEventType.NOTIFY_MANAGER_LANDING_RENDER_FAILED,
                    AppEventType.NOTIFY_MANAGER_REQUEST_DATA,
                    AppEventType.NOTIFY_STATE_SWITCH,
                    AppEventType.NOTIFY_STATE_DELAYED_MESSAGE
            ), inAppManager);

            // Same restore pattern as push: walk a snapshot, reject duplicate ids, drop COMPLETED
            // entries, start the rest through startInAppLogic.
            if (!inAppManager.storage.isEmpty()) {
                Iterator<NotifyInAppLogicData> iterator = new LinkedList<>(inAppManager.storage.getAll()).iterator();
                while (iterator.hasNext()) {
                    NotifyInAppLogicData logicData = iterator.next();
                    if (inAppManager.logics.containsKey(logicData.getMessageId())) {
                        throw new IllegalStateException("All inapp keys must be unique");
                    }

                    if (logicData.getState() == NotifyLogicStateEnum.COMPLETED) {
                        Logger2.logFormatted("NotifyInAppManager", "Remove %s because message COMPLETED", logicData.getMessageId());
                        inAppManager.storage.remove(logicData.getMessageId());
                        continue;
                    }

                    inAppManager.startInAppLogic(logicData);
                }
            }

            // entries is read only after ensureLoaded(), as PushManager also does before touching
            // entries. The logged count is taken after the completed entries above were removed.
            LogicStorage storage = inAppManager.storage;
            storage.ensureLoaded();
            Logger2.logFormatted("NotifyInAppManager", "Restore from storage %s inapps", storage.entries.size());
        }

        // Gated on the presence of its own key, independently of the in-app check, so banners can
        // be restored while in-app is disabled and vice versa.
        if (!bannerManager.settings.get().containsKey("notify_use_banner")) {
            Logger2.log("NotifyBannerManager", "Disable banner. Stop initialization");
        } else {
            bannerManager.sender.register(Arrays.asList(
                    AppEventType.NOTIFY_BANNER_FETCH_DATA,
                    AppEventType.NOTIFY_BANNER_REMOVE,
                    AppEventType.SERVER_ACTION_RESULT,
                    AppEventType.NOTIFY_MANAGER_MESSAGE_UPDATE_DATA,
                    AppEventType.NOTIFY_DOWNLOAD_BATCH,
                    AppEventType.NOTIFY_API_CHANGE_USER_ID,
                    AppEventType.NOTIFY_INCORRECT_SIGNATURE,
                    AppEventType.NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED,
                    AppEventType.APP_STATE_TRACKER_APP_OPENED,
                    AppEventType.NOTIFY_MANAGER_LANDING_RENDER_FAILED,
                    AppEventType.NOTIFY_STATE_SWITCH,
                    AppEventType.NOTIFY_STATE_DELAYED_MESSAGE,
                    AppEventType.NOTIFY_MANAGER_REQUEST_DATA,
                    AppEventType.NOTIFY_MANAGER_BANNER_SHOW,
                    AppEventType.NOTIFY_MANAGER_ICON_ACTION
            ), bannerManager);

            // Banner restore follows the same snapshot, uniqueness, COMPLETED-removal sequence,
            // starting survivors through startBannerLogic.
            if (!bannerManager.storage.isEmpty()) {
                Iterator<NotifyBannerLogicData> iterator = new LinkedList<>(bannerManager.storage.getAll()).iterator();
                while (iterator.hasNext()) {
                    NotifyBannerLogicData logicData = iterator.next();
                    if (bannerManager.logics.containsKey(logicData.getMessageId())) {
                        throw new IllegalStateException("All banner keys must be unique");
                    }

                    if (logicData.getState() == NotifyLogicStateEnum.COMPLETED) {
                        Logger2.logFormatted("NotifyBannerManager", "Remove %s because message COMPLETED", logicData.getMessageId());
                        bannerManager.storage.remove(logicData.getMessageId());
                        continue;
                    }

                    bannerManager.startBannerLogic(logicData);
                }
            }

            // Logs how many banner entries remain in storage after completed ones were removed.
            LogicStorage storage = bannerManager.storage;
            storage.ensureLoaded();
            Logger2.logFormatted("NotifyBannerManager", "Restore from storage %s banners", storage.entries.size());
        }
    }
}
