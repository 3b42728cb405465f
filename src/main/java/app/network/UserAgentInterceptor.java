/*
 * OkHttp interceptor that puts a User-Agent header on each outgoing request, using the value it
 * gets from the app info passed in at construction.
 */
package app.network;

import java.io.IOException;

import deviceinfo.AppInfo2;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private final AppInfo2 appInfo;

    public UserAgentInterceptor(AppInfo2 appInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInfo, "userAgent");
        this.appInfo = appInfo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        // header() replaces any existing User-Agent value, and the value is read again for every
        // request, so a changed user agent applies to later calls.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", this.appInfo.getUserAgent()).build());
    }

}
