/*
 * OkHttp interceptor that asks the Throttler to throttle, using the configured count and interval,
 * before a request goes on. It does this only when the request has a tag or its first path segment
 * is "method". Any other request goes straight on, and no request is changed.
 */
package app.network3;

import com.vk.core.extensions.RequestExtensions;

import throttle.Throttler;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ThrottlingInterceptor implements Interceptor {

    private final int count;
    private final long intervalMillis;
    private final Throttler backoff;

    public ThrottlingInterceptor(int count, long intervalMillis, Throttler backoff) {
        Intrinsics.checkNotNullParameter(backoff, "backoff");
        this.count = count;
        this.intervalMillis = intervalMillis;
        this.backoff = backoff;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // getOrNull lets a URL with no path segments simply fail to match; "/method/x" matches,
        // while "/api/method" does not.
        if (RequestExtensions.getTag(request) != null || Intrinsics.areEqual(CollectionsKt.getOrNull(request.url().pathSegments(), 0), "method")) {
            this.backoff.throttle(this.count, this.intervalMillis);
        }
        return chain.proceed(request);
    }
}
