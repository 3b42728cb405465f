/*
 * Combines several EventFilter instances into one, asking them in the order given. accept and
 * isAnyActive return true at the first wrapped filter that does, isSatisfied returns false at the
 * first unsatisfied one, and clear reaches every filter. With no filters, accept and isAnyActive
 * give false and isSatisfied gives true.
 */
package app.events2;

import app.stat.events.StorableEvent;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeEventFilter implements EventFilter {
    private final EventFilter[] filters;

    public CompositeEventFilter(EventFilter... filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        // Keeps the passed array itself, so an explicit array handed in by a caller stays shared
        // with it.
        this.filters = filters;
    }

    @Override
    public boolean accept(StorableEvent event, boolean allowDuplicates) {
        Intrinsics.checkNotNullParameter(event, "event");
        for (EventFilter filter : filters) {
            if (filter.accept(event, allowDuplicates)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSatisfied() {
        for (EventFilter filter : filters) {
            if (!filter.isSatisfied()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isAnyActive() {
        for (EventFilter filter : filters) {
            if (filter.isAnyActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        for (EventFilter filter : filters) {
            filter.clear();
        }
    }
}
