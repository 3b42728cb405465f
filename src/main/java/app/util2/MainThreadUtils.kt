/*
 * Runs work on Android's main thread through one lazily created main-looper Handler, and hashes
 * strings with MD5.
 */
package app.util2

import android.os.Handler
import android.os.Looper
import java.security.MessageDigest

object MainThreadUtils {

    private var handler: Handler? = null

    fun post(runnable: Runnable) {
        // On the main thread the runnable runs at once; from any other thread it is queued with
        // postDelayed's default 10 ms delay.
        if (isMainThread()) runnable.run()
        else postDelayed(runnable)
    }

    fun getHandler(): Handler {
        if (null == handler) {
            handler = Handler(Looper.getMainLooper())
        }

        return handler!!
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun postDelayed(runnable: Runnable, delay: Long = 10) {
        getHandler().postDelayed(runnable, delay)
    }

    fun md5(toEncrypt: String): String {
        try {
            val digest = MessageDigest.getInstance("md5")
            digest.update(toEncrypt.toByteArray())
            val bytes = digest.digest()
            val sb = StringBuilder()
            for (i in bytes.indices) {
                // %02X gives two hex digits per byte and adds 256 to negative bytes, so -1 becomes
                // FF. The 16 digest bytes yield 32 characters, which are lowercased at the end.
                sb.append(String.format("%02X", bytes[i]))
            }
            return sb.toString().lowercase()

        } catch (exc: Exception) {
            throw IllegalStateException(exc)
        }

    }

}
