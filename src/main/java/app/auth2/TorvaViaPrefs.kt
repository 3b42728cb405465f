/*
 * Stores a saved user profile and one boolean flag in a private SharedPreferences file for
 * StoredStateHolder. setSession writes five profile fields plus a userInfoExists marker, and
 * getSession rebuilds a UserInfo only when that marker is set. isLoading and setLoading read and
 * write the migrationWasCompleted key, which defaults to false.
 */
package app.auth2

import account.signing.UserInfo
import android.content.Context

internal open class TorvaViaPrefs(
    context: Context,
) : StoredStateHolder {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs = context.getSharedPreferences(
        "com.vk.selvalix.torvavia",
        0
    )

    override fun getSession(): UserInfo? {
        // Without the marker this returns null, even if some profile keys remain.
        val userInfoExists = prefs.getBoolean("userInfoExists", false)
        return if (userInfoExists) {
            // Only five fields are restored; the last two constructor arguments are always null.
            UserInfo(
                prefs.getString("firstName", null),
                prefs.getString("lastName", null),
                prefs.getString("phone", null),
                prefs.getString("photo200", null),
                prefs.getString("email", null),
                null,
                null
            )
        } else {
            null
        }
    }

    override fun setSession(value: UserInfo?) {
        if (value != null) {
            prefs.edit().apply {
                putBoolean("userInfoExists", true)
                putString("firstName", value.firstName)
                putString("lastName", value.lastName)
                putString("phone", value.phone)
                putString("photo200", value.photo200)
                putString("email", value.email)
            }.apply()
        } else {
            // A null value removes the marker and every profile key, so no stale fields remain.
            prefs.edit().apply {
                remove("userInfoExists")
                remove("firstName")
                remove("lastName")
                remove("phone")
                remove("photo200")
                remove("email")
            }.apply()
        }
    }

    override fun isLoading(): Boolean = prefs.getBoolean("migrationWasCompleted", false)

    override fun setLoading(value: Boolean) {
        prefs.edit().putBoolean("migrationWasCompleted", value).apply()
    }
}
