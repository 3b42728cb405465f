/*
 * Turns a status string into a subscription state.
 */
package com.vk.superapp.api.dto.app

enum class SubscriptionStatus {
    WAITING,
    LOADED;

    companion object {
        fun fromString(string: String): SubscriptionStatus {
            // The match is case-sensitive: only "loaded" gives LOADED, and any other string gives
            // WAITING.
            return when (string) {
                "loaded" -> LOADED
                else -> WAITING
            }
        }
    }
}
