package inappstore;

import ru.pelraro.libnotify.logic.storage.inapp.NotifyInAppLogicData;
import storage.DeviceParams;
import storage.LogicStorage;

/**
 * The stored data of the active in-app messages.
 */
public class InAppLogicStorage extends LogicStorage<NotifyInAppLogicData> {
    public InAppLogicStorage(DeviceParams params) {
        super(params, "notify_inapp_logics", NotifyInAppLogicData[].class);
    }

    /** The stored data of this message, or null when it has none. */
    public NotifyInAppLogicData getSavedState(String messageId) {
        ensureLoaded();
        return entries.get(messageId);
    }
}
