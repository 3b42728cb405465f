/*
 * Holds a request to be forwarded, made of a URL, a method name, a header map and an optional
 * RequestPayload. All four fields take part in equals and toString. hashCode covers only url,
 * method and headers, which stays consistent with equals because equal objects still share those
 * three.
 */
package app.webapp;

import android.net.Uri;

import java.util.Map;

public final class WebProxyRequest {

    private final Map<String, String> headers;

    private final String method;
    /**
     * This is the only non-final field and the only one allowed to be null; it holds the
     * constructor parameter named analyticsEventManager.
     */
    private RequestPayload proxy;

    private final Uri url;

    public WebProxyRequest(Uri url, String method, Map<String, String> headers, RequestPayload analyticsEventManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headers, "headers");
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.proxy = analyticsEventManager;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final String getMethod() {
        return this.method;
    }

    public final RequestPayload getProxy() {
        return this.proxy;
    }

    public final Uri getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebProxyRequest)) {
            return false;
        }
        WebProxyRequest webProxyRequest = (WebProxyRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, webProxyRequest.url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.method, webProxyRequest.method)) {
            return false;
        }
        // Header maps compare by Map.equals, so only the key-value pairs count and entry order
        // does not.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headers, webProxyRequest.headers)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.proxy, webProxyRequest.proxy)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example url hash 1, method hash 2 and headers hash 3 give ((1*31 + 2)*31 + 3)*31 =
        // 31806, whatever the payload is.
        int hash = ((((this.url.hashCode() * 31) + this.method.hashCode()) * 31) + this.headers.hashCode()) * 31;
        // the proxy does not contribute to the hash
        return hash + 0;
    }

    @Override
    public String toString() {
        return "WebProxyRequest(url=" + this.url + ", method=" + this.method + ", headers=" + this.headers + ", proxy=" + this.proxy + ")";
    }
}
