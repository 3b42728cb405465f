package app.util;

import android.net.Uri;

public final class ServiceUrlChecker {

    private static final s10.g_2 domainRegex;
    private static final s10.g_2 loginRegex;
    private static final s10.g_2 staticRegex;

    public static final ServiceUrlChecker instance;

    static {
        instance = new ServiceUrlChecker();
        // Patterns compile on first use through unsafeLazy, which takes no lock.
        domainRegex = LazyKt.unsafeLazy(ServiceDomainRegexHolder.instance);
        loginRegex = LazyKt.unsafeLazy(LoginDomainRegexHolder.instance);
        staticRegex = LazyKt.unsafeLazy(StaticDomainRegexHolder.instance);
    }

    private ServiceUrlChecker() {
    }

    /**
     * True for a host matching the service pattern, or for the schemes vk and vkontakte with any
     * host. The scheme match is case-sensitive.
     */
    public final boolean isServiceLink(Uri uri) {
        d20.h_2.f(uri, "uri");
        if (!isServiceHost(uri)) {
            String scheme = uri.getScheme();
            if (!(scheme != null && (scheme.equals("vk") || scheme.equals("vkontakte")))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isLoginHost(Uri uri) {
        d20.h_2.f(uri, "uri");
        String host = uri.getHost();
        return host != null && ((kotlin.text.Regex) loginRegex.getValue()).g(host);
    }

    public final boolean isServiceHost(Uri uri) {
        d20.h_2.f(uri, "uri");
        String host = uri.getHost();
        return host != null && ((kotlin.text.Regex) domainRegex.getValue()).g(host);
    }

    public final boolean isServiceUrl(String url) {
        Uri uri;
        d20.h_2.f(url, "url");
        try {
            uri = Uri.parse(url);
        } catch (Throwable ignored) {
            uri = null;
        }
        // Unparsable input, or a URL with no host, yields false.
        if (uri == null) {
            return false;
        }
        return isServiceHost(uri);
    }

    public final boolean isStaticHost(Uri uri) {
        d20.h_2.f(uri, "uri");
        String host = uri.getHost();
        return host != null && ((kotlin.text.Regex) staticRegex.getValue()).g(host);
    }
}
