package ru.pelraro.libnotify.logic.storage.inapp;

import java.util.LinkedList;

import ru.pelraro.notify.core.utils.Gsonable;

/**
 * Stored show history of an in-app message: the times it was shown, oldest first, and how many
 * shows are allowed within the show-count period.
 */
public class NotifyFireHandlerData implements Gsonable {
    public LinkedList<Long> timestamps = new LinkedList<>();
    public int limit;

    public NotifyFireHandlerData() {
    }

    public NotifyFireHandlerData(int limit) {
        this.limit = limit;
    }
}
