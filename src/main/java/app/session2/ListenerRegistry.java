/*
 * Holds a public map from each key to its EventListener list; the constructor leaves it empty.
 */
package app.session2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerRegistry {

    public final Map<String, List<EventListener>> listeners;

    public ListenerRegistry() {
        this.listeners = new HashMap<>();
    }
}
