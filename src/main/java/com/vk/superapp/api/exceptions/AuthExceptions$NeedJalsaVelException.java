package com.vk.superapp.api.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$NeedJalsaVelException extends Exception {
    private final String silentToken;
    private final String silentTokenUuid;
    private final int ttl;

    public AuthExceptions$NeedJalsaVelException(String silentToken, String silentTokenUuid, int ttl) {
        super();
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        this.silentToken = silentToken;
        this.silentTokenUuid = silentTokenUuid;
        this.ttl = ttl;
    }

    public final String getSilentToken() {
        return silentToken;
    }

    public final int getTtl() {
        return ttl;
    }

    public final String getSilentTokenUuid() {
        return silentTokenUuid;
    }
}
