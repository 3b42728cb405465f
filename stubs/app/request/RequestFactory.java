// Stand-in for the maker's sign-in SDK (an HTTP request built from an API call).
package app.request;

import app.core.SuperApp;

public final class RequestFactory {

    private final SuperApp call;

    private RequestFactory(SuperApp call) {
        this.call = call;
    }

    public SuperApp getCall() {
        return call;
    }

    public static final class Builder {

        public RequestFactory from(SuperApp call) {
            return new RequestFactory(call);
        }
    }
}
