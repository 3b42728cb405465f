package com.vk.superapp.api.dto.checkout.model;

/**
 * The transaction a checkout pays: its amount (in the currency's minor units as the order gives
 * it), the currency and the transaction's state.
 */
public final class VkTransactionInfo {
    public enum Currency { RUB }

    public enum Status { NEW, DONE }

    private final int amount;
    private final Currency currency;
    private final Status status;

    public VkTransactionInfo(int amount, Currency currency, Status status) {
        this.amount = amount;
        this.currency = currency;
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Status getStatus() {
        return status;
    }
}
