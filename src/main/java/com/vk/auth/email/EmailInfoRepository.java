package com.vk.auth.email;

import api.SuperappApiProvider;

import common.RxUtils;

import dto.EmailInfo;

import t00.b_2;

import u00.t_2;

/**
 * Entries are keyed by username and shared by both lookups under one access token.
 */
public final class EmailInfoRepository {

    private final String accessToken;
    private t.a_2<String, EmailInfo> cache;

    public EmailInfoRepository(String accessToken) {
        this.accessToken = accessToken;
        this.cache = new t.a_2<>(20);
    }

    private final t_2<EmailInfo> fetchAndCache(
            final String username
    ) {
        t_2<EmailInfo> it = SuperappApiProvider.get().getEmail().getEmailInfo(username, this.accessToken);
        return RxUtils.applySchedulers(it).o(info -> this.cache.e(username, info));
    }

    public t_2<EmailInfo> getEmailInfo(String username) {
        t_2<EmailInfo> cachedResult;
        EmailInfo cachedValue = this.cache.d(username);
        // A non-null cached value is returned without a request.
        if (cachedValue != null) {
            cachedResult = t_2.v(cachedValue).x(b_2.e());
        } else {
            cachedResult = this.fetchAndCache(username);
        }
        return cachedResult;
    }

    public t_2<EmailInfo> fetchEmailInfo(String username, boolean canResend) {
        t_2<EmailInfo> it = SuperappApiProvider.get().getEmail().requestEmailInfo(username, canResend, this.accessToken);
        // Always sends a request and overwrites the entry. Unlike fetchAndCache, it skips
        // RxUtils.applySchedulers.
        return it.o(info -> this.cache.e(username, info));
    }
}
