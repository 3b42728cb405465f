/*
 * A sealed status that exposes a signing profile; WithProfile stores the profile it is given.
 */
package com.vk.auth.passport

import signing.SigningProfile

internal sealed class PassportProfileStatus(profileData: SigningProfile) {

    abstract val profileData: SigningProfile

    data class WithProfile(
        override val profileData: SigningProfile
    ) : PassportProfileStatus(profileData)
}
