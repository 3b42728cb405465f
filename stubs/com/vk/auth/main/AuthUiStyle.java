// Stand-in for the maker's sign-in SDK (its sign-in screens' style): only the default exists.
package com.vk.auth.main;

public final class AuthUiStyle {

    private static final AuthUiStyle DEFAULT = new AuthUiStyle();

    private AuthUiStyle() {
    }

    public static AuthUiStyle getDefault() {
        return DEFAULT;
    }
}
