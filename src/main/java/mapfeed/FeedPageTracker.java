package mapfeed;

import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import java.util.List;

import adapters.BaseListAdapter;

/**
 * Hands the jobs of a feed adapter to a FeedTracker once a page of them has loaded.
 */
public class FeedPageTracker<A extends BaseListAdapter<LocalRecord, ?>> {

    private final A adapter;
    private final String source;

    /**
     * source names the feed; null when the tracker already knows it.
     */
    public FeedPageTracker(A adapter, String source) {
        this.adapter = adapter;
        this.source = source;
    }

    /**
     * Jobs of the adapter that the tracker has not listed yet are recorded under this page.
     */
    public void track(FeedTracker tracker, int page) {
        List<LocalRecord> items = adapter.getItems();
        if (tracker == null || items == null) {
            return;
        }
        for (LocalRecord item : items) {
            if (item instanceof JobForCandidate) {
                String id = ((JobForCandidate) item).id;
                if (id != null && !tracker.pageByJobId.containsKey(id)) {
                    tracker.pageByJobId.put(id, page);
                }
            }
        }
    }
}
