package app.auth.oauth

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.resources.LayoutIds
import app.auth.resources.ViewIds
import com.vk.auth.base.v_2
import com.vk.auth.oauth.OAuthService
import com.vk.auth.ui.VkOAuthContainerView
import com.vk.stat.sak.scheme.StatScreen
import deviceinfo.ScreenMetrics

open class OAuthFragment :
    v_2<ChooseMethodPresenter>(),
    ChooseMethodView {

    private lateinit var oauthContainer: VkOAuthContainerView
    private lateinit var signUpButton: View

    private fun applyMargins() {
        val screenMetrics = ScreenMetrics.instance
        // Screen height times a fixed ratio, truncated: a 2000 px screen gives 257.
        val buttonPanelHeight = (screenMetrics.screenHeight(requireContext()) * 0.12893553223388307).toInt()
        val onnMarginParams = oauthContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The same height sets this bottom margin and the sign-up button's w below.
        onnMarginParams.bottomMargin = buttonPanelHeight
        oauthContainer.requestLayout()

        val signUpParams = signUpButton.layoutParams as ConstraintLayout.LayoutParams
        signUpParams.w = buttonPanelHeight
        signUpButton.requestLayout()
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Disabling the container while progress shows blocks further service taps.
        oauthContainer.isEnabled = !isVisible
    }

    override fun getAnalyticsLocation(): StatScreen = StatScreen.START

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen height can change with configuration, so sizes are recomputed.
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
                b3().attachToFragment(this)
            } else {
                b3().loginWithOAuth(service)
            }
        }
        view.fitsSystemWindows = false
        signUpButton = view.findViewById(ViewIds.sign_up_button)
        signUpButton.setOnClickListener { onSignUpClicked(it) }
        view.findViewById<View>(ViewIds.login_button).setOnClickListener { onSkipClicked(it) }
        // Must follow both findViewById assignments, because applyMargins reads both lateinit
        // views.
        applyMargins()
        b3().j(this)
    }

    override fun V2(savedInstanceState: Bundle?) : ChooseMethodPresenter {
        return ChooseMethodPresenter()
    }

    override fun showServices(services: List<OAuthService>) {
        oauthContainer.setOAuthServices(services)
    }

    // UI handlers
    private fun onSignUpClicked(v: View) = b3().openSignUp()

    private fun onSkipClicked(v: View) = b3().openLogin()

    companion object
}
