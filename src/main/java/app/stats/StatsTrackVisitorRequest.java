/*
 * A boolean stats.trackVisitor call whose only parameter is the app id, sent as a long.
 */
package app.stats;

import api.BooleanMethodRequest;

public final class StatsTrackVisitorRequest extends BooleanMethodRequest {
    public StatsTrackVisitorRequest(long appId) {
        super("stats.trackVisitor");
        addLongParam("app_id", appId);
    }
}
