/*
 * Looks up EmailInfo for a username using the stored access token and keeps each received result
 * in a t.a_2 (built with 20) keyed by username. getEmailInfo checks that store first and requests
 * from the API only when d returns null. fetchEmailInfo always calls requestEmailInfo and stores
 * the reply as well.
 */
package com.vk.auth.email;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import api.SuperappApiProvider;

import common.RxUtils;

import dto.EmailInfo;



public final class EmailInfoRepository {

    private final String accessToken;
    private t.a_2<String, EmailInfo> cache;

    public EmailInfoRepository(String accessToken) {
        this.accessToken = accessToken;
        this.cache = new t.a_2<>(20);
    }

    private final Single<EmailInfo> fetchAndCache(
            final String username
    ) {
        Single<EmailInfo> it = SuperappApiProvider.get().getEmail().getEmailInfo(username, this.accessToken);
        // The lambda stores each received info under its username, so a later getEmailInfo call
        // for that username returns it without a request.
        return RxUtils.applySchedulers(it).o(info -> this.cache.e(username, info));
    }

    public Single<EmailInfo> getEmailInfo(String username) {
        Single<EmailInfo> cachedResult;
        EmailInfo cachedValue = this.cache.d(username);
        if (cachedValue != null) {
            cachedResult = Single.just(cachedValue).x(AndroidSchedulers.mainThread());
        } else {
            cachedResult = this.fetchAndCache(username);
        }
        return cachedResult;
    }

    public Single<EmailInfo> fetchEmailInfo(String username, boolean canResend) {
        Single<EmailInfo> it = SuperappApiProvider.get().getEmail().requestEmailInfo(username, canResend, this.accessToken);
        // Unlike fetchAndCache, this path does not go through RxUtils.applySchedulers.
        return it.o(info -> this.cache.e(username, info));
    }
}
