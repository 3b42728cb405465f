package app.checkout;

import d20.h_2;

public final class VkBindAuth extends PaymentInfo {

    private final String bindId;

    /**
     * Passes null as the base class's third argument and keeps the bind id here instead.
     */
    public VkBindAuth(PaymentSource paymentSource, int value, String bindId) {
        super(paymentSource, value, null);
        h_2.f(paymentSource, "authMethod");
        h_2.f(bindId, "bindId");
        this.bindId = bindId;
    }

    public final String getBindId() {
        return this.bindId;
    }
}
