package app.layout2;

import d20.h_2;

/**
 * Request item like DescribedRequest, but with the second flag false and no description.
 */
public final class SimpleRequest extends FlaggedItem {
    public SimpleRequest(long id, String requestId) {
        super(id, requestId, true, false, null);
        h_2.f(requestId, "requestId");
    }
}
