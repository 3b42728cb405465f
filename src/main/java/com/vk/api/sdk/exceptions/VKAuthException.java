package com.vk.api.sdk.exceptions;

/** A VK sign-in that failed or was cancelled. */
public class VKAuthException extends Exception {
    public VKAuthException(String message) {
        super(message);
    }
}
