// Stand-in for the maker's sign-in SDK (its API holder): only the auth API, which fails as if offline.
package app.superapp.api;

public final class SuperappApi {

    private final SuperappAuthApi auth = new SuperappAuthApi();
    private final SuperappAccountApi account = new SuperappAccountApi();

    public SuperappAuthApi getAuth() {
        return auth;
    }

    public SuperappAccountApi getAccount() {
        return account;
    }
}
