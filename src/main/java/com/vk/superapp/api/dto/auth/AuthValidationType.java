/*
 * Enum with one constant that pairs the phone validation case with its fixed string key, returned
 * by getValue.
 */
package com.vk.superapp.api.dto.auth;

public enum AuthValidationType {
    PHONE_VALIDATION("phone_validation_required");

    private final String value;

    AuthValidationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
