package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$DeactivatedUserException extends Exception {
    private final String accessToken;
    private final VkAuthCredentials credentials;

    public AuthExceptions$DeactivatedUserException(String accessToken, VkAuthCredentials credentials) {
        super();
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
        this.credentials = credentials;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final VkAuthCredentials getCredentials() {
        return credentials;
    }
}
