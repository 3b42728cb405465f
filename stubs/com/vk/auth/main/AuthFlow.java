// Stand-in for the maker's sign-in SDK (the sign-in methods a screen reports): only the values its callers name.
package com.vk.auth.main;

public final class AuthFlow {
    public enum AuthMethod {
        EXISTING_PROFILE,
        CHOOSE_METHOD,
        EXCHANGE_LOGIN
    }
}
