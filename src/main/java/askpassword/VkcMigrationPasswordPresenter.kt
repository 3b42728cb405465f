/*
 * setData has to come before onNext, because onNext reads the login from the stored data. start,
 * stop, onBack and onAnotherAccount only forward to the view or the router.
 */
package askpassword

import android.content.Context
import com.bellalor.android.R
import com.vk.auth.base.AuthView
import com.vk.auth.base.LifecycleHelper
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData
import com.vk.superapp.api.states.VkAuthState
import signup.AuthAnswer

/**
 * Drives the password form: shows the account the password is asked for and signs in with the
 * typed password through the sign-in base; a refused password shows the error.
 */
internal class VkcMigrationPasswordPresenter(
    private val context: Context,
    private val passwordView: AskPasswordView,
    private val router: AskPasswordRouter
) : LifecycleHelper<AuthView>() {

    private var data: VkAskPasswordData? = null

    fun setData(data: VkAskPasswordData) {
        this.data = data
        // Data of any other kind is still stored but leaves the shown user info as it was.
        val user = (data as? VkAskPasswordForLoginData)?.user ?: return
        // Missing name parts are dropped before joining, so a first name alone gives just that
        // name with no trailing space; no photo is passed, and the placeholder is on.
        passwordView.setUserInfo(listOfNotNull(user.firstName, user.lastName).joinToString(" "), user.phone, null, true)
    }

    fun start() = passwordView.onBecomeVisible()

    fun stop() = passwordView.onBecomeHidden()

    fun onBack() = router.onBackPressed()

    fun onAnotherAccount() = router.openAnotherAccount()

    fun onNext(password: String) {
        passwordView.hideError()
        passwordView.showLoading()
        // Without login data this falls back to an empty login rather than skipping the sign-in
        // attempt.
        val login = (data as? VkAskPasswordForLoginData)?.login.orEmpty()
        val authState = VkAuthState.Companion.`byPassword$default`(VkAuthState.Companion, login, password, authModel.sessionId, false, 8, null)
        startAuth(authState, object : ActivityCallbacks() {
            override fun showIncorrectLoginData(authState: VkAuthState, answer: AuthAnswer) {
                passwordView.hideLoading()
                passwordView.showError(context.getString(R.string.incorrectLoginData))
            }
        }, authModel.metaInfo)
    }
}
