/*
 * Builds a notification logic whose state factory is a TokenLogic made from the same API provider
 * the base class registers with.
 */
package notify.logic;

import app.notify.NotifyApiProvider;
import app.logic.TokenLogic;

import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * Only the state factory differs from the other NotifyBaseLogic subclasses.
 */
public class CustomNotifyLogic extends NotifyBaseLogic {


    public CustomNotifyLogic(NotifyLogicData messageLogicData, NotifyApiProvider apiProvider) {
        super(new TokenLogic(apiProvider), messageLogicData, apiProvider);

    }
}
