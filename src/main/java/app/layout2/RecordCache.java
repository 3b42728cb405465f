/*
 * Holds one static SharedSubject of ListItem values, shared across the process through
 * getRegistry.
 */
package app.layout2;

import app.events.SharedSubject;

public final class RecordCache {
    private static final SharedSubject<ListItem> registry = new SharedSubject<>();

    public static final SharedSubject<ListItem> getRegistry() {
        return registry;
    }
}
