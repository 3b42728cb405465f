/*
 * Contract for delivering a batch of JSON events together with their source.
 */
package analytics.logging;

import com.google.gson.JsonElement;

import java.util.List;

import app.events2.EventSource;

public interface StatSink
{
    public boolean send(List<JsonElement> events, EventSource platform);
}
