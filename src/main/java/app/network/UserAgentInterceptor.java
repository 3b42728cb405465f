package app.network;

import java.io.IOException;

import app.core.AppInfo2;
import m60.e0_2;
import m60.x_2;

public final class UserAgentInterceptor implements x_2 {
    private final AppInfo2 readFd;

    public UserAgentInterceptor(AppInfo2 appInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInfo, "userAgent");
        this.readFd = appInfo;
    }

    @Override
    public e0_2 intercept(x_2.a_2 chain) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        // The User-Agent value is read from appInfo on each intercepted request rather than stored
        // once at construction.
        return chain.a(chain.k().i().e("User-Agent", this.readFd.getUserAgent()).b());
    }

}
