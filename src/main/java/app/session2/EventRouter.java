package app.session2;

import java.util.List;
import java.util.Map;

import app.module.Notifier;
import ru.pelraro.libnotify.storage.eventsdb.Event;

/**
 * Extends Notifier, so implementations carry its contract as well as these event and listener
 * operations.
 */
public interface EventRouter extends Notifier {

    void addProperties(Map<String, Object> properties, String source, int flags);

    /**
     * Takes a list of keys, so one listener can be registered under several keys in one call.
     */
    void addListener(List<String> keys, EventListener listener);

    List<Event> takeEvents(int limit, List<Event> events);

    void sendEvent(String key, Object value, Map<String, String> params, String source, int flags);

    void queryEvent(String key, String value, ru.pelraro.libnotify.storage.eventsdb.a_2 callback);

    void removeListener(List<String> keys, EventListener listener);
}
