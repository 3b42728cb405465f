/*
 * Converts stored events into Bundles for an application's EventsCallback; NotifyApiImpl creates
 * one of these for each permanent-events query.
 */
package app.notify;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;

public class PermanentEventsListener implements EventsListener {
    public final NotifyApi.EventsCallback callback;

    @Override
    public void onError(Exception e) {
        // Errors reach the caller as a null list, the same value NotifyApiImpl sends when the
        // library is disabled.
        this.callback.onEvents(null);
    }

    public PermanentEventsListener(NotifyApiImpl notifyApi, NotifyApi.EventsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvents(long totalEvents, List<Event> events) {
        // totalEvents only sets the initial capacity; the Bundles come from events alone.
        ArrayList<Bundle> list = new ArrayList<>((int) totalEvents);
        for (Event event : events) {
            Bundle bundle = new Bundle();
            bundle.putString("key", event.key);
            bundle.putString("value", event.value);
            bundle.putString("count", Integer.toString(event.count));
            Long stat = event.minValue;
            // Every value is stored as a String. min, max and sum are added only when non-null, so
            // readers must treat those three keys as optional, while key, value, count and
            // timestamp are always present.
            if (stat != null) {
                bundle.putString("min", Long.toString(stat.longValue()));
            }
            Long stat2 = event.maxValue;
            if (stat2 != null) {
                bundle.putString("max", Long.toString(stat2.longValue()));
            }
            Long stat3 = event.sumValue;
            if (stat3 != null) {
                bundle.putString("sum", Long.toString(stat3.longValue()));
            }
            bundle.putString("timestamp", Long.toString(event.timestamp));
            list.add(bundle);
        }
        this.callback.onEvents(list);
    }
}
