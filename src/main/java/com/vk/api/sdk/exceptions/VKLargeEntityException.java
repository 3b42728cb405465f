/*
 * Checked exception that wraps a detail message, with a null check after the superclass call.
 */
package com.vk.api.sdk.exceptions;

import kotlin.jvm.internal.Intrinsics;

public class VKLargeEntityException extends Exception {

    public VKLargeEntityException(final String detailMessage) {
        super(detailMessage);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
    }
}
