/*
 * Holds an optional count and optional integer list keyed count and users.
 */
package app.friends

import serialization.JsonKey

internal data class FriendsRequestsMutual(
    @field:JsonKey("count")
    private val count: Int? = null,
    @field:JsonKey("users")
    private val users: List<Int>? = null
) {
}
