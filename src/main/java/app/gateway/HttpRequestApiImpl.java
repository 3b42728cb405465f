package app.gateway;

import java.util.Map;

import org.json.JSONObject;

import http.WebRequest;

public class HttpRequestApiImpl implements HttpRequestApi {
    @Override
    public u00.m_2<JSONObject> sendHttpRequest(long appId, String url, String method, Map<String, String> headers) {
        d20.h_2.f(url, "url");
        d20.h_2.f(method, "method");
        // This bypasses ApiRequest and builds a WebRequest directly. method and headers go to the
        // builder exactly as the caller passed them.
        return WebRequest.Builder.Companion.create(url).method(method).headers(headers).build().toObservable();
    }
}
