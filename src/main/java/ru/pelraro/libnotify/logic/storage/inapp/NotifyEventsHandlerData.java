/*
 * Tracks the trigger events an in-app message waits for, bound to one session id. The constructor
 * creates one ordered entry per trigger event. fireEvent matches an incoming event by name and
 * optional value, re-inserts the match with its fired time and re-sorts the list.
 * containsFiredEvent and isAllEventsFired then read only the last and first entries, so they
 * depend on the order Collections.sort leaves.
 */
package ru.pelraro.libnotify.logic.storage.inapp;

import android.text.TextUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.helpers.NotifyInAppLogicEventData;
import ru.pelraro.notify.core.utils.Gsonable;

public class NotifyEventsHandlerData implements Gsonable {
    /**
     * Thrown by fireEvent when an event arrives with a session id different from the one already
     * bound.
     */
    public final static class WrongSessionException extends Exception {

    }

    public String sessionId;

    public String messageId;

    /**
     * Cleared to null on every successful fireEvent.
     */
    public Long firstEventFiredTime = null;

    /**
     * Looks only at the last entry after sorting; an empty list counts as no fired event.
     */
    public boolean containsFiredEvent() {
        if (orderedEvents.size() == 0) {
            return false;
        }

        return orderedEvents.get(orderedEvents.size() - 1).firedTime != null;
    }

    public final List<NotifyInAppLogicEventData> orderedEvents = new ArrayList<>();

    private NotifyEventsHandlerData() {
    }

    /**
     * Builds one entry per trigger event in the message's in-app order; getInApp may throw
     * IllegalContentException for malformed content.
     */
    public NotifyEventsHandlerData(NotifyGcmMessage message) throws NotifyGcmMessage.IllegalContentException {
        for (NotifyGcmMessage.InApp.TriggerEvent triggerEvent : message.getInApp().getTriggerEvents()) {
            orderedEvents.add(new NotifyInAppLogicEventData(triggerEvent));
        }
        messageId = message.getMessageId();
    }

    /**
     * The first non-null session id binds this data, and a later different id throws. A null
     * session id skips the check entirely, so it neither binds nor is rejected.
     */
    public boolean fireEvent(final String eventName, final String eventValue,
                             final Long firedTime, String sessionId) throws WrongSessionException {

        if (sessionId != null) {
            if (this.sessionId == null) {
                this.sessionId = sessionId;
            } else if (!TextUtils.equals(this.sessionId, sessionId)) {
                throw new WrongSessionException();
            }
        }

        // The first entry with the same name wins. An empty or null eventValue matches any value,
        // otherwise the values must be equal. For example, firing "open" with value "" matches the
        // first "open" entry whatever its value.
        int index = -1;
        for (int i = 0; i < orderedEvents.size(); i++) {
            final NotifyInAppLogicEventData orderedEvent = orderedEvents.get(i);
            if (orderedEvent.name != null && orderedEvent.name.equals(eventName)) {
                if (TextUtils.isEmpty(eventValue) ||
                        (orderedEvent.value != null && orderedEvent.value.equals(eventValue))) {
                    index = i;
                    break;
                }
            }
        }

        if (index < 0) {
            Logger2.debug("NotifyEventsHandlerData", "Not find event %s for %s", eventName, messageId);
            return false;
        }

        // The matched entry is replaced with a copy carrying the fired time, the current time when
        // none is given, and appended before the list is re-sorted.
        final NotifyInAppLogicEventData foundEvent = orderedEvents.remove(index);
        final long timeFired = (firedTime == null) ? System.currentTimeMillis() : firedTime;
        orderedEvents.add(new NotifyInAppLogicEventData(foundEvent, timeFired));

        Logger2.debug("NotifyEventsHandlerData", "Find event %s for %s. All Event Fired: %s, Contains fired event: %s",
                eventName, messageId, isAllEventsFired(), containsFiredEvent());

        Collections.sort(orderedEvents);
        firstEventFiredTime = null;
        return true;
    }

    /**
     * An empty list counts as all fired; otherwise only the first entry's fired time is checked.
     */
    public boolean isAllEventsFired() {
        return orderedEvents.size() == 0 || orderedEvents.get(0).firedTime != null;
    }

    @Override
    public String toString() {
        return Arrays.toString(orderedEvents.toArray());
    }
}
