/*
 * Says whether the X-Owner header is on and which API methods get it; the default is disabled with
 * no methods.
 */
package app.owner

data class XOwnerConfig(
    val isEnabled: Boolean,
    val apiMethods: Set<String>
) {
    companion object {
        private val DEFAULT = XOwnerConfig(false, setOf())
        val default: XOwnerConfig get() = DEFAULT
    }

    override fun toString() = "XOwnerConfig(isEnabled=$isEnabled, apiMethods=$apiMethods)"

}
