/*
 * Abstract base for responses to a request of type T; each subclass decides what counts as
 * success.
 */
package ru.pelraro.notify.core.requests.response;

import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.utils.Gsonable;

public abstract class ResponseBase<T extends Request> implements Gsonable {

    /**
     * Marked transient, so Java and default Gson serialization leave it out.
     */
    public transient T request;

    public abstract boolean isSuccessful();
}
