package com.vk.superapp.api.dto.checkout.model;

/**
 * The merchant a checkout pays: its id and name, as Google Pay is told them.
 */
public final class VkMerchantInfo {
    private final int merchantId;
    private final String merchantName;

    public VkMerchantInfo(int merchantId, String merchantName) {
        this.merchantId = merchantId;
        this.merchantName = merchantName;
    }

    public int getMerchantId() {
        return this.merchantId;
    }

    public String getMerchantName() {
        return this.merchantName;
    }
}
