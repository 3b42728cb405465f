/*
 * Immutable pairing of a required account profile with an optional superapp token, with value
 * equality over both fields.
 */
package com.vk.auth.passport;

import kotlin.jvm.internal.Intrinsics;
import account.AccountProfile;


public final class ProfileProviderData {
    private final AccountProfile profileData;
    /**
     * May be null; AccountProfileProvider always passes null.
     */
    private final String superappToken;

    public ProfileProviderData(AccountProfile profileData, String superappToken) {
        Intrinsics.checkNotNullParameter(profileData, "profileData");
        this.profileData = profileData;
        this.superappToken = superappToken;
    }

    public final AccountProfile getProfileData() {
        return this.profileData;
    }

    public final String getSuperappToken() {
        return this.superappToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileProviderData)) {
            return false;
        }
        ProfileProviderData that = (ProfileProviderData) other;
        if (!Intrinsics.areEqual(this.profileData, that.profileData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.superappToken, that.superappToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with a null token the hash is profileData.hashCode() * 31, which stays
        // consistent with equals, since equals treats two null tokens as equal.
        int result = this.profileData.hashCode();
        String token = this.superappToken;
        return (result * 31) + (token == null ? 0 : token.hashCode());
    }

    @Override
    public String toString() {
        AccountProfile accountProfile = this.profileData;
        String str = this.superappToken;
        return "ProfileProviderData(profileData=" + accountProfile + ", superappToken=" + str + ")";
    }
}
