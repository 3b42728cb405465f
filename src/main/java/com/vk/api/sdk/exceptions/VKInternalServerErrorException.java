/*
 * Checked exception for a server error, whose message joins the HTTP status code and the response
 * body.
 */
package com.vk.api.sdk.exceptions;

import kotlin.jvm.internal.Intrinsics;

public class VKInternalServerErrorException extends Exception {

    public VKInternalServerErrorException(final int i, final String detailMessage) {
        // String concatenation runs before the null check, so a null body would be formatted as
        // "null" before the check below throws.
        super("Server returned httpStatusCode=" + i + " with body: " + detailMessage);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
    }
}
