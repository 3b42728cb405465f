/*
 * Declares event calls that each take the events as one String, or a numeric id, and answer
 * through an Observable.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;

public interface EventsApi {

    Observable<Boolean> sendEvents(String events);

    Observable<Boolean> saveEvents(String events);

    Observable<Object> fetchEvents(String events, long offset);

    Observable<Boolean> removeEvent(long eventId);

    Observable<Boolean> deleteEvents(String events);

    Observable<Boolean> uploadEvents(String events);
}
