package com.vk.superapp.api.exceptions;

/** A refusal of the OAuth web sign-in: its error, description and reason; scopeRequired when the user must grant the scopes first. */
public final class VKWebAuthException extends Exception {
    private final String error;
    private final String errorDescription;
    private final String errorReason;
    private final boolean scopeRequired;

    public VKWebAuthException(String error, String errorDescription, String errorReason, boolean scopeRequired) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorReason = errorReason;
        this.scopeRequired = scopeRequired;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public boolean isScopeRequired() {
        return scopeRequired;
    }
}
