package analytics.logging;

import com.google.gson.l_2;

import java.util.List;

import app.events2.EventSource;

public interface StatSink
{
    /**
     * Returns whether the events were handled.
     */
    public boolean send(List<l_2> events, EventSource platform);
}
