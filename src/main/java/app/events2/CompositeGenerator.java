/*
 * Tries each wrapped EventGenerator in order and returns the first EventData whose data string is
 * non-empty. If none has data, or there are no generators, it returns empty data with a
 * NO_PLATFORM source.
 */
package app.events2;

import app.stat.events.StorableEvent;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeGenerator implements EventGenerator {
    private final EventGenerator[] generators;

    public CompositeGenerator(EventGenerator... generators) {
        Intrinsics.checkNotNullParameter(generators, "generators");
        this.generators = generators;
    }

    @Override
    public EventData generate(long timestamp, StorableEvent event, EventState state) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(state, "state");
        for (EventGenerator generator : generators) {
            EventData result = generator.generate(timestamp, event, state);
            // A generator returning empty data is skipped, and its platform is dropped with it.
            if (result.getData().length() > 0) {
                return result;
            }
        }
        return new EventData("", new EventSource("NO_PLATFORM"));
    }
}
