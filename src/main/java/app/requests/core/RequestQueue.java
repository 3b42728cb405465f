package app.requests.core;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;
import g60.DispatcherProvider;
import logging.Logger2;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.response.ResponseBase;

/**
 * Sends the library's requests on the background worker. The answer goes to the bus as
 * SERVER_ACTION_RESULT (the response, bound to its request); an error as SERVER_ACTION_FAILURE
 * (the request and the error).
 */
public final class RequestQueue implements RequestExecutor {
    private static final String TAG = "RequestQueue";

    public final DispatcherProvider dispatcher;
    public final MessageRouter bus;

    public RequestQueue(DispatcherProvider dispatcher, MessageRouter bus) {
        this.dispatcher = dispatcher;
        this.bus = bus;
    }

    @Override
    public void initialize() {
        // Nothing to subscribe: requests come only through performRequest.
    }

    /** Returns the id given to the request; a request whose url cannot be built is refused at once. */
    @Override
    public String performRequest(final Request request) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        request.getRequestUrl();
        final String id = UUID.randomUUID().toString();
        dispatcher.getBackgroundWorker().submit(() -> {
            try {
                ResponseBase response = request.sendRequest();
                bus.dispatch(EventMessages.create(AppEventType.SERVER_ACTION_RESULT, response));
            } catch (Exception e) {
                Logger2.error(TAG, "request " + request.getRequestName() + " failed", e);
                bus.dispatch(EventMessages.create(AppEventType.SERVER_ACTION_FAILURE, request, e));
            }
        });
        return id;
    }
}
