/*
 * Exception for a VK API call that hit a rate limit, built from the method name and a message.
 */
package com.vk.api.sdk.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class RateLimitReachedException extends VKApiExecutionException {

    public RateLimitReachedException(final String method, final String message) {
        // The superclass receives fixed values around the two caller arguments, so callers control
        // only the method and message; the null checks run after this call.
        super(29, method, false, message, null, null, null, null, 0, 496, null);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
