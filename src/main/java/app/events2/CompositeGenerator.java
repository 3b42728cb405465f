package app.events2;

import app.stat.events.StorableEvent;
import d20.h_2;

/**
 * Tries generators in order, and the first result with non-empty data wins.
 */
public final class CompositeGenerator implements EventGenerator {
    private final EventGenerator[] generators;

    public CompositeGenerator(EventGenerator... generators) {
        h_2.f(generators, "generators");
        this.generators = generators;
    }

    @Override
    public EventData generate(long timestamp, StorableEvent event, EventState state) {
        h_2.f(event, "event");
        h_2.f(state, "state");
        for (EventGenerator generator : generators) {
            EventData result = generator.generate(timestamp, event, state);
            if (result.getData().length() > 0) {
                return result;
            }
        }
        // Used when every generator returns empty data or none exist. It carries the "NO_PLATFORM"
        // source.
        return new EventData("", new EventSource("NO_PLATFORM"));
    }
}
