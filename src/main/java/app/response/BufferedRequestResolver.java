package app.response;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.webapp.RequestPayload;
import app.webapp.WebProxyRequest;

/**
 * Answers a request with the response its buffer holds for the url; the WebView's request carries no body to take out.
 */
public final class BufferedRequestResolver implements RequestResolver {
    private final ResponseBuffer buffer;

    public BufferedRequestResolver(ResponseBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public RequestPayload extractPayload(WebResourceRequest request) {
        return null;
    }

    @Override
    public WebResourceResponse intercept(WebView view, WebProxyRequest request) {
        return buffer.take(request.getUrl().toString());
    }
}
