package app.checkout;

import d20.h_2;

public final class VkCardAuth extends PaymentInfo {

    private final VkFullCardData cardData;

    /**
     * Passes null as the base class's third argument and carries the full card data instead.
     */
    public VkCardAuth(PaymentSource paymentSource, int value, VkFullCardData vkFullCardData) {
        super(paymentSource, value, null);
        h_2.f(paymentSource, "authMethod");
        h_2.f(vkFullCardData, "cardData");
        this.cardData = vkFullCardData;
    }

    public final VkFullCardData getCardData() {
        return this.cardData;
    }
}
