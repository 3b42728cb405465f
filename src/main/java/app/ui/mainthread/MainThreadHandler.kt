/*
 * Creates Handlers that may post asynchronous messages, choosing the approach by API level, and
 * sets up a main-looper dispatcher when the file loads.
 */
@file:JvmName("MainThreadHandler")

package app.ui.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any failure while creating the dispatcher is caught, leaving Main null.
 */
private val Main: MainThreadDispatcher? = runCatching {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

/**
 * Creates handler in an [Looper] possibly asynchronous way.
 */
fun createHandler(looper: Looper?, async: Boolean): Handler {
    // Without async, or below Jelly Bean, a plain synchronous Handler is returned.
    return if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        Handler(looper!!)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        method.invoke(null, looper) as Handler
    } else {
        try {
            // Between Jelly Bean and P, the hidden (Looper, Callback, boolean) constructor is
            // called through reflection.
            val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(looper!!)
        }
    }
}
