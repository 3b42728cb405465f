/*
 * Answers the unsent-events count query that EventManager starts after a successful events upload
 * while an immediate event is marked. A count of zero clears the marker, so report timing returns
 * to the normal interval. Otherwise, if the marker is still present, a CHECK_REPORT message asks
 * for another report.
 */
package app.session2;

import androidx.annotation.NonNull;

import java.util.List;

import app.event.AppEventType;
import app.event.EventMessages;
import logging.Logger2;
import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;

public class ImmediateFlagCallback implements EventsListener {
  @NonNull public final EventManager eventManager;

  public ImmediateFlagCallback(@NonNull EventManager eventManager) {
    this.eventManager = eventManager;
  }

  @Override
  public void onEvents(long count, List<Event> events) {
    Logger2.debug("EventManager", "Unreported events count: %s with immediate flag", count);
    if (count == 0) {
      // This key must match EventManager's REPORT_HAS_IMMEDIATE value.
      eventManager.preferences.get().remove("events_has_immediate").commit();
    } else if (eventManager.preferences.get().getLong("events_has_immediate", null) != null) {
      eventManager.eventBus.dispatch(EventMessages.create(AppEventType.EVENT_MANAGER_CHECK_REPORT, null));
    }
  }

  @Override
  public void onError(Exception e) {
    // A failed query also drops the marker, so reporting falls back to the normal interval.
    eventManager.preferences.get().remove("events_has_immediate").commit();
    Logger2.error("EventManager", "Failed to query events count", e);
  }
}
