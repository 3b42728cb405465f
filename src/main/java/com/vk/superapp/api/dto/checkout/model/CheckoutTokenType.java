/*
 * Enumerates checkout payment token kinds. Each constant carries a fixed lowercase key that
 * getValue returns, such as "card_data" for NEW_CARD.
 */
package com.vk.superapp.api.dto.checkout.model;

public enum CheckoutTokenType {
    WALLET("wallet"),
    WALLET_BIND_ID("wallet_bind_id"),
    WALLET_NEW_CARD("wallet_card_data"),
    BIND_ID("bind_id"),
    NEW_CARD("card_data"),
    TOKEN("token");

    private final String value;

    CheckoutTokenType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
