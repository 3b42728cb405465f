/*
 * Keeps the device id under one key in the app's default SharedPreferences, for DeviceIdProvider.
 */
package app.auth2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import jalsavel.DeviceIdProvider

class DeviceIdStorage(private val context: Context) : DeviceIdProvider.Storage {

    /**
     * Returns an empty string until an id has been stored.
     */
    override fun getDeviceId(): String =
        getPreferences(context).getString("__vk_device_id__", "").orEmpty()

    /**
     * apply() commits asynchronously, so a failed write is not reported.
     */
    override fun setDeviceId(deviceId: String) =
        getPreferences(context).edit().putString("__vk_device_id__", deviceId).apply()

    private fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
