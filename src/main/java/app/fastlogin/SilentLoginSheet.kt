/*
 * Shows a bottom sheet around a VkSilentLoginView and reports the login outcome through AuthLib.
 * The listener is registered in onCreate and removed in onDestroy. A success or a service
 * selection sets authSucceeded and hides the sheet one second later. Reaching STATE_HIDDEN
 * dismisses the fragment. A destroy without success, outside a configuration change, sends
 * onCancel to every AuthLib callback. The nested launcher reuses a fragment found by tag or
 * creates one.
 */
package app.fastlogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import app.auth2.AuthLib
import app.auth2.ServiceAuthListener
import app.res.Id
import app.res.Layout
import app.res.Style
import com.bellalor.core.util.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.api.models.AuthResult
import com.vk.auth.oauth.OAuthService
import com.vk.auth.ui.silent.VkSilentLoginView

@SuppressLint("SwitchIntDef")
open class SilentLoginSheet : BottomSheetDialogFragment() {

    private lateinit var silentLoginView: VkSilentLoginView
    private lateinit var behavior: BottomSheetBehavior<VkSilentLoginView>

    /**
     * This is set only in onJalsaVelSucceeded, and onDestroy reads it to decide whether to
     * broadcast a cancellation.
     */
    private var authSucceeded = false

    private val authListener = object : ServiceAuthListener {
        override fun onAuthSuccess(authResult: AuthResult) {
            onJalsaVelSucceeded()
        }

        override fun onServiceSelected(
            service: OAuthService
        ) {
            onJalsaVelSucceeded()
        }

        override fun onCancel() {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Subclasses can override this, but onCreate and onDestroy both read it, so it should return
     * the same object each time for the removal to match.
     */
    protected open val jalsaVelListener: ServiceAuthListener = authListener

    override fun getTheme(): Int {
        return Style.SilentLoginSheetTheme
    }

    protected open fun onJalsaVelSucceeded() {
        authSucceeded = true
        // The 1000 ms delay keeps the result visible for a second. Hiding then reaches
        // STATE_HIDDEN, and that callback dismisses the fragment.
        silentLoginView.postDelayed({
            hideSheet()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthLib.INSTANCE.addCallback(jalsaVelListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The callback is bound to the fragment's lifecycle, so it receives back presses only
        // while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
        return inflater.inflate(Layout.silent_login_sheet, container, false)
    }

    override fun onDestroy() {
        AuthLib.INSTANCE.removeCallback(jalsaVelListener)
        // The sheet closed without a successful login: report the cancellation
        if (!authSucceeded && activity?.isChangingConfigurations != true) {
            // The isChangingConfigurations check skips the broadcast when the activity is being
            // recreated, for example on rotation, rather than closed.
            AuthLib.INSTANCE.forEachCallback { it.onCancel() }
        }
        super.onDestroy()
    }

    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            silentLoginView.post {
                hideSheet()
            }
            // The callback disables itself after the first press, so later back presses go to the
            // activity's normal handling while the sheet hides.
            isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        silentLoginView = view.findViewById<VkSilentLoginView>(Id.silent_login_view)

        // from() throws unless silentLoginView's layout params carry a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(silentLoginView)
        behavior.isFitToContents = true

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> ViewUtils.hideKeyboardForView(view)
                    // isAdded avoids dismissing a fragment that is no longer attached, such as
                    // when a delayed hideSheet runs late.
                    BottomSheetBehavior.STATE_HIDDEN -> if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
        // Expanding is posted so it runs after layout, once the sheet has a measured height.
        silentLoginView.post {
            expandSheet()
        }
    }

    private fun expandSheet() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideSheet() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {}

    open class SilentLoginLauncher {

        // Subclasses supply the fragment instance
        protected open fun createFragment(): SilentLoginSheet {
            throw NullPointerException()
        }

        protected open fun findFragment(
            fragmentManager: FragmentManager, fragmentTag: String?
        ): SilentLoginSheet? {
            return fragmentManager.findFragmentByTag(fragmentTag) as? SilentLoginSheet
        }

        protected open fun createBundle(extrasCount: Int): Bundle {
            return Bundle(extrasCount)
        }

        fun getOrCreate(
            fragmentManager: FragmentManager, fragmentTag: String?
        ): SilentLoginSheet {
            // A fragment found under the tag keeps its existing arguments, and only a newly
            // created one gets an empty Bundle.
            return findFragment(fragmentManager, fragmentTag) ?: createFragment().apply {
                arguments = createBundle(0)
            }
        }
    }

}
