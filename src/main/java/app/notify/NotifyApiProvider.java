package app.notify;

import notify.logic.NotifyBaseLogic;
import app.listeners.EventListener;
import app.listeners.TokenListener;
import app.listeners.UserIdListener;

/**
 * Supplies the NotifyApi and registers message, token, event and user-id listeners.
 */
public interface NotifyApiProvider {
    void addMessageListener(NotifyBaseLogic listener);

    void addTokenListener(TokenListener listener);

    void addEventListener(EventListener listener);

    void addUserIdListener(UserIdListener listener);

    NotifyApi get();
}
