/*
 * Routes each WebView request through one BufferedRequestResolver built on a ResponseBuffer. A
 * request is wrapped with its URL, method, headers and extracted payload into a WebProxyRequest;
 * when the resolver gives no response, the WebView loads the request normally.
 */
package app.device;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import app.response.BufferedRequestResolver;
import app.response.RequestResolver;
import app.response.ResponseBuffer;
import app.webapp.RequestPayload;
import app.webapp.WebProxyRequest;

public class InterceptingWebViewClient extends WebViewClient {

    private final BufferedRequestResolver bridge = new BufferedRequestResolver(new ResponseBuffer());

    /**
     * Hands out the same resolver instance that intercepts requests, so outside callers work with
     * its shared buffer.
     */
    public final RequestResolver getResolver() {
        return bridge;
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A missing view or request skips the resolver entirely.
        if (view == null) {
            return super.shouldInterceptRequest(view, request);
        }
        if (request == null) {
            return super.shouldInterceptRequest(view, request);
        }

        RequestPayload proxy = bridge.extractPayload(request);
        Uri url = request.getUrl();
        String method = request.getMethod();
        Map<String, String> requestHeaders = request.getRequestHeaders();
        Map<String, String> headers = requestHeaders;
        WebProxyRequest webProxyRequest = new WebProxyRequest(url, method, headers, proxy);
        WebResourceResponse resp = bridge.intercept(view, webProxyRequest);
        // Null means the resolver chose not to answer this request.
        return resp == null ? super.shouldInterceptRequest(view, request) : resp;
    }
}
