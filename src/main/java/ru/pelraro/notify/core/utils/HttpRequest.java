/*
 * Fluent builder for a single HTTP call. Every setter returns an HttpRequest, so calls can be
 * chained before execute sends the request and returns an HttpResponse. Setters and execute may
 * throw IOException or ClientException, while reset declares no checked exception.
 */
package ru.pelraro.notify.core.utils;

import java.io.IOException;

import javax.net.ssl.SSLSocketFactory;

public interface HttpRequest {

    HttpRequest addParam(String name, boolean value)
            throws IOException, ClientException;

    HttpRequest addHeader(String name, String value)
            throws IOException, ClientException;

    HttpRequest setBody(byte[] body, boolean isGzipped)
            throws IOException, ClientException;

    HttpRequest setSslSocketFactory(SSLSocketFactory factory)
            throws IOException, ClientException;

    HttpRequest setReadTimeout(int timeout)
            throws IOException, ClientException;

    HttpRequest setConnectTimeout(int timeout)
            throws IOException, ClientException;

    /**
     * Takes one of the verbs listed in HttpResponse.HttpMethod: GET, POST, HEAD or PUT.
     */
    HttpRequest setMethod(HttpResponse.HttpMethod method)
            throws IOException, ClientException;

    HttpRequest setUseCaches(boolean value)
            throws IOException, ClientException;

    HttpRequest setFollowRedirects(boolean value)
            throws IOException, ClientException;

    HttpRequest reset();

    HttpResponse execute()
            throws IOException, ClientException;
}
