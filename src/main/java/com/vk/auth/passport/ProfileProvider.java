package com.vk.auth.passport;

import kotlin.NotImplementedError;

import auth2.ValidateSuperappTokenResponse;

import base.Pair;

import u00.t_2;

import util.Intrinsics;

public interface ProfileProvider {
    public static final class ProfileProviderDefaults {
        /**
         * Shared fallback for providers that cannot load provider data. It does not throw; it
         * returns a t_2 that fails with NotImplementedError, so the failure reaches callers
         * through the normal error path.
         */
        public static t_2<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> loadUnsupported(ProfileProvider profileProvider, ProfileProviderData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            final t_2<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> error = t_2.q(new NotImplementedError(null, 1, null));
            Intrinsics.checkNotNullExpressionValue(error, "error(NotImplementedError())");
            return error;
        }
    }

    t_2<ProfileProviderData> getProfileData();

    t_2<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> loadProviderData(ProfileProviderData profileProviderData);
}
