// Stand-in for the maker's splash-screen service: the splash is not downloaded, the load fails as offline.
package bridges

import android.content.Context
import android.view.View
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

open class SplashLoader {
    open fun load(context: Context, url: String): Observable<Splash> = Observable.error(IOException("offline"))

    interface Splash {
        fun getView(): View

        fun play()
    }
}
