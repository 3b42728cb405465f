package push;

import ru.pelraro.libnotify.logic.storage.push.NotifyPushLogicData;
import storage.DeviceParams;
import storage.LogicStorage;

/**
 * The stored data of the push messages that are still being handled.
 */
public class PushStorage extends LogicStorage<NotifyPushLogicData> {
    public PushStorage(DeviceParams params) {
        super(params, "notify_push_logics", NotifyPushLogicData[].class);
    }
}
