/*
 * A passport is either new-format info, whose signing profile is read through its status, or an
 * old-format profile held directly. Both kinds carry an optional superapp token.
 */
package com.vk.auth.passport

import signing.SigningProfile

sealed class PassportData(open val superappToken: String?) {

    abstract val profile: SigningProfile

    data class NewPassport(
        val data: PassportDataInfo,
        override val superappToken: String?
    ) : PassportData(superappToken) {
        override val profile: SigningProfile
            get() = data.status.profile
    }

    data class OldPassport(
        override val profile: SigningProfile,
        override val superappToken: String?
    ) : PassportData(superappToken)
}
