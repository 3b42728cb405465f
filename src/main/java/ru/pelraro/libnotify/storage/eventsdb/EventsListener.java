/*
 * Callback that receives a batch of events under an id, or an exception.
 */
package ru.pelraro.libnotify.storage.eventsdb;

import androidx.annotation.NonNull;

import java.util.List;

public interface EventsListener {
    void onEvents(long id, @NonNull List<Event> events);
    void onError(@NonNull Exception e);
}
