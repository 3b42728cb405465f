/*
 * Builds a notification logic whose state factory is a UserIdLogic made from the same API provider
 * the base class registers with.
 */
package notify.logic;

import app.notify.NotifyApiProvider;
import app.logic.UserIdLogic;

import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Only the state factory differs from the other NotifyBaseLogic subclasses.
 */
public class StandardNotifyLogic extends NotifyBaseLogic {


    public StandardNotifyLogic(NotifyLogicData messageLogicData, NotifyApiProvider apiProvider) {
        super(new UserIdLogic(apiProvider), messageLogicData, apiProvider);

    }
}
