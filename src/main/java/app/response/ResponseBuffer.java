package app.response;

import android.webkit.WebResourceResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Responses held for requests by url; each is handed out once.
 */
public final class ResponseBuffer {
    private final Map<String, WebResourceResponse> responses = new ConcurrentHashMap<>();

    public WebResourceResponse take(String url) {
        return responses.remove(url);
    }
}
