package com.vk.superapp.api.exceptions;

import com.vk.superapp.core.api.models.BanInfo;

import util.Intrinsics;

public final class AuthExceptions$BannedUserException extends Exception {
    private final BanInfo banInfo;

    public AuthExceptions$BannedUserException(BanInfo banInfo) {
        Intrinsics.checkNotNullParameter(banInfo, "banInfo");
        super();
        this.banInfo = banInfo;
    }

    public final BanInfo getBanInfo() {
        return banInfo;
    }
}
