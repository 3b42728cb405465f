// Stand-in for the maker's sign-in SDK (a command to its API): the maker's API is not reached, so running one fails as if offline.
package com.vk.api.sdk.internal;

import java.io.IOException;

import app.core.ApiManager;

public abstract class ApiCommand<T> {

    public T execute(ApiManager manager) throws IOException {
        throw new IOException("offline");
    }
}
