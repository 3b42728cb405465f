package com.vk.superapp.api.exceptions;

import com.vk.superapp.core.api.models.BanInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$BannedUserException extends Exception {
    private final BanInfo banInfo;

    public AuthExceptions$BannedUserException(BanInfo banInfo) {
        super();
        Intrinsics.checkNotNullParameter(banInfo, "banInfo");
        this.banInfo = banInfo;
    }

    public final BanInfo getBanInfo() {
        return banInfo;
    }
}
