/*
 * Builds a WebRequest from url, method and headers, then returns its Observable.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

import org.json.JSONObject;

import http.WebRequest;

public class HttpRequestApiImpl implements HttpRequestApi {
    @Override
    public Observable<JSONObject> sendHttpRequest(long appId, String url, String method, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        // url and method are checked, but headers goes to the builder unchecked, so a null map
        // reaches it as is.
        return WebRequest.Builder.Companion.create(url).method(method).headers(headers).build().toObservable();
    }
}
