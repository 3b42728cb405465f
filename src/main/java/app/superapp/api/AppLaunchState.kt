/*
 * Launch state is either the idle singleton or an open, subclassable delayed state.
 */
package app.superapp.api

sealed class AppLaunchState {
    object Idle : AppLaunchState()
    open class Delayed(delayMillis: Long) : AppLaunchState()
}
