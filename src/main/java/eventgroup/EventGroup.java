package eventgroup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import ru.pelraro.libnotify.storage.eventsdb.Event;

/**
 * One group of the events upload: the events of one split interval, from the first event's
 * timestamp to the last one's.
 */
public final class EventGroup {
    public long from;
    public long to;
    public final LinkedList<Event> events = new LinkedList<Event>();
    /** Each distinct event mapped to itself, so equal events can be joined into the first one. */
    public final HashMap<Event, Event> aggregated = new HashMap<Event, Event>();
    /** The distinct session ids of the group, in the order they were met. */
    public final LinkedHashMap<String, String> sessions = new LinkedHashMap<String, String>();
}
