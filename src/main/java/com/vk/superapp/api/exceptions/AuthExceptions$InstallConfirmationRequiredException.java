package com.vk.superapp.api.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$InstallConfirmationRequiredException extends Exception {
    private final String silentToken;
    private final String silentTokenUuid;
    private final int ttl;
    private final String userId;
    private final String firstName;
    private final String lastName;
    private final String photo50;
    private final String photo100;
    private final String photo200;

    public AuthExceptions$InstallConfirmationRequiredException(String silentToken, String silentTokenUuid, int ttl, String userId, String firstName, String lastName, String photo50, String photo100, String photo200) {
        super();
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(photo50, "photo50");
        Intrinsics.checkNotNullParameter(photo100, "photo100");
        Intrinsics.checkNotNullParameter(photo200, "photo200");
        this.silentToken = silentToken;
        this.silentTokenUuid = silentTokenUuid;
        this.ttl = ttl;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getPhoto100() {
        return photo100;
    }

    public final String getPhoto200() {
        return photo200;
    }

    public final String getPhoto50() {
        return photo50;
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
