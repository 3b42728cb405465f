// Stand-in for the maker's sign-in SDK (its HTTP executor): it reaches no server.
package app.network.request;

import app.network.RefScreen;

public final class RequestResult {

    private final RefScreen settings;

    public RequestResult(RefScreen settings) {
        this.settings = settings;
    }
}
