/*
 * Describes an auth setup: whether auth is enabled, three storage keys built from a service
 * prefix, the phone permissions to request and an auto-restore flag. Instances come only from the
 * Factory companion. It builds either a disabled default or an enabled config, checking first that
 * the libverify module can be loaded. getPhonePermissions adapts the configured permission list to
 * the running Android version and caches the first result it computes.
 */
package com.vk.auth.main

import android.Manifest
import android.content.Context
import android.os.Build
import io.LibverifyFlags
import app.util.AndroidVersion

/**
 * enabledProvider is invoked on every read of isEnabled rather than once at construction.
 */
class AuthConfig private constructor(
    private val enabledProvider: () -> Boolean,
    servicePrefix: String,
    private val phonePermissions: Array<out String>,
    val isAutoRestore: Boolean,
) {

    /**
     * With prefix "x_" these keys become "x_otp_auth", "x_registration" and
     * "notify_x_verification".
     */
    val otpAuthKey = "${servicePrefix}otp_auth"
    val registrationKey = "${servicePrefix}registration"
    val notifyVerificationKey = "notify_${servicePrefix}verification"

    init {
        "${servicePrefix}fast_restore"
    }

    val isEnabled: Boolean
        get() = enabledProvider.invoke()

    /**
     * Filled by the first getPhonePermissions call; later calls return it even with a different
     * Context.
     */
    private var cachedPermissions: Array<out String>? = null

    fun getPhonePermissions(context: Context): Array<out String> {
        return cachedPermissions ?: run {
            // The swap applies only when the device runs R or later and the app also targets R or
            // later.
            val isNewReadPhoneStatePermissionBehavior = AndroidVersion.isROrLater() && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.R
            when {
                isNewReadPhoneStatePermissionBehavior -> {
                    // Phone number access moved from READ_PHONE_STATE to READ_PHONE_NUMBERS
                    val index = phonePermissions.indexOf(Manifest.permission.READ_PHONE_STATE)
                    // indexOf finds only the first READ_PHONE_STATE; without one, the configured
                    // array is cached and returned unchanged.
                    if (index >= 0) {
                        // Copying first keeps the constructor's array unmodified, e.g.
                        // [READ_PHONE_STATE, X] becomes [READ_PHONE_NUMBERS, X] in the copy only.
                        arrayOf(*phonePermissions).apply {
                            set(index, Manifest.permission.READ_PHONE_NUMBERS)
                        }.also {
                            cachedPermissions = it
                        }
                    } else {
                        phonePermissions.also {
                            cachedPermissions = phonePermissions
                        }
                    }
                }
                else -> phonePermissions.also {
                    cachedPermissions = phonePermissions
                }
            }
        }
    }

    companion object Factory {

        /**
         * Produces a config whose isEnabled is false, with no permissions and auto-restore off.
         */
        fun createDefault() = AuthConfig(AlwaysFalseSupplier, "", emptyArray(), false)

        /**
         * Because the vararg comes before fastRestore, callers must pass fastRestore by name.
         */
        fun createWithPrefix(
            servicePrefix: String,
            vararg phonePermissionsToRequest: String,
            fastRestore: Boolean,
        ): AuthConfig {
            // Runs before construction, so a missing libverify module throws IllegalStateException
            // and no config is returned.
            checkLibverifyDependency()
            return AuthConfig(
                AlwaysTrueSupplier,
                servicePrefix,
                phonePermissionsToRequest,
                fastRestore,
            )
        }

        // Fails fast when libverify is required but its module is not on the classpath
        private fun checkLibverifyDependency() {
            when {
                LibverifyFlags.isLibverifyEnabled() || LibverifyFlags.isLibverifyForced() -> {
                    // Any Throwable from the class lookup counts as the module being absent.
                    val isDepsIncluded = try {
                        Class.forName("com.vk.auth.verification.libverify.d")
                        true
                    } catch (e: Throwable) {
                        false
                    }
                    if (!isDepsIncluded) error("You didn't add auth-libverify dependency to your build.gradle file!")
                }
                else -> Unit
            }
        }


        private object AlwaysFalseSupplier : () -> Boolean {
            override fun invoke(): Boolean {
                return false
            }
        }

        private object AlwaysTrueSupplier : () -> Boolean {
            override fun invoke(): Boolean {
                return true
            }
        }
    }
}
