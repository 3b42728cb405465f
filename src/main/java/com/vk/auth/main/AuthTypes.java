package com.vk.auth.main;

/** The sign-in SDK's auth types: the ways a sign-in can go, as its callers name them. */
public final class AuthTypes {
    private AuthTypes() {
    }

    public enum AuthMethod {
        PASSWORD
    }
}
