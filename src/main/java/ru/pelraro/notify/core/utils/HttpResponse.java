/*
 * Read side of an HTTP call: a header looked up by name, or the body returned as a String or
 * streamed into an OutputStream.
 */
package ru.pelraro.notify.core.utils;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpResponse {

    public enum HttpMethod {
        GET, POST, HEAD, PUT
    }

    String getHeader(String name) throws ClientException, ServerException, IOException;

    void writeTo(OutputStream output) throws IOException, ServerException, ClientException;

    String getBody() throws IOException, ServerException, ClientException;
}
