// Stand-in for the maker's sign-in SDK (its core: default router data, settings, user store): holds nothing from the maker.
package app.auth2

import account.signing.AccountInfo
import android.content.Context
import app.config.AppConfig
import app.upload.AvatarUpload
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object AuthCore {

    /** The SDK's default sign-in screens are not used: no custom flow. */
    val isCustomFlowEnabled: Boolean = false

    val authRouter = Router()

    val settings = Settings()

    val userStore = UserStore()

    /** Drops the session token the handler set before loading the account. */
    fun clearAccessToken(context: Context) {
        AppConfig.INSTANCE.service.setAccessToken(null, null)
    }

    /** The router data the SDK would supply: no legal links and no terms pages of its own. */
    class Router {
        val countryListObservable: () -> List<TermsLink> = { emptyList() }
        val termsUrl: String = ""
        val privacyUrl: String = ""
    }

    /** Settings kept in memory for the process. */
    class Settings {
        val preferences = Preferences()
    }

    class Preferences {
        private val values = ConcurrentHashMap<String, String>()

        fun getString(key: String): String? = values[key]

        fun putString(key: String, value: String) {
            values[key] = value
        }
    }

    /** Keeps the last account loaded. */
    class UserStore {
        @Volatile
        var user: AccountInfo? = null
            private set

        fun save(user: AccountInfo) {
            this.user = user
        }
    }
}

/** The maker's upload API is not reached: the upload fails as if offline. */
fun uploadAvatar(upload: AvatarUpload): Observable<Unit> = Observable.error(IOException("offline"))
