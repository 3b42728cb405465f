/*
 * Holds the sign-up screen order and feature flags, built only through Builder, which starts from
 * the default order with both flags off.
 */
package app.auth2

class SignUpConfig2 private constructor(
    val screensOrder: List<AuthNavigator.DataScreen>,
    val passwordEnabled: Boolean,
    val birthdayEnabled: Boolean
) {

    companion object {
        private val DEFAULT_SCREENS = listOf(AuthNavigator.DataScreen.PHONE, AuthNavigator.DataScreen.NAME, AuthNavigator.DataScreen.BIRTHDAY, AuthNavigator.DataScreen.PASSWORD)
        /**
         * Must stay below DEFAULT_SCREENS, because the Builder reads defaultScreens while DEFAULT
         * is initialized, and companion properties initialize in declaration order.
         */
        private val DEFAULT = Builder().build()

        val default: SignUpConfig2
            get() = DEFAULT

        val defaultScreens: List<AuthNavigator.DataScreen>
            get() = DEFAULT_SCREENS
    }

    class Builder {
        private var screensOrder = defaultScreens
        private var passwordEnabled = false //NOSONAR
        private var birthdayEnabled = false //NOSONAR

        fun setScreensOrder(screensOrder: List<AuthNavigator.DataScreen>) = apply {
            this.screensOrder = screensOrder
        }

        fun setBirthdayEnabled(value: Boolean) = apply {
            this.birthdayEnabled = value
        }

        fun build(): SignUpConfig2 {
            // Rejects repeated screens: [PHONE, NAME, PHONE] has size 3 but only 2 distinct
            // entries, so build throws.
            if (screensOrder.size != screensOrder.toSet().size) {
                throw IllegalArgumentException("signUpDataScreenOrder should not contain any element twice")
            }
            return SignUpConfig2(screensOrder, passwordEnabled, birthdayEnabled)
        }
    }

}
