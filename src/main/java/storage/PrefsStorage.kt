package storage

import android.content.Context
import app.superapp.api.AppServices

/**
 * The SDK's small key-value settings, kept in the app's shared preferences.
 */
class PrefsStorage private constructor() {

    companion object {
        private fun prefs() =
            AppServices.getAppContext().getSharedPreferences("superapp_prefs", Context.MODE_PRIVATE)

        /** The stored value, or null when there is none. */
        fun get(key: String): String? = prefs().getString(key, null)

        /** Stores the value; null removes the key. */
        fun put(key: String, value: String?) {
            prefs().edit().putString(key, value).apply()
        }
    }
}
