package ad.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the collectors of device and app facts that go with an ad request: each keeps its
 * facts as short key-value pairs and adds them to a request's map.
 */
public abstract class StatsCollector {

    private final Map<String, String> data = new HashMap<>();

    protected synchronized void putStat(String key, String value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    /** The facts could not be read: nothing stale is reported. */
    protected synchronized void reportUnavailable() {
        data.clear();
    }

    /** The collector's own map (not a copy), which addTo calls of other collectors fill. */
    public synchronized Map<String, String> getData() {
        return data;
    }

    public synchronized void clearData() {
        data.clear();
    }

    public synchronized void addTo(Map<String, String> target) {
        if (target != data) {
            target.putAll(data);
        }
    }
}
