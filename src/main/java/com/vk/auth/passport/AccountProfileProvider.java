/*
 * Supplies account profile data to the passport screen from the superapp account API and wraps
 * each profile in ProfileProviderData with no superapp token. Loading provider data is not
 * supported here: it goes to the shared fallback, whose Single fails with NotImplementedError
 * instead of throwing.
 */
package com.vk.auth.passport;

import io.reactivex.rxjava3.core.Single;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import account.AccountProfile;

import app.gateway.AccountApi;

import app.superapp.api.AppServices;

import auth2.ValidateSuperappTokenResponse;




public final class AccountProfileProvider implements ProfileProvider {
    /**
     * Receives each loaded profile; the token is always null here, so consumers of
     * ProfileProviderData must handle a missing token.
     */
    private static final ProfileProviderData toProviderData(AccountProfile profile) {
        Intrinsics.checkNotNullExpressionValue(profile, "it");
        return new ProfileProviderData(profile, null);
    }

    @Override
    public Single<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> loadProviderData(ProfileProviderData data) {
        return ProfileProviderDefaults.loadUnsupported(this, data);
    }

    @Override
    public Single<ProfileProviderData> getProfileData() {
        // Mask 3 marks the first two getProfile parameters as omitted, so both take their declared
        // defaults and the two nulls passed for them are ignored.
        Single<ProfileProviderData> map = AccountApi.DefaultImpls.getProfile$default(AppServices.getSuperappApi().getAccount(), null, null, 3, null).w(AccountProfileProvider::toProviderData);
        Intrinsics.checkNotNullExpressionValue(map, "superappApi.account\n    \u2026eProviderData(it, null) }");
        return map;
    }
}
