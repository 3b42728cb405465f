/*
 * Declares an event-routing contract on top of Notifier: listeners register and deregister for
 * lists of keys, callers store parameter maps or dispatch keyed values with a source and flags,
 * and stored Event records can be fetched.
 */
package app.session2;

import java.util.List;
import java.util.Map;

import app.core.Notifier;
import ru.pelraro.libnotify.storage.eventsdb.Event;

public interface EventRouter extends Notifier {

    void storeParams(Map<String, Object> properties, String source, int flags);

    void subscribe(List<String> keys, EventListener listener);

    List<Event> fetchEvents(int limit, List<Event> events);

    void dispatch(String key, Object value, Map<String, String> params, String source, int flags);

    void report(String key, String value, ru.pelraro.libnotify.storage.eventsdb.EventsListener callback);

    void unsubscribe(List<String> keys, EventListener listener);
}
