/*
 * Classifies URIs by their host against three regexes, each compiled on first use through an
 * unsynchronized lazy and then reused. Every host test uses a full match and returns false when
 * the URI has no host.
 */
package app.util;

import android.net.Uri;

public final class ServiceUrlChecker {

    private static final kotlin.Lazy domainRegex;
    private static final kotlin.Lazy loginRegex;
    private static final kotlin.Lazy staticRegex;

    public static final ServiceUrlChecker instance;

    static {
        instance = new ServiceUrlChecker();
        domainRegex = LazyKt.unsafeLazy(ServiceDomainRegexHolder.instance);
        loginRegex = LazyKt.unsafeLazy(LoginDomainRegexHolder.instance);
        staticRegex = LazyKt.unsafeLazy(StaticDomainRegexHolder.instance);
    }

    private ServiceUrlChecker() {
    }

    public final boolean isServiceLink(Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        if (!isServiceHost(uri)) {
            String scheme = uri.getScheme();
            if (!(scheme != null && (scheme.equals("vk") || scheme.equals("vkontakte")))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isLoginHost(Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        String host = uri.getHost();
        return host != null && ((kotlin.text.Regex) loginRegex.getValue()).matches(host);
    }

    public final boolean isServiceHost(Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        String host = uri.getHost();
        return host != null && ((kotlin.text.Regex) domainRegex.getValue()).matches(host);
    }

    /**
     * A string without a scheme, such as vk.com/id1, parses to a URI with no host, so this returns
     * false.
     */
    public final boolean isServiceUrl(String url) {
        Uri uri;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        try {
            uri = Uri.parse(url);
        } catch (Throwable ignored) {
            uri = null;
        }
        if (uri == null) {
            return false;
        }
        return isServiceHost(uri);
    }

    public final boolean isStaticHost(Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        String host = uri.getHost();
        return host != null && ((kotlin.text.Regex) staticRegex.getValue()).matches(host);
    }
}
