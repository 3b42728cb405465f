/*
 * Describes one HTTP call to the push service and runs it, with subclasses supplying the host,
 * path, parameters, body and the parsing of the answer. sendRequest builds the url first through
 * getRequestUrl, which encodes the pairs from buildRequestParams with appendParam. It then gets an
 * HttpRequest from networkService.downloadFile and picks GET or POST from isPostRequest. A body
 * from prepareRequestBody is attached, with a JSON content type when isJsonRequest says so. The
 * call is then executed and the text parsed. The parsed response gets a back reference to the
 * request, and a JSON failure reaches the caller as a ClientException.
 */
package ru.pelraro.notify.core.requests;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import notify.internal.NotifyCore;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpRequest;
import ru.pelraro.notify.core.utils.HttpResponse;
import ru.pelraro.notify.core.utils.ServerException;
import ru.pelraro.notify.core.utils.json.JsonParseException;

/**
 * Base of all requests: builds the url from host, path and query parameters, sends the body through
 * the network service and parses the answer into a response bound to this request.
 */
public abstract class Request<T extends ResponseBase> {
    public final Context context;
    public final PushService networkService;
    public final NotifyCore.LibraryState libraryState;

    public Request(Context context, PushService networkService, NotifyCore.LibraryState libraryState) {
        this.context = context;
        this.networkService = networkService;
        this.libraryState = libraryState;
    }

    public abstract String getApiHost();

    public abstract String getApiPath();

    public abstract RequestData getRequestData();

    public abstract RequestBody serializeData() throws JsonParseException;

    public abstract ResponseBase parseResponse(String response) throws JsonParseException;

    public String getRequestName() {
        return getClass().getSimpleName();
    }

    public boolean isPostRequest() {
        return false;
    }

    public boolean isJsonRequest() {
        return false;
    }

    public HttpResponse.HttpMethod getHttpMethod() {
        // Subclasses that only override isPostRequest get POST here; without an override every
        // request is a GET.
        return isPostRequest() ? HttpResponse.HttpMethod.POST : HttpResponse.HttpMethod.GET;
    }

    /** The body sent with the request; null sends none. */
    public byte[] prepareRequestBody() throws ClientException {
        return null;
    }

    public RequestParams buildRequestParams() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return new RequestParams();
    }

    /**
     * The '&' goes in only once the builder holds text, so the first pair has no leading
     * separator. Keys are written as given, while values are form-encoded as UTF-8, e.g. "a b"
     * becomes "a+b". A null value still writes "key=" with nothing after it.
     */
    public static void appendParam(StringBuilder builder, String key, String value) throws UnsupportedEncodingException {
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(key).append('=');
        if (value != null) {
            builder.append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
        }
    }

    public String getRequestUrl() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        StringBuilder query = new StringBuilder();
        // Parameters come out in the HashMap's iteration order, not the order in which they were
        // put.
        for (Map.Entry<String, String> param : buildRequestParams().entrySet()) {
            appendParam(query, param.getKey(), param.getValue());
        }
        // A null host makes the path the whole url, so getApiPath can then return a complete
        // address.
        String url = getApiHost() == null ? getApiPath() : getApiHost() + getApiPath();
        // The '?' is added only when at least one pair was written; e.g. params {id=7} give host +
        // path + "?id=7", and empty params give host + path alone.
        return query.length() == 0 ? url : url + "?" + query;
    }

    /** The request url, or null when it cannot be built. */
    public String getUrl() {
        try {
            return getRequestUrl();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public ResponseBase sendRequest() throws NoSuchAlgorithmException, IllegalArgumentException,
            ClientException, ServerException, IOException {
        // The url is built before anything else, so a failure in buildRequestParams throws before
        // any network call is made.
        HttpRequest http = networkService.downloadFile(getRequestUrl()).setMethod(getHttpMethod());
        byte[] body = prepareRequestBody();
        // With no body there is no Content-Type header either, even for a JSON request.
        if (body != null) {
            if (isJsonRequest()) {
                http.addHeader("Content-Type", "application/json; charset=utf-8");
            }
            http.setBody(body, false);
        }
        try {
            ResponseBase response = parseResponse(http.execute().getBody());
            // The back reference is set only after parsing, so parseResponse cannot read
            // response.request while it runs.
            response.request = this;
            return response;
        } catch (JsonParseException e) {
            throw new ClientException(e);
        }
    }
}
