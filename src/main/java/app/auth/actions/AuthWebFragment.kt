package app.auth.actions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.errors.FragmentInsetsHelper
import app.auth2.AuthLib
import app.auth2.Domains
import app.browser.AnimationController
import app.device.AppId
import app.ext.UriKt
import app.logging.TaskDispatcher
import app.signup2.SignUpLauncher
import app.superapp.api.AppServices
import app.webapp.AuthData
import app.webview.WebAuthConfig
import com.bellalor.core.util.ViewUtils
import com.vk.auth.main.VkClientAuthActivity
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.api.models.BanInfo
import navigation.Outcome

/**
 * Hosts the auth web flow: arguments stored by the companion factories feed createConfig, and
 * createCloseHandler decides what happens when the flow ends.
 */
class AuthWebFragment : AnimationController() {

    /**
     * Created on first use by whichever lifecycle callback below runs first.
     */
    private val helper by lazy { WebFragmentHelper(this) }

    /**
     * By default, closing presses back on the host activity; if the fragment is detached, activity
     * is null and nothing happens. setCloseCallback replaces it.
     */
    private var closeCallback: (Outcome) -> Unit = {
        activity?.onBackPressed()
    }

    override fun createConfig(): WebAuthConfig {
        // A non-null accessToken argument replaces the auth data with that token, UserId.DEFAULT
        // and the secret, which may be null; otherwise the original passes through. Stored
        // credentials likewise win over the original extras.
        return WebAuthConfig(
            context = getWebContext(),
            mergeAuthData = { original ->
                val token = accessToken
                if (token != null) {
                    AuthData(token, UserId.DEFAULT, secret)
                } else {
                    original
                }
            },
            mergeIntentExtras = { original ->
                authCredentials ?: original
            },
            shouldClose = { backPressOnly -> keepAlive.not() && backPressOnly }
        )
    }

    /**
     * First decides whether an activity must be started, then runs the launch and the close
     * callback together on TaskDispatcher.
     */
    override fun createCloseHandler(): (Outcome) -> Unit {
        return { outcome ->
            val extras = when (outcome) {
                is Outcome.Authorized -> {
                    // Every registered callback gets the outcome. Nothing is launched, so extras
                    // is null.
                    AuthLib.INSTANCE.forEachCallback { callback ->
                        callback.onAuth(outcome)
                    }
                    null
                }

                is Outcome.Flagged -> if (outcome.flag) {
                    // requireContext throws if the fragment is not attached, so the context is
                    // taken here, before the dispatched task runs.
                    val context = requireContext()
                    val intent = Intent(context, VkClientAuthActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context to SignUpLauncher.prepareIntent(intent, true)
                } else {
                    null
                }

                else -> null
            }
            // The activity starts before closeCallback runs. closeCallback is read when the task
            // runs, so a callback set after this handler was created is still used.
            TaskDispatcher.execute {
                extras?.let { (context, intent) -> context.startActivity(intent) }
                closeCallback(outcome)
            }
        }
    }

    override fun setCloseCallback(value: (Outcome) -> Unit) {
        closeCallback = value
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The hidden flag is passed straight to the helper's IME handling.
        helper.onImeVisibilityChanged(hidden)
    }

    override fun onResume() {
        super.onResume()

        helper.updateStatusAndNavBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helper.setupInsetsListener(view)

        ViewUtils.runWhenAttached(view)
    }

    private class WebFragmentHelper(fragment: Fragment) : FragmentInsetsHelper(fragment) {

        override fun applyStatusBarColor(forceFlag: Boolean) {
            super.applyStatusBarColor(forceFlag)

            // Light status-bar styling is requested only when the theme is not dark.
            applyLightStatusBar(AppServices.getTheme().isDark.not())
        }

        /**
         * A no-op, so the navigation bar is left as it is and only the status-bar path styles
         * the bars here.
         */
        override fun applyNavigationBarColor(forceFlag: Boolean) = Unit
    }

    companion object {
        /**
         * This reader and the three below use the keys written by the factories below. Each
         * returns null when there is no arguments bundle or the key is missing.
         */
        private inline val Fragment.accessToken: String?
            get() = arguments?.getString("accessToken")

        private inline val Fragment.authCredentials: VkAuthCredentials?
            get() = arguments?.getParcelable("authCredentials")

        private inline val Fragment.keepAlive: Boolean
            get() = arguments?.getBoolean("keepAlive", false) ?: false

        private inline val Fragment.secret: String?
            get() = arguments?.getString("secret")

        // IntentLaunchAction reads the callback through this, since the property is private.
        @JvmStatic
        fun getCloseCallback(fragment: AuthWebFragment): (Outcome) -> Unit = fragment.closeCallback

        fun createAuthArgs(accessToken: String?, authCredentials: VkAuthCredentials?, keepAlive: Boolean): Bundle {
            // The keys must match the readers above, or createConfig will see null.
            return AnimationController.createArgs(Domains.authUrl).apply {
                putString("accessToken", accessToken)
                putParcelable("authCredentials", authCredentials)
                putBoolean("keepAlive", keepAlive)
            }
        }

        fun createRestoreArgs(accessToken: String? = null, returnUrl: String? = null, login: String? = null): Bundle {
            val url = UriKt.appendEmptyEncodedPath(Uri.Builder().scheme("https")
                .authority(Domains.oauthHost())
                .appendPath("restore"))

            // Carries over the query parameters of the given URL
            if (TextUtils.isEmpty(returnUrl).not()) {
                // queryParameterNames holds each name once, and getQueryParameter returns the
                // first value. So for returnUrl "?a=1&a=2&b=3", only a=1 and b=3 are copied.
                val parsedUri = Uri.parse(returnUrl)
                parsedUri.queryParameterNames.forEach { name ->
                    url.appendQueryParameter(name, parsedUri.getQueryParameter(name))
                }
            }
            if (TextUtils.isEmpty(login).not()) {
                // Appended after the copied parameters. If returnUrl already had a login
                // parameter, both end up in the URL.
                url.appendQueryParameter("login", login)
            }

            return AnimationController.createArgs(url.build().toString()).apply {
                // No secret is stored here, so a given token merges with a null secret.
                putString("accessToken", accessToken)
            }
        }

        fun createBanArgs(banInfo: BanInfo): Bundle {
            // A null first name becomes empty, so first_name is always present, possibly as
            // "first_name=".
            val firstName = banInfo.firstName.orEmpty()

            val url = UriKt.appendEmptyEncodedPath(Uri.Builder()
                .scheme("https")
                .authority(Domains.oauthHost())
                .appendPath(AppId.APP_ID_BLOCKED.path))
                .appendQueryParameter("first_name", firstName)
                .build()
                .toString()

            return AnimationController.createArgs(url).apply {
                putString("accessToken", banInfo.accessToken)
                // These let mergeAuthData swap in the ban's token and secret.
                putString("secret", banInfo.secret)
            }
        }
    }
}
