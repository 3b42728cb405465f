package analytics.logging;

import android.util.Log;

import com.google.gson.l_2;

import d20.h_2;

import java.util.List;

import kotlin.collections.k_2;

import app.events2.EventSource;

public final class StatLogger implements StatSink {
    /**
     * Only writes the events to the debug log under the tag "Stat", and always reports success.
     */
    @Override
    public boolean send(List<l_2> events, EventSource platform) {
        h_2.f(events, "events");
        h_2.f(platform, "platform");
        Log.d("Stat", k_2.f0(events, null, null, null, 0, null, null, 63, null));
        return true;
    }
}
