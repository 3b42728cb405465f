// Stand-in for the maker's sign-in SDK (its base router, which the tree lacks): it shows each step's screen in the host's container and answers the auth model's calls with the SDK's configured model; the SDK's restore, passport, ban and support pages are not here, so those steps open nothing.
package app.signup2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.context.AuthSdk
import app.auth2.RestoreReason
import app.auth2.SupportReason
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.entername.NameRequiredType
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday

abstract class BaseSignUpRouter(
    protected val activity: FragmentActivity,
    protected val fragmentManager: FragmentManager,
    private val containerId: Int
) : AuthRouter by AuthSdk.instance.authMainRouter {

    val currentActivity: FragmentActivity
        get() = activity

    val currentFragment: Fragment?
        get() = fragmentManager.findFragmentById(containerId)

    abstract fun onExistingProfile(data: VkExistingProfileScreenData)

    abstract fun onPhone(phone: String?, country: Country?, sid: String?, metaInfo: VkAuthMetaInfo?)

    abstract fun onCodeValidation(signUpValidationData: SignUpValidationScreenData)

    abstract fun onLibverify(data: LibverifyScreenData.SignUp)

    abstract fun onName(requiredNameType: NameRequiredType, showFirstName: Boolean, isAdd: Boolean)

    abstract fun onPassword(hasPassword: Boolean)

    abstract fun onBirthday(birthday: SignUpIncompleteBirthday?, isAdd: Boolean)

    abstract fun onCode(sid: String?)

    abstract fun onSignUp(signUpValidationData: SignUpValidationScreenData)

    abstract fun onValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo)

    abstract fun onUnavailableAccount(authProfileInfo: VkAuthProfileInfo, phone: String, restrictedSubject: String)

    abstract fun onFragment(fragment: Fragment, requestCode: Int, action: Boolean)

    abstract fun onUnsupported()

    abstract fun isSidValid(force: Boolean, sid: String): Boolean

    open fun onCredentials(login: String?, credentials: VkAuthCredentials?) {}

    open fun onRestore(restoreReason: RestoreReason) {}

    open fun onBanned(banInfo: BanInfo) {}

    open fun onSupport(supportReason: SupportReason) {}

    /**
     * Shows the screen in the container; a screen shown over another goes on the back stack, so
     * back returns to the step before. False when the host can no longer take a screen.
     */
    fun showScreen(screen: Screen): Boolean {
        if (activity.isFinishing || fragmentManager.isStateSaved) return false
        screen.config.arguments = screen.args
        val transaction = fragmentManager.beginTransaction().replace(containerId, screen.config, screen.tag)
        if (currentFragment != null) transaction.addToBackStack(screen.tag)
        transaction.commit()
        return true
    }
}

/** One step's screen: its fragment, the tag it is shown under and its arguments. */
class Screen(val config: Fragment, val tag: String, val args: Bundle? = null)
