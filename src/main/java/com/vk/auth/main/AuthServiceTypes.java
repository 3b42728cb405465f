// Stand-in for the maker's sign-in SDK (the sign-in service types it offers): the stand-in offers none.
package com.vk.auth.main;

import java.util.Collections;
import java.util.List;

public final class AuthServiceTypes {

    private AuthServiceTypes() {
    }

    public enum Type {
    }

    public static List<Type> defaultTypes() {
        return Collections.emptyList();
    }
}
