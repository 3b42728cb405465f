/*
 * Builds a notification logic whose state factory is an EventLogic made from the same API provider
 * the base class registers with.
 */
package notify.logic;

import app.notify.NotifyApiProvider;
import app.logic.EventLogic;

import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Only the state factory differs from the other NotifyBaseLogic subclasses.
 */
public class SilentNotifyLogic extends NotifyBaseLogic {


    public SilentNotifyLogic(NotifyLogicData messageLogicData, NotifyApiProvider apiProvider) {
        super(new EventLogic(apiProvider), messageLogicData, apiProvider);

    }
}
