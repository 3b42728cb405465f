package com.vk.api.sdk.exceptions;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An error answer of the API: the error code, the method that failed and the message. When
 * hasLocalizedMessage is set, the detail message is text meant for the user as it stands.
 * A partial-token error carries the hash that the token extension needs.
 */
public class VKApiExecutionException extends VKApiException {

    private final int code;
    private final String apiMethod;
    private final boolean hasLocalizedMessage;
    private final String detailMessage;
    private final Bundle extra;
    private final List<VKApiExecutionException> executeErrors;
    private final String errorMsg;
    private final String extendHash;
    private final int subcode;

    public VKApiExecutionException(int code, String apiMethod, boolean hasLocalizedMessage, String detailMessage,
                                   Bundle extra, List<VKApiExecutionException> executeErrors, String errorMsg,
                                   String extendHash, int subcode) {
        super(detailMessage);
        this.code = code;
        this.apiMethod = apiMethod;
        this.hasLocalizedMessage = hasLocalizedMessage;
        this.detailMessage = detailMessage;
        this.extra = extra;
        this.executeErrors = executeErrors;
        this.errorMsg = errorMsg;
        this.extendHash = extendHash;
        this.subcode = subcode;
    }

    /** Form with defaults: each bit of mask from 0x10 up leaves the matching trailing argument at its default. */
    public VKApiExecutionException(int code, String apiMethod, boolean hasLocalizedMessage, String detailMessage,
                                   Bundle extra, List<VKApiExecutionException> executeErrors, String errorMsg,
                                   String extendHash, int subcode, int mask, DefaultConstructorMarker marker) {
        this(code, apiMethod, hasLocalizedMessage, detailMessage,
                (mask & 0x10) != 0 ? null : extra,
                (mask & 0x20) != 0 ? null : executeErrors,
                (mask & 0x40) != 0 ? null : errorMsg,
                (mask & 0x80) != 0 ? null : extendHash,
                (mask & 0x100) != 0 ? 0 : subcode);
    }

    /** The API error code. */
    public final int s() {
        return code;
    }

    public final int getCode() {
        return code;
    }

    /** The server's error message; the detail message when the server gave none. */
    public final String v() {
        return errorMsg != null ? errorMsg : detailMessage;
    }

    /** True when t() is text for the user. */
    public final boolean z() {
        return hasLocalizedMessage;
    }

    /** The detail message. */
    public final String t() {
        return detailMessage;
    }

    /** True for the error that asks to extend a partial token. */
    public final boolean T() {
        return extendHash != null;
    }

    /** The hash for the partial token extension, empty when there is none. */
    public final String x() {
        return extendHash != null ? extendHash : "";
    }

    /** The user id the error came with (extra "user_id"), or null. */
    public final String j() {
        return extra != null ? extra.getString("user_id") : null;
    }
}
