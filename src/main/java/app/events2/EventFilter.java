/*
 * Contract for event filters: per-event acceptance with a duplicates flag, state queries, and
 * reset.
 */
package app.events2;

import app.stat.events.StorableEvent;

public interface EventFilter {
    boolean accept(StorableEvent event, boolean allowDuplicates);

    boolean isSatisfied();

    boolean isAnyActive();

    void clear();
}
