/*
 * FlaggedItem for a request with an id and a non-null request id, passing the flags true and
 * false.
 */
package app.layout2;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleRequest extends FlaggedItem {
    public SimpleRequest(long id, String requestId) {
        super(id, requestId, true, false);
        Intrinsics.checkNotNullParameter(requestId, "requestId");
    }
}
