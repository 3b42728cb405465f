package converters;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import ru.pelraro.libnotify.storage.eventsdb.Event;

/**
 * Turns an event's property map into the set of properties the event stores.
 */
public final class MapConverter {

    private MapConverter() {
    }

    /**
     * Null for a null or empty map; otherwise one property per entry, in the map's order.
     */
    public static Set<Event.Property> toProperties(Map<String, String> properties) {
        if (properties == null || properties.isEmpty()) {
            return null;
        }
        Set<Event.Property> result = new LinkedHashSet<>();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            result.add(new Event.Property(entry.getKey(), entry.getValue()));
        }
        return result;
    }
}
