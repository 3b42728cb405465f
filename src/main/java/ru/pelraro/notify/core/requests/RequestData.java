package ru.pelraro.notify.core.requests;

/**
 * The data a request is built from; it is stored so that the request can be rebuilt and sent
 * later. Requests with equal ids are the same request.
 */
public interface RequestData {
    String getId();
}
