package app.auth2

/**
 * Options of the sign-up strategy; [default] is used unless the sign-up config is given others.
 */
class SignUpStrategyInfo {
    companion object {
        val default = SignUpStrategyInfo()
    }
}
