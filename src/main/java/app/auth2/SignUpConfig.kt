/*
 * Bundles the sign-up data holder, router and strategy. The Builder restores the holder from a
 * saved Bundle or makes a new one, and build() creates a SignUpStrategy from that holder, the
 * router and the strategy info.
 */
package app.auth2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.SignUpDataHolder
import com.vk.auth.main.AuthMainRouter

internal open class SignUpConfig private constructor(
    val holder: SignUpDataHolder,
    val router: AuthMainRouter,
    val strategy: SignUpStrategy
) {

    class Builder(private val activity: FragmentActivity, bundle: Bundle?) {

        /**
         * setRouter must be called before build(), or reading this lateinit throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var router: AuthMainRouter
        private var strategyInfo: SignUpStrategyInfo = SignUpStrategyInfo.default
        private var cachedRouter: SignUpStrategy? = null

        /**
         * A null bundle, or one without this entry, yields a fresh holder.
         */
        private var holder = bundle?.getParcelable<SignUpDataHolder>("___VkAuthLib_SignUpDataHolder___")
            ?: SignUpDataHolder()

        fun build(): SignUpConfig {
            val strategy = cachedRouter
                ?: SignUpStrategy(activity, holder, router, strategyInfo)
            return SignUpConfig(holder, router, strategy)
        }

        fun setRouter(router: AuthMainRouter): Builder {
            this.router = router
            return this
        }

        fun setStrategyInfo(strategyInfo: SignUpStrategyInfo): Builder {
            this.strategyInfo = strategyInfo
            return this
        }

    }
}
