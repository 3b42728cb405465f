package app.checkout;

import kotlin.jvm.internal.Intrinsics;

public final class VkCardAuth extends PaymentInfo {

    private final VkFullCardData cardData;

    /**
     * The base class holds the source and the code; the full card data is kept here.
     */
    public VkCardAuth(PaymentSource paymentSource, int value, VkFullCardData vkFullCardData) {
        super(paymentSource, value);
        Intrinsics.checkNotNullParameter(paymentSource, "authMethod");
        Intrinsics.checkNotNullParameter(vkFullCardData, "cardData");
        this.cardData = vkFullCardData;
    }

    public final VkFullCardData getCardData() {
        return this.cardData;
    }
}
