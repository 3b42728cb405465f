package com.vk.auth.passport;

import io.reactivex.rxjava3.core.Single;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

import auth2.ValidateSuperappTokenResponse;




public interface ProfileProvider {
    public static final class ProfileProviderDefaults {
        /**
         * Shared fallback for providers that cannot load provider data. It does not throw; it
         * returns a Single that fails with NotImplementedError, so the failure reaches callers
         * through the normal error path.
         */
        public static Single<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> loadUnsupported(ProfileProvider profileProvider, ProfileProviderData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            final Single<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> error = Single.error(new NotImplementedError());
            Intrinsics.checkNotNullExpressionValue(error, "error(NotImplementedError())");
            return error;
        }
    }

    Single<ProfileProviderData> getProfileData();

    Single<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> loadProviderData(ProfileProviderData profileProviderData);
}
