// Stand-in for the maker's sign-in SDK (its account API): the maker's API is not reached, so every call fails as if offline.
package app.superapp.api;

import auth2.CheckAccessResponse;

import java.io.IOException;

import io.reactivex.rxjava3.core.Single;

public final class SuperappAccountApi {

    public Single<CheckAccessResponse> checkAccess(String code, String redirectUrl, String responseMode) {
        return Single.error(new IOException("offline"));
    }
}
