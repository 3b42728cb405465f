/*
 * Declares user lookups: fetching short info for a list of user ids, and searching users by query
 * and filters with the result wrapped in a_2.
 */
package app.gateway;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.common.a_2;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.List;

import profile.Gender;
import profile.RelationsStatus;
import io.reactivex.rxjava3.core.Observable;

public interface UsersApi {

    Observable<List<WebUserShortInfo>> getUsersInfo(long ownerId, List<UserId> userIds);

    Observable<a_2<WebUserShortInfo>> searchUsers(String accessToken, String query, int ageFrom, int ageTo, int cityId, int count, Gender gender, int offset, int step, RelationsStatus relationsStatus);

    Observable<List<WebUserShortInfo>> getUsers(List<UserId> userIds);
}
