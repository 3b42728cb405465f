package app.layout2;

import d20.h_2;

/**
 * Request item built with both flags true and holding a description layout.
 */
public final class DescribedRequest extends FlaggedItem {
    private final ListLayoutBase description;

    public DescribedRequest(long id, String requestId, ListLayoutBase description) {
        super(id, requestId, true, true, null);
        h_2.f(requestId, "requestId");
        h_2.f(description, "description");
        this.description = description;
    }

    public final ListLayoutBase getDescription() {
        return this.description;
    }
}
