/*
 * Gives access to the NotifyApi and lets logic objects register as message, token, event or user
 * ID listeners.
 */
package app.notify;

import notify.logic.NotifyBaseLogic;
import app.logic.EventLogic;
import app.logic.TokenLogic;
import app.logic.UserIdLogic;

public interface NotifyApiProvider {
    void addMessageListener(NotifyBaseLogic listener);

    void addTokenListener(TokenLogic listener);

    void addEventListener(EventLogic listener);

    void addUserIdListener(UserIdLogic listener);

    NotifyApi get();
}
