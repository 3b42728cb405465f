package com.vk.core.extensions;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

public final class RequestExtensions {

    private RequestExtensions() {
    }

    /**
     * The tag the request was built with (Request.Builder.tag(Object)), null for an untagged one.
     */
    public static final Object getTag(Request request) {
        Intrinsics.checkNotNullParameter(request, "<this>");
        return request.tag();
    }
}
