package storage;

import java.util.List;
import java.util.Map;

import app.core.Notifier;
import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;

/**
 * The event store of the notify library (implemented by eventsdb.EventStorage). Requests are
 * asynchronous; listeners are called on the storage's worker thread. initialize() subscribes it to
 * the bus (it is one of NotifyApiImpl's pending components).
 */
public interface StorageApi extends Notifier {
    void requestTempEvents(int limit, List<Event> excludeEvents, EventsListener listener);

    /** Stored (perm) events with the given key and value; a null key selects all. */
    void requestPermEvents(String key, String value, EventsListener listener);

    void requestTempEventsCount(EventsListener listener);

    void removeEvents(List<Event> events);

    void clearEvents();

    void collectEvent(String key, Object value, Map<String, String> properties, String sessionId, String metadata, int flags, long timestamp);

    void collectEventMap(Map<String, Object> eventMap, String sessionId, String metadata, int flags, long timestamp);
}
