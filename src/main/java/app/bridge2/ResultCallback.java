/*
 * A callback pair: one method builds an EventState from a flag and a list of sources, and the
 * other delivers it.
 */
package app.bridge2;

import app.events2.EventSource;
import app.events2.EventState;

import java.util.List;

public interface ResultCallback {

    EventState createResult(boolean flag, List<EventSource> sources);

    void deliver(EventState eventState, boolean flag, EventSource eventSource);
}
