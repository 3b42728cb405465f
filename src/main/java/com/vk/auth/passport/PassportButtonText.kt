/*
 * Sealed set of passport button labels, each subtype carrying its display text.
 */
package com.vk.auth.passport

sealed class PassportButtonText(text: String) {

    abstract val text: String

    data class Open(override val text: String) : PassportButtonText(text)

    data class NoWelleZa(override val text: String) : PassportButtonText(text)

    data class BindCard(override val text: String) : PassportButtonText(text)

    data class HasCard(override val text: String) : PassportButtonText(text)

}
