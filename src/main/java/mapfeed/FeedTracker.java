package mapfeed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps which jobs a feed has listed since it was last reset, with the page each one came in.
 */
public class FeedTracker {

    final Map<String, Integer> pageByJobId = new LinkedHashMap<>();

    public static FeedTracker create() {
        return new FeedTracker();
    }

    /**
     * Starts a new showing of the feed: jobs listed from now on count as new.
     */
    public void reset() {
        pageByJobId.clear();
    }
}
