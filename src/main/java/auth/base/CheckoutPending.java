/*
 * Identifier for a checkout still in progress: the id must be non-null, goes to the Identifier
 * superclass and is returned by getValue.
 */
package auth.base;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPending extends Identifier {
    private final String orderId;

    public CheckoutPending(String checkoutId) {
        super(checkoutId);
        Intrinsics.checkNotNullParameter(checkoutId, "orderId");
        this.orderId = checkoutId;
    }

    @Override
    public String getValue() {
        return this.orderId;
    }
}
