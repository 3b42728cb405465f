/*
 * Holds one trigger event's name, expected value, timeout and fire time; the fire time stays null
 * until the event fires, and a fired copy is made with the second constructor.
 */
package ru.pelraro.libnotify.logic.helpers;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.notify.core.utils.Gsonable;

public class NotifyInAppLogicEventData implements Gsonable, Comparable {
    public String name;
    public Integer timeout;
    public String value;

    public Long firedTime;

    public NotifyInAppLogicEventData() {
        this.name = "EMPTY";
        this.timeout = null;
        this.value = null;

        this.firedTime = null;
    }

    public NotifyInAppLogicEventData(NotifyGcmMessage.InApp.TriggerEvent event) throws NotifyGcmMessage.IllegalContentException {
        this.name = event.getName();
        this.timeout = event.getTimeout();
        this.value = event.getValue();
        this.firedTime = null;
    }

    /**
     * Copies the trigger settings and stamps the given time, producing a fired copy without
     * changing other.
     */
    public NotifyInAppLogicEventData(NotifyInAppLogicEventData other, Long currentTime) {
        this.name = other.name;
        this.timeout = other.timeout;
        this.value = other.value;
        this.firedTime = currentTime;
    }


    /**
     * Orders by fire time, treating unfired events as Long.MIN_VALUE so they sort before every
     * fired one; e.g. null, 500 and 200 sort as null, 200, 500. An object of another type throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        NotifyInAppLogicEventData anotherEvent = (NotifyInAppLogicEventData) o;
        Long firedTime = this.firedTime != null ? this.firedTime : Long.MIN_VALUE;
        Long anotherFiredTime = anotherEvent.firedTime != null ? anotherEvent.firedTime : Long.MIN_VALUE;
        return firedTime.compareTo(anotherFiredTime);
    }
}
