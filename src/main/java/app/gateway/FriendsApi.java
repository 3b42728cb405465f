/*
 * Declares one paged call returning an Observable list of short user info for an offset and count.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.List;

public interface FriendsApi {
    Observable<List<WebUserShortInfo>> getFriendsList(int offset, int count);
}
