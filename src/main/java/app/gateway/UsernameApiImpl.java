/*
 * Implements UsernameApi by building a username request, applying the caller's API version to it,
 * and returning ApiRequest.toSingle of the result.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;
import accounts.UsernameStatus;
import api.ApiRequest;
import usernames.CheckUsernameRequest;
import usernames.ResolveUsernameRequest;

public class UsernameApiImpl implements UsernameApi {
    @Override
    public Single<UsernameStatus> getUserByUsername(String username, boolean externalIds, String apiVersion) {
        Intrinsics.checkNotNullParameter(username, "username");
        // withApiVersion runs before toSingle, so the version is part of the request sent;
        // apiVersion is not checked and may be null.
        return ApiRequest.toSingle(new ResolveUsernameRequest(username, externalIds).withApiVersion(apiVersion, null), null, 1, null);
    }

    @Override
    public Single<UsernameStatus> checkUsername(String username, String apiVersion) {
        Intrinsics.checkNotNullParameter(username, "username");
        return ApiRequest.toSingle(new CheckUsernameRequest(username).withApiVersion(apiVersion, null), null, 1, null);
    }
}
