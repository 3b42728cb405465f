/*
 * Base for API calls in the template-method style: the public final execute rejects a null
 * manager, then hands the manager to the subclass's doExecute and returns its result unchanged.
 */
package com.vk.api.sdk.internal;

import com.vk.api.sdk.exceptions.VKApiException;

import app.core.ApiManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public abstract class ApiCall<Response> {

    public final Response execute(final ApiManager manager) throws InterruptedException, IOException, VKApiException {
        Intrinsics.checkNotNullParameter(manager, "manager");
        return doExecute(manager);
    }

    /**
     * Subclasses do the real work here and may throw the declared exceptions, which execute passes
     * on unchanged.
     */
    protected abstract Response doExecute(final ApiManager manager) throws InterruptedException, IOException, VKApiException;
}
