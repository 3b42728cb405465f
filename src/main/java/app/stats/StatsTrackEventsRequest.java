/*
 * Sends stats.trackEvents as POST, with the AuthParams pairs and the events string wrapped as a
 * JSON array.
 */
package app.stats;

import api.ApiRequest;

import app.auth5.AuthParams;

import kotlin.Pair;

public final class StatsTrackEventsRequest extends ApiRequest<Object> {
    public StatsTrackEventsRequest(String events) {
        super("stats.trackEvents");
        for (Pair<String, String> pair : new AuthParams().getParams()) {
            addParam(pair.getFirst(), pair.getSecond());
        }
        // The caller passes items without brackets; {"a":1},{"b":2} becomes [{"a":1},{"b":2}].
        addParam("events", "[" + events + ']');
        markAsPost();
    }
}
