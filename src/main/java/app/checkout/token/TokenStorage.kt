/*
 * Persists one user's encrypted token and IV in the default shared preferences, with keys built
 * from the user id. Reads and writes run on the io scheduler. A missing value makes the Single
 * fail through the non-null assertion. saveEncrypted stores the IV string unchanged while getIv
 * Base64-decodes it, so callers must pass a Base64 string.
 */
package app.checkout.token

import android.content.Context
import android.util.Base64
import androidx.preference.PreferenceManager
import com.vk.dto.common.id.UserId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class TokenStorage(private val context: Context, private val vkId: UserId) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    fun getEncryptedToken(): Single<String> = Single.fromCallable { readEncryptedData()!! }.subscribeOn(Schedulers.io())

    fun getIv(): Single<ByteArray> = Single.fromCallable { readIv()!! }.subscribeOn(Schedulers.io())

    fun saveEncrypted(encryptedData: String, iv: String): Completable = Completable.fromAction {
        // apply() writes to disk asynchronously, so the Completable can finish before the data
        // reaches disk.
        preferences.edit()
                .putString(tokenKey(vkId), encryptedData)
                .putString(ivKey(vkId), iv)
                .apply()
    }.subscribeOn(Schedulers.io())

    private fun readEncryptedData(): String? = preferences.getString(tokenKey(vkId), null)

    private fun readIv(): ByteArray? = preferences.getString(ivKey(vkId), null)?.let { Base64.decode(it, Base64.DEFAULT) }

    internal companion object {
        val tokenKey: (UserId) -> String = { "VK_PAY_CHECKOUT_WELLEZA_TOKEN/${it.value}" }

        val ivKey: (UserId) -> String = { "VK_PAY_CHECKOUT_WELLEZA_TOKEN_IV/${it.value}" }
    }
}
