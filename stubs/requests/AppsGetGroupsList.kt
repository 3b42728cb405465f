// Stand-in for the maker's request of the groups the user administers: the server is not reached, it fails as offline.
package requests

import com.vk.superapp.api.dto.group.WebGroup
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

class AppsGetGroupsList(private val appId: Int) {
    fun toObservable(): Observable<List<WebGroup>> = Observable.error(IOException("offline"))
}
