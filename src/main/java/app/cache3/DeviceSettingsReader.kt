/*
 * Gathers a fixed set of Android global and secure system settings into one string map that lives
 * as long as the reader. collectDeviceSettings calls readGlobal or readSecure once per key, reads
 * some keys only on newer API levels, and reads two animation scales directly as floats. Every
 * value is written into the shared cache, and callers get that same map back. A key whose read
 * fails or has no value is simply left out.
 */
package app.cache3

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.concurrent.ConcurrentHashMap

internal class DeviceSettingsReader {
    /**
     * Holds the collected values and is also the map handed to callers; ConcurrentHashMap rejects
     * null values, which is why each reader checks for null before storing.
     */
    private val cache: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Falls back to the string form of default when the setting is missing; with a null default,
     * nothing is added. Any exception is swallowed so one unreadable key does not stop the rest.
     */
    private fun readGlobal(resolver: ContentResolver, key: String, default: Any?) {
        try {
            val value = Settings.Global.getString(resolver, key) ?: default?.toString()
            if (value != null) {
                cache[key] = value
            }
        } catch (e: Throwable) {
        }
    }

    fun collectDeviceSettings(context: Context): MutableMap<String, String> {
        // A nonempty cache counts as already collected and is returned without rereading; if every
        // read failed, the next call tries again.
        if (cache.isNotEmpty()) {
            return cache
        }
        val resolver = context.contentResolver
        readGlobal(resolver, "airplane_mode_on", null)
        readGlobal(resolver, "airplane_mode_radios", null)
        readGlobal(resolver, "adb_enabled", null)
        readGlobal(resolver, "auto_time", null)
        readGlobal(resolver, "auto_time_zone", null)
        readGlobal(resolver, "always_finish_activities", null)
        readGlobal(resolver, "animator_duration_scale", null)
        readGlobal(resolver, "bluetooth_on", null)
        readGlobal(resolver, "debug_app", null)
        readGlobal(resolver, "development_settings_enabled", null)
        readGlobal(resolver, "device_provisioned", null)
        readGlobal(resolver, "http_proxy", null)
        readGlobal(resolver, "mode_ringer", null)
        readGlobal(resolver, "name", null)
        readGlobal(resolver, "network_preference", null)
        readGlobal(resolver, "bluetooth", null)
        readGlobal(resolver, "cell", null)
        readGlobal(resolver, "nfc", null)
        readGlobal(resolver, "wifi", null)
        readGlobal(resolver, "stay_on_while_plugged_in", null)
        readGlobal(resolver, "usb_mass_storage_enabled", null)
        readGlobal(resolver, "use_google_mail", null)
        readGlobal(resolver, "wifi_max_dhcp_retry_count", null)
        readGlobal(resolver, "wifi_mobile_data_transition_wakelock_timeout_ms", null)
        readGlobal(resolver, "wifi_networks_available_repeat_delay", null)
        readGlobal(resolver, "wifi_on", null)
        readGlobal(resolver, "wifi_sleep_policy", null)
        // Each gated key is only read at or above the named API level, so it is absent from the
        // map on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            readGlobal(resolver, "apply_ramping_ringer", null)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            readGlobal(resolver, "boot_count", null)
            readGlobal(resolver, "contact_metadata_sync_enabled", null)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            readGlobal(resolver, "device_name", null)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            readGlobal(resolver, "wifi_device_owner_configs_lockdown", null)
        }
        // The property is read through reflection; any failure to reach or call the method yields
        // an empty string.
        val key = try {
            Class.forName("android.os.SystemProperties").getDeclaredMethod(
                "get",
                String::class.java,
                String::class.java,
            ).invoke(null, "ro.com.android.dataroaming", "false") as String
        } catch (e: Throwable) {
            ""
        }
        // data_roaming alone gets a fallback: a property of "true" in any case, such as "TRUE",
        // gives 1 and anything else gives 0, so a missing setting is stored as "1" or "0".
        readGlobal(resolver, "data_roaming", if ("true".equals(key, ignoreCase = true)) 1 else 0)
        readSecure(resolver, "accessibility_display_inversion_enabled")
        readSecure(resolver, "accessibility_enabled")
        readSecure(resolver, "allowed_geolocation_origins")
        readSecure(resolver, "android_id")
        readSecure(resolver, "default_input_method")
        readSecure(resolver, "enabled_accessibility_services")
        readSecure(resolver, "enabled_input_methods")
        readSecure(resolver, "input_method_selector_visibility")
        readSecure(resolver, "parental_control_enabled")
        readSecure(resolver, "parental_control_last_update")
        readSecure(resolver, "selected_input_method_subtype")
        readSecure(resolver, "skip_first_use_hints")
        readSecure(resolver, "tts_enabled_plugins")
        readSecure(resolver, "tts_default_rate")
        readSecure(resolver, "tts_default_synth")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            readSecure(resolver, "rtt_calling_mode")
        }
        try {
            // getFloat without a default throws when the setting is absent, so the key is skipped;
            // a stored 1 is written as "1.0".
            cache["window_animation_scale"] = Settings.Global.getFloat(resolver, "window_animation_scale").toString()
        } catch (e: Throwable) {
        }
        try {
            cache["transition_animation_scale"] = Settings.Global.getFloat(resolver, "transition_animation_scale").toString()
        } catch (e: Throwable) {
        }
        return cache
    }

    /**
     * Same as readGlobal but for the secure table; every call leaves default null, so missing keys
     * are skipped.
     */
    private fun readSecure(
        resolver: ContentResolver,
        key: String,
        default: Any? = null,
    ) {
        try {
            val value = Settings.Secure.getString(resolver, key) ?: default?.toString()
            if (value != null) {
                cache[key] = value
            }
        } catch (e: Throwable) {
        }
    }
}
