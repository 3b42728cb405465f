package app.checkout;

import kotlin.jvm.internal.Intrinsics;

public final class VkBindAuth extends PaymentInfo {

    private final String bindId;

    /**
     * The base class holds the source and the code; the bind id is kept here.
     */
    public VkBindAuth(PaymentSource paymentSource, int value, String bindId) {
        super(paymentSource, value);
        Intrinsics.checkNotNullParameter(paymentSource, "authMethod");
        Intrinsics.checkNotNullParameter(bindId, "bindId");
        this.bindId = bindId;
    }

    public final String getBindId() {
        return this.bindId;
    }
}
