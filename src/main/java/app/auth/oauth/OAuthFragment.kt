/*
 * Shows the sign-in method screen, a container of OAuth providers plus sign-up and login buttons,
 * and forwards every tap to the ChooseMethodPresenter made in createPresenter. onViewCreated finds
 * the views, wires their clicks, sizes the layout and then registers as the presenter's view; the
 * presenter feeds back the provider list through showServices and busy state through
 * setProgressVisible.
 */
package app.auth.oauth

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.resources.LayoutIds
import app.auth.resources.ViewIds
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.oauth.OAuthService
import com.vk.auth.ui.VkOAuthContainerView
import com.vk.stat.sak.scheme.StatScreen
import com.vk.core.util.DensityUtils

open class OAuthFragment :
    BaseAuthFragment<ChooseMethodPresenter>(),
    ChooseMethodView {

    private lateinit var oauthContainer: VkOAuthContainerView
    private lateinit var signUpButton: View

    private fun applyMargins() {
        // A fixed fraction of the screen height, truncated to whole pixels: a 2000 px screen gives
        // 257.87, so 257 px.
        val buttonPanelHeight = (DensityUtils.screenHeight(requireContext()) * 0.12893553223388307).toInt()
        val onnMarginParams = oauthContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The same height sets this bottom margin and the sign-up button's maximum height below.
        onnMarginParams.bottomMargin = buttonPanelHeight
        oauthContainer.requestLayout()

        // The cast requires the sign-up button to sit directly in a ConstraintLayout, and the max
        // height only takes effect while its height is set to match constraints.
        val signUpParams = signUpButton.layoutParams as ConstraintLayout.LayoutParams
        signUpParams.matchConstraintMaxHeight = buttonPanelHeight
        signUpButton.requestLayout()
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Blocks provider taps while work is in progress and re-enables them when it ends.
        oauthContainer.isEnabled = !isVisible
    }

    override val analyticsLocation: StatScreen
        get() = StatScreen.START

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyMargins()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.choose_method_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        oauthContainer = view.findViewById(ViewIds.oauth_container)
        oauthContainer.setOAuthServiceClickListener {  service ->
            if (service == OAuthService.FB) {
                presenter.attachToFragment(this)
            } else {
                presenter.loginWithOAuth(service)
            }
        }
        view.fitsSystemWindows = false
        signUpButton = view.findViewById(ViewIds.sign_up_button)
        signUpButton.setOnClickListener { onSignUpClicked(it) }
        view.findViewById<View>(ViewIds.login_button).setOnClickListener { onSkipClicked(it) }
        applyMargins()
        // Attached last so that presenter calls such as showServices or setProgressVisible find
        // both lateinit views already assigned.
        presenter.attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?) : ChooseMethodPresenter {
        return ChooseMethodPresenter()
    }

    override fun showServices(services: List<OAuthService>) {
        oauthContainer.setOAuthServices(services)
    }

    // UI handlers
    private fun onSignUpClicked(v: View) = presenter.openSignUp()

    private fun onSkipClicked(v: View) = presenter.openLogin()

    companion object
}
