/*
 * Reacts to session invalidation callbacks. Unless the method is ignored or the current token is
 * already empty, it posts an auth event, may record deactivation or open a ban screen, then runs
 * the caller's illegal-credentials action. Both callbacks are synchronized on the handler, and
 * subclasses can widen the skip rule through shouldSkip.
 */
package app.signup2

import android.content.Context
import android.content.Intent
import app.auth.actions.AuthWebFragment
import app.auth2.SessionAnalytics
import app.core.SessionInvalidationListener
import app.superapp.api.AppServices
import app.superapp.api.AuthEvent
import com.vk.core.extensions.ContextExtensions
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import org.json.JSONObject

open class SessionInvalidationHandler(
    private val context: Context, private val showBanInfo: Boolean = false,
    private val clearOnDeactivated: Boolean = false, private val onIllegalCredentialsAction: () -> Unit = {}
) : SessionInvalidationListener {

    @Synchronized
    open override fun onInvalidated(method: String?) {
        if (method in ignoredMethods || shouldSkip(method)) return
        val accessToken = currentAccessToken()
        // With a null or blank token, no event is posted and the action is not run.
        if (accessToken.isNullOrBlank()) return

        AppServices.eventBus().post(AuthEvent.USER_DEACTIVATED)
        if (clearOnDeactivated)
            // Deactivation is recorded only when clearOnDeactivated was set, and it gets the token
            // read above.
            SessionAnalytics.onUserDeactivated(context, accessToken)
        onIllegalCredentialsAction()
    }

    @Synchronized
    open override fun onInvalidatedWithBan(method: String?, json: JSONObject?) {
        if (method in ignoredMethods || shouldSkip(method)) return
        if (currentAccessToken().isNullOrBlank()) return

        // A ban payload gives USER_BANNED, and a null json is reported as an expired token
        // instead.
        val event = if (json != null) AuthEvent.USER_BANNED else AuthEvent.AT_EXPIRED
        AppServices.eventBus().post(event)

        // The ban screen needs both the flag and a payload to deserialize, and it opens as
        // single-top.
        if (showBanInfo && json != null) {
            val fragmentArgs = AuthWebFragment.createBanArgs(BanInfo.deserialize(json))
            val intent = VkBrowserActivity.createIntent(
                context, AuthWebFragment::class.java, fragmentArgs
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ContextExtensions.launchActivity(context, intent)
        }
        onIllegalCredentialsAction()
    }

    protected fun currentAccessToken(): String? = AppServices.eventBus().get().accessToken()

    companion object {
        // Invalidation raised by a logout call is never handled.
        private val ignoredMethods = arrayOf("auth.logout")
    }

    protected open fun shouldSkip(method: String?) = false
}
