/*
 * Captures a call's method, headers and cacheable flag when it is constructed, and then calls
 * prepare on that call.
 */
package app.network;

import java.util.Map;

import app.api.ApiCall;
import app.headers.HeaderValue;

/**
 * Информация о данных запроса.
 *
 * @property method метод запроса
 * @property headers описания заголовков
 */

public class RequestInfo {
    private final String method;
    private final Map<String, HeaderValue> headers;
    private final boolean cacheable;

    /**
     * The fields are read before prepare runs, so they hold what the call reported at that point;
     * the getters return these stored values and never query the call again.
     */
    public RequestInfo(ApiCall call) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        method = call.getMethod();
        cacheable = call.isCacheable();
        headers = call.getHeaders();
        call.prepare();
    }

    public final Map<String, HeaderValue> getHeaders() {
        return headers;
    }

    public final String getMethod() {
        return method;
    }

    public final boolean isCacheable() {
        return cacheable;
    }
}
