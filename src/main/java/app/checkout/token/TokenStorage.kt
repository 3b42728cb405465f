package app.checkout.token

import android.content.Context
import android.util.Base64
import androidx.preference.PreferenceManager
import com.vk.dto.common.id.UserId
import i10.IoScheduler
import u00.b_2
import u00.t_2

class TokenStorage(private val context: Context, private val vkId: UserId) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    fun getEncryptedToken(): t_2<String?> = t_2.fromCallable { readEncryptedData() }.subscribeOn(IoScheduler())

    fun getIv(): t_2<ByteArray?> = t_2.fromCallable { readIv() }.subscribeOn(IoScheduler())

    fun saveEncrypted(encryptedData: String, iv: String): b_2 = b_2.fromAction {
        // Token and IV go in one edit so they are replaced together; apply() writes to disk
        // asynchronously, after this completes.
        preferences.edit()
                .putString(tokenKey(vkId), encryptedData)
                .putString(ivKey(vkId), iv)
                .apply()
    }.subscribeOn(IoScheduler())

    private fun readEncryptedData(): String? = preferences.getString(tokenKey(vkId), null)

    /**
     * The IV is stored as Base64, so saveEncrypted expects an already encoded iv string.
     */
    private fun readIv(): ByteArray? = preferences.getString(ivKey(vkId), null)?.let { Base64.decode(it, Base64.DEFAULT) }

    internal companion object {
        val tokenKey: (UserId) -> String = { "VK_PAY_CHECKOUT_WELLEZA_TOKEN/${it.value}" }

        val ivKey: (UserId) -> String = { "VK_PAY_CHECKOUT_WELLEZA_TOKEN_IV/${it.value}" }
    }
}
