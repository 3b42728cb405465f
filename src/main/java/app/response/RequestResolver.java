package app.response;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.webapp.RequestPayload;
import app.webapp.WebProxyRequest;

/**
 * Resolves the requests of a page's WebView: a response, or null to let the WebView load the request.
 */
public interface RequestResolver {

    RequestPayload extractPayload(WebResourceRequest request);

    WebResourceResponse intercept(WebView view, WebProxyRequest request);
}
