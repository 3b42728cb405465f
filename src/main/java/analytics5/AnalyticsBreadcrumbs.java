/*
 * Turns analytics events into breadcrumbs. Once setReceiver registers an EventSender, each
 * onAnalyticsEvent call serializes the event name and Bundle into a JSON string and sends it with
 * a fixed marker prefix. Events that arrive while no receiver is set are dropped without a log
 * entry.
 */
package analytics5;

import android.os.Bundle;

import breadcrumbs.EventListener;
import breadcrumbs.EventSender;
import crashlog.SlotStateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsBreadcrumbs implements AnalyticsListener, EventListener {
    private EventSender receiver;

    private static String toEventJson(String eventName, Bundle parameters) throws JSONException {
        JSONObject rawEvent = new JSONObject();
        JSONObject jParams = new JSONObject();

        // Each Bundle entry is copied under its own key, so an empty Bundle gives an empty
        // "parameters" object. The parameters argument must not be null.
        for (String key : parameters.keySet()) {
            jParams.put(key, parameters.get(key));
        }

        rawEvent.put("name", eventName);
        rawEvent.put("parameters", jParams);
        return rawEvent.toString();
    }

    @Override
    public void setReceiver(EventSender receiver) {
        this.receiver = receiver;
        SlotStateUtils.getLogger().debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onAnalyticsEvent(String eventName, Bundle parameters) {
        // The field is read once into a local, so the null check and the send use the same
        // receiver even if setReceiver runs in the meantime.
        EventSender current = receiver;
        if (current != null) {
            try {
                current.send("$A$:" + toEventJson(eventName, parameters));
            } catch (JSONException error) {
                SlotStateUtils.getLogger().warn("Unable to serialize Firebase Analytics event to breadcrumb.");
            }

        }
    }
}
