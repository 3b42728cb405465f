/*
 * Holds a read-only list of DeviceIdProvider values, which is empty when none are passed.
 */
package config

data class SuperappVendorConfig(val deviceIdProviders: List<DeviceIdProvider> = emptyList())
