/*
 * Holds back an auth result, and any sign-up data that arrives in the meantime, while a
 * CredentialsManager.Saver stores the user's credentials, then hands both to the activity.
 * saveCredentials starts the save and sets savingStarted, and deferOrDeliverSignUp queues sign-up
 * data only while that flag is set. flushPending delivers whatever is queued and resets every
 * field; it runs on saver success, on saver failure, or from onActivityResult with the save
 * request code. restoreState creates the saver, so it must run before saveCredentials, and
 * saveState with restoreState carries the pending values across activity recreation.
 */
package app.signup2

import android.content.Intent
import android.os.Bundle
import app.auth.context.AuthSdk
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.SignUpData
import credentials.CredentialsManager
import app.logging.AppLogger

class CredentialsActivitySaverDelegate(private val activity: DefaultAuthActivity) {
    private var credentialsSaver: CredentialsManager.Saver? = null
    private var savingStarted = false
    private var authResult: AuthResult? = null
    private var userId: Long = 0L
    private var signUpData: SignUpData? = null

    fun restoreState(savedInstanceState: Bundle?) {
        // The saver is recreated on every restore; a null credentialsManager leaves it null, so
        // saveCredentials then delivers the result directly.
        this.credentialsSaver = AuthSdk.credentialsManager?.createSaver(activity)
        // With no bundle, as on a fresh start, each field falls back to false, null or 0.
        this.savingStarted = savedInstanceState?.getBoolean(KEY_SAVING) ?: false
        this.authResult = savedInstanceState?.getParcelable<AuthResult>(KEY_AUTH_RESULT)
        this.userId = savedInstanceState?.getLong(KEY_USER_ID) ?: 0L
        this.signUpData = savedInstanceState?.getParcelable<SignUpData>(KEY_SIGN_UP_DATA)
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_SAVING, savingStarted)
        outState.putParcelable(KEY_AUTH_RESULT, authResult)
        outState.putLong(KEY_USER_ID, userId)
        outState.putParcelable(KEY_SIGN_UP_DATA, signUpData)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored, and this one flushes regardless of resultCode.
        if (requestCode == REQUEST_CODE_CREDENTIALS_SAVE) {
            flushPending()
        }
    }

    fun saveCredentials(authResult: AuthResult) {
        // A second call while a save is pending returns without storing or delivering that result.
        if (savingStarted) {
            return // Saving credentials is already in progress.
        }
        val credentials = authResult.credentials
        val saver = credentialsSaver
        if (credentials == null || saver == null) {
            // Saving disabled.
            activity.deliverAuthResult(authResult)
        } else {
            // The flag and the result are set before save() is called, so sign-up data arriving
            // during the save is queued and flushPending finds the result.
            savingStarted = true
            this.authResult = authResult
            saver.save(
                REQUEST_CODE_CREDENTIALS_SAVE,
                credentials,
                {
                    // Success
                    flushPending()
                },
                { e ->
                    // Fail
                    AppLogger.error(e)
                    flushPending()
                }
            )
        }
    }

    /**
     * For example, a call with userId 42 while savingStarted is true stores both values, which
     * flushPending delivers after the auth result; otherwise they are delivered at once and the
     * fields are cleared.
     */
    fun deferOrDeliverSignUp(userId: Long, signUpData: SignUpData) {
        if (savingStarted) {
            this.userId = userId
            this.signUpData = signUpData
        } else {
            activity.deliverSignUpData(userId, signUpData)
            this.signUpData = null
            this.userId = 0L
        }
    }

    /**
     * Delivers the auth result before the sign-up data; sign-up delivery depends only on
     * signUpData being non-null, not on userId.
     */
    private fun flushPending() {
        val pendingAuthResult = authResult
        if (pendingAuthResult != null) {
            activity.deliverAuthResult(pendingAuthResult)
        }
        val pendingSignUpData = signUpData
        if (pendingSignUpData != null) {
            activity.deliverSignUpData(userId, pendingSignUpData)
        }
        // Cleared after delivery so that a later saveCredentials can start a new save.
        savingStarted = false
        authResult = null
        userId = 0L
        signUpData = null
    }

    companion object {
        /**
         * This request code is passed to the saver and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_CREDENTIALS_SAVE = 13573
        /**
         * The Bundle keys carry the class name as a prefix, which keeps them apart from other keys
         * in the same saved state.
         */
        private const val KEY_SAVING = "CredentialsActivitySaverDelegate_savingStarted"
        private const val KEY_AUTH_RESULT = "CredentialsActivitySaverDelegate_authResult"
        private const val KEY_USER_ID = "CredentialsActivitySaverDelegate_userId"
        private const val KEY_SIGN_UP_DATA = "CredentialsActivitySaverDelegate_signUpData"
    }
}
