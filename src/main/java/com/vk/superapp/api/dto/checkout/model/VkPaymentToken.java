/*
 * Immutable value holding a payment token string and the wallet it came from. The constructor
 * rejects nulls, and equality and hashing use both fields together.
 */
package com.vk.superapp.api.dto.checkout.model;

import kotlin.jvm.internal.Intrinsics;

public final class VkPaymentToken {
    private final String token;
    private final WalletType tokenType;

    public VkPaymentToken(String token, WalletType tokenType) {
        // Both arguments are checked before assignment, so getters can never return null.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.token = token;
        this.tokenType = tokenType;
    }

    public final String getToken() {
        return token;
    }

    public final WalletType getTokenType() {
        return tokenType;
    }

    /**
     * Two tokens are equal only if the strings match and the wallet types are the same constant;
     * enum constants compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VkPaymentToken)) {
            return false;
        }
        VkPaymentToken other = (VkPaymentToken) o;
        if (!Intrinsics.areEqual(token, other.token)) {
            return false;
        }
        return tokenType == other.tokenType;
    }

    /**
     * Combines both fields as token hash times 31 plus wallet hash. Enum hashes are
     * identity-based, so the result can differ between processes.
     */
    @Override
    public int hashCode() {
        return token.hashCode() * 31 + tokenType.hashCode();
    }

    @Override
    public String toString() {
        return "VkPaymentToken(token=" + token + ", tokenType=" + tokenType + ")";
    }

    /**
     * Wallet providers, each with a lowercase key from getValue: "google" or "samsung".
     */
    public enum WalletType {
        GOOGLE_PAY("google"),
        SAMSUNG("samsung");

        private final String value;

        WalletType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }
}
