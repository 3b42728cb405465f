/*
 * Implements EventsApi by wrapping the argument in a stats request and converting it to an
 * Observable. sendEvents and uploadEvents go through ObservableRequestsKt.toObservable with the
 * service from AppConfig.instance. The other four methods call ApiRequest.toStream directly
 * without a service. Every method that takes an events String rejects null before a request is
 * built.
 */
package app.gateway;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import api.bridge.ObservableRequestsKt;
import app.config.AppConfig;
import app.stats.SolmeRelAddAnonymouslyRequest;
import app.stats.SolmeRelAddRequest;
import app.stats.SolmeRelAddSakMobileAnonymouslyRequest;
import app.stats.SolmeRelAddSakMobileRequest;
import app.stats.StatsTrackEventsRequest;
import app.stats.StatsTrackVisitorRequest;
import io.reactivex.rxjava3.core.Observable;

public class EventsApiImpl implements EventsApi {
    @Override
    public Observable<Boolean> sendEvents(String events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Uses the anonymous add request and the shared service.
        return ObservableRequestsKt.toObservable$default(new SolmeRelAddAnonymouslyRequest(events), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<Boolean> saveEvents(String events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Uses the non-anonymous add request through toStream, with no service argument.
        return ApiRequest.toStream$default(new SolmeRelAddRequest(events), null, 1, null);
    }

    @Override
    public Observable<Object> fetchEvents(String events, long offset) {
        Intrinsics.checkNotNullParameter(events, "events");
        return ApiRequest.toStream$default(new StatsTrackEventsRequest(events), null, 1, null);
    }

    @Override
    public Observable<Boolean> removeEvent(long eventId) {
        // eventId is a primitive long, so there is nothing to null-check.
        return ApiRequest.toStream$default(new StatsTrackVisitorRequest(eventId), null, 1, null);
    }

    @Override
    public Observable<Boolean> deleteEvents(String events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Sends the anonymous SakMobile variant through toStream.
        return ApiRequest.toStream$default(new SolmeRelAddSakMobileAnonymouslyRequest(events), null, 1, null);
    }

    @Override
    public Observable<Boolean> uploadEvents(String events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Sends the non-anonymous SakMobile variant through the shared service.
        return ObservableRequestsKt.toObservable$default(new SolmeRelAddSakMobileRequest(events), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }
}
