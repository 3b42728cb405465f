/*
 * FlaggedItem for a request that also carries a description layout. Unlike SimpleRequest it passes
 * true for both flags, and it rejects a null request id or description.
 */
package app.layout2;

import kotlin.jvm.internal.Intrinsics;

public final class DescribedRequest extends FlaggedItem {
    private final ListLayoutBase description;

    public DescribedRequest(long id, String requestId, ListLayoutBase description) {
        super(id, requestId, true, true);
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }

    public final ListLayoutBase getDescription() {
        return this.description;
    }
}
