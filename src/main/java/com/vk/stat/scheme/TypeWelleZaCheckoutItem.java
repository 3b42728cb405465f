/*
 * Pairs a checkout event type with an optional payment outcome. Gson writes it under the
 * snake_case names that the SerializedName annotations give, both for the two fields and for each
 * enum constant. Equality and hashing use both fields, so two items match only when their type and
 * their outcome both match.
 */
package com.vk.stat.scheme;

/**
 * Stat item of the checkout: what happened, and for a finished payment its result.
 */
public final class TypeWelleZaCheckoutItem implements TypeAction.SchemeItem {
    @com.google.gson.annotations.SerializedName("event_type")
    private final EventType eventType;

    /**
     * May be null; hashCode counts a null as 0, and equals treats two nulls as matching.
     */
    @com.google.gson.annotations.SerializedName("payment_result")
    private final PaymentResult paymentResult;

    public enum EventType {
        @com.google.gson.annotations.SerializedName("payment_confirmation") PAYMENT_CONFIRMATION,
        @com.google.gson.annotations.SerializedName("payment_result") PAYMENT_RESULT,
        @com.google.gson.annotations.SerializedName("access_blocked") ACCESS_BLOCKED,
        @com.google.gson.annotations.SerializedName("access_restore") ACCESS_RESTORE,
        @com.google.gson.annotations.SerializedName("new_wallet_accept") NEW_WALLET_ACCEPT,
        @com.google.gson.annotations.SerializedName("sms_send") SMS_SEND,
        @com.google.gson.annotations.SerializedName("new_pin") NEW_PIN,
        @com.google.gson.annotations.SerializedName("new_card_accept") NEW_CARD_ACCEPT,
        @com.google.gson.annotations.SerializedName("add_new_ps") ADD_NEW_PS,
        @com.google.gson.annotations.SerializedName("create_vk_pay_wallet") CREATE_VK_PAY_WALLET,
        @com.google.gson.annotations.SerializedName("choose_ps") CHOOSE_PS,
        @com.google.gson.annotations.SerializedName("delete_ps") DELETE_PS;
    }

    public enum PaymentResult {
        @com.google.gson.annotations.SerializedName("success") SUCCESS,
        @com.google.gson.annotations.SerializedName("failed") FAILED;
    }

    /**
     * Neither argument is checked here.
     */
    public TypeWelleZaCheckoutItem(EventType eventType, PaymentResult paymentResult) {
        this.eventType = eventType;
        this.paymentResult = paymentResult;
    }

    public EventType getEventType() {
        return this.eventType;
    }

    public PaymentResult getPaymentResult() {
        return this.paymentResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeWelleZaCheckoutItem)) return false;
        TypeWelleZaCheckoutItem other = (TypeWelleZaCheckoutItem) o;
        // Enum constants are singletons, so == compares them by value, and two nulls also compare
        // equal.
        return this.eventType == other.eventType && this.paymentResult == other.paymentResult;
    }

    @Override
    public int hashCode() {
        // eventType is dereferenced, so it must be non-null here. Example: with a null
        // paymentResult the hash is 31 times eventType's hash, plus 0.
        return 31 * this.eventType.hashCode() + (this.paymentResult == null ? 0 : this.paymentResult.hashCode());
    }

    @Override
    public String toString() {
        return "TypeWelleZaCheckoutItem(eventType=" + this.eventType + ", paymentResult=" + this.paymentResult + ")";
    }
}
