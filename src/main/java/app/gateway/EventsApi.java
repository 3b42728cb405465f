package app.gateway;

import reactive.AuthMethodStream;

/**
 * Gateway for event statistics calls; each method returns a stream of the server's result.
 */
public interface EventsApi {

    AuthMethodStream<Boolean> sendEvents(String events);

    AuthMethodStream<Boolean> saveEvents(String events);

    AuthMethodStream<Object> fetchEvents(String events, long offset);

    AuthMethodStream<Boolean> removeEvent(long eventId);

    AuthMethodStream<Boolean> deleteEvents(String events);

    AuthMethodStream<Boolean> uploadEvents(String events);
}
