package com.vk.auth.api.models;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

/**
 * The outcome of a completed sign-in: the access token with its secret and the account id, plus
 * the credentials entered, when the user signed in with a login and password.
 */
public final class AuthResult {

    private final String accessToken;
    private final String secret;
    private final UserId uid;
    private final VkAuthCredentials credentials;

    public AuthResult(String accessToken, String secret, UserId uid) {
        this(accessToken, secret, uid, null);
    }

    public AuthResult(String accessToken, String secret, UserId uid, VkAuthCredentials credentials) {
        this.accessToken = accessToken;
        this.secret = secret;
        this.uid = uid;
        this.credentials = credentials;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret() {
        return secret;
    }

    public UserId getUid() {
        return uid;
    }

    public VkAuthCredentials getCredentials() {
        return credentials;
    }
}
