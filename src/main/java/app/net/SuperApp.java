package app.net;

import okhttp3.HttpUrl;

/**
 * The transport of the SDK's tracking requests: the base URL that each request's URL is built on.
 */
public final class SuperApp {

    private final HttpUrl baseUrl;

    public SuperApp(HttpUrl baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** A builder starting from the base URL, for one request's query parameters. */
    public HttpUrl.Builder newUrlBuilder() {
        return baseUrl.newBuilder();
    }
}
