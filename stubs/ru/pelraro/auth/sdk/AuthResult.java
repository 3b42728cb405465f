package ru.pelraro.auth.sdk;

/**
 * Part of the stand-in for the Mail.ru ID sign-in SDK: what a Mail ID sign-in yields, the
 * authorization code and the PKCE code verifier that go to the server together.
 */
public final class AuthResult {
    private final String authCode;
    private final String codeVerifier;

    public AuthResult(String authCode, String codeVerifier) {
        this.authCode = authCode;
        this.codeVerifier = codeVerifier;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }
}
