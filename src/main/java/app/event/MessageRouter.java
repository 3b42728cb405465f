/*
 * Routing contract: dispatch a message, or register a handler for event types.
 */
package app.event;

import android.os.Message;

import java.util.Collection;

public interface MessageRouter {
    void dispatch(Message message);
    void register(Collection<AppEventType> collection, MessageHandler handler);
}
