package storage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

import ru.pelraro.libnotify.storage.eventsdb.Event;

/**
 * Events that EventStorage keeps in memory while its database can't be written, each mapped to
 * itself so equal events can be joined. Used only on the storage's worker thread.
 */
public final class FallbackEventBuffer {
    /** Oldest first. */
    public static final Comparator<Event> EVENT_COMPARATOR = new Comparator<Event>() {
        @Override
        public int compare(Event first, Event second) {
            return Long.compare(first.timestamp, second.timestamp);
        }
    };

    public final HashMap<Event, Event> events = new HashMap<Event, Event>();

    /**
     * Up to limit of the oldest events, oldest first. They stay in the buffer until EventStorage
     * removes them after they were sent.
     */
    public List<Event> takeEvents(int limit) {
        List<Event> result = new ArrayList<Event>();
        if (limit <= 0 || events.isEmpty()) {
            return result;
        }
        PriorityQueue<Event> queue = new PriorityQueue<Event>(events.size(), EVENT_COMPARATOR);
        queue.addAll(events.values());
        while (result.size() < limit && !queue.isEmpty()) {
            result.add(queue.poll());
        }
        return result;
    }
}
