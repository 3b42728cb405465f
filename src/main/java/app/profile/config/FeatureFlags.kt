/*
 * Exposes a fixed set of toggle keys as a feature source and lets each toggle ask one shared
 * options manager for its state. Constructing an instance stores the manager in a companion
 * property that every enum entry reads, so an instance must exist before any toggle is queried.
 */
package app.profile.config

import flags.FeatureSource
import options.ExecutionOptions
import storage2.FeatureToggles
import io.reactivex.rxjava3.core.Observable

/**
 * Предоставляет возможность управлять динамическими тумблерами
 *
 * Менеджер тумблеров задаётся при создании экземпляра и хранится в [managerSak].
 * */
class FeatureFlags(
    manager: ExecutionOptions
) : FeatureSource {

    private val featureKeys: List<String>

    init {
        managerSak = manager
        // Computed once per instance, in enum declaration order, so every keys() call returns the
        // same list.
        featureKeys = Feature2.values().map(FeatureToggles.Keyed::key)
    }

    override fun keys(): List<String> {
        return featureKeys
    }

    enum class Feature2(override val key: String) : FeatureToggles.Keyed {
        FEATURE_TEST_TOGGLE("test_sak_toggle"),
        FEATURE_OAUTH_TOGGLE("vkc_oauth_enable"),
        FEATURE_STRONG_PASSWORD("vkc_strong_password_android"),
        FEATURE_CONTINUE_OTP_DISABLED("vkc_otp_continue_disabled"),
        FEATURE_NO_PASSWORD_SCREEN("vkc_flow_without_password");

        /**
         * Before any instance exists, reading this throws UninitializedPropertyAccessException
         * from the lateinit property.
         */
        val isEnabled: Boolean get() = managerSak.isEnabled(this)
        val enabledFlow: Observable<Boolean> get() = managerSak.observeEnabled(this)
    }

    companion object {
        /**
         * Shared by all instances; each new instance replaces the manager that all toggles use.
         */
        lateinit var managerSak: ExecutionOptions
            private set
    }

}
