/*
 * Holds a user's id, sex flag and age, defaulting to null, false and -1.
 */
package app.webapp

data class AdUserData(
    val vkId: String? = null,
    val isFemale: Boolean = false,
    val age: Int = -1
)
