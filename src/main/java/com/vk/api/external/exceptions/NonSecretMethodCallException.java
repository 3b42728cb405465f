/*
 * Unchecked exception that carries a caller-supplied message; a null message gets past the
 * superclass constructor but is then rejected by the null check.
 */
package com.vk.api.external.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class NonSecretMethodCallException extends IllegalStateException {

    public NonSecretMethodCallException(final String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
