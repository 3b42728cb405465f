package com.vk.superapp.api.exceptions;

import util.Intrinsics;

public final class AuthExceptions$PasswordValidationRequiredException extends Exception {
    private final String sid;

    public AuthExceptions$PasswordValidationRequiredException(String sid) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        super();
        this.sid = sid;
    }

    public final String getSid() {
        return sid;
    }
}
