package com.vk.api.sdk.exceptions;

/**
 * Failure of an API call: the server's answer could not be used.
 */
public class VKApiException extends RuntimeException {

    public VKApiException(String detailMessage) {
        super(detailMessage);
    }

    public VKApiException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
