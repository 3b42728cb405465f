package bridges

/** The browser's feature toggles, as the host configures them. */
interface HostFeatures {
    fun reloadOnClose(): Toggle?

    fun splashScreen(): Toggle?

    fun debugConsole(): Toggle?

    fun newSubscriptionDialog(): Toggle?

    fun swipeToClose(): Toggle?

    fun gamesUrl(): Toggle?

    fun interface Toggle {
        fun isEnabled(): Boolean
    }
}
