package app.bridge4;

import org.json.JSONException;
import org.json.JSONObject;

/** One answer to a page call: its data, and whether it is a failure. */
public final class BridgeResponse {
    private final JSONObject data;
    private final boolean failed;

    public BridgeResponse(JSONObject data, boolean failed) {
        this.data = data;
        this.failed = failed;
    }

    /** The event the page gets: {"type": "VKWebApp<Method>Result" or "...Failed", "data": {...}}. */
    public final JSONObject toEvent(BridgeMethod method) {
        try {
            return new JSONObject().put("type", "VKWebApp" + method.name() + (this.failed ? "Failed" : "Result")).put("data", this.data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
