// Stand-in for the maker's sign-in SDK (its sign-up funnel helpers): the last sid is kept; streams pass through unchanged.
package funnel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

object SidStore {

    @Volatile
    var sid: String? = null
        private set

    fun saveSid(sid: String?) {
        this.sid = sid
    }
}

fun <T : Any> Observable<T>.guard(): Observable<T> = this

fun <T : Any> Single<T>.guardSingle(): Single<T> = this
