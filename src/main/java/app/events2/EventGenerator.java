/*
 * Contract for deriving EventData from a timestamped stored event and its state.
 */
package app.events2;

import app.stat.events.StorableEvent;

public interface EventGenerator {
    EventData generate(long timestamp, StorableEvent event, EventState state);
}
