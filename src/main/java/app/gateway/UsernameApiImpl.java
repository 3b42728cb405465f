package app.gateway;

import accounts.UsernameStatus;
import api.ApiRequest;
import usernames.CheckUsernameRequest;
import usernames.ResolveUsernameRequest;

public class UsernameApiImpl implements UsernameApi {
    @Override
    public u00.t_2<UsernameStatus> getUserByUsername(String username, boolean externalIds, String apiVersion) {
        d20.h_2.f(username, "username");
        // apiVersion is applied by withApiVersion before toSingle. On this path the second
        // argument to withApiVersion is always null.
        return ApiRequest.toSingle(new ResolveUsernameRequest(username, externalIds).withApiVersion(apiVersion, null), null, 1, null);
    }

    @Override
    public u00.t_2<UsernameStatus> checkUsername(String username, String apiVersion) {
        d20.h_2.f(username, "username");
        // This uses the same version handling as getUserByUsername, with no externalIds flag.
        return ApiRequest.toSingle(new CheckUsernameRequest(username).withApiVersion(apiVersion, null), null, 1, null);
    }
}
