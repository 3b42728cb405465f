package ru.pelraro.notify.core.requests;

/**
 * The stored form of a request's data (serializeData), from which the request is rebuilt later.
 */
public class RequestBody {
    public final String content;

    public RequestBody(String content) {
        this.content = content;
    }
}
