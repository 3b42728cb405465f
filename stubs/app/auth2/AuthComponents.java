// Stand-in for the maker's sign-in SDK (its auth components): the user resolver finds no provider app holding a signed-in user.
package app.auth2;

import java.util.Collections;

import app.provider.UserResolver;

public final class AuthComponents {

    private final UserResolver userResolver = strict -> Collections.emptyList();

    public UserResolver getUserResolver() {
        return userResolver;
    }
}
