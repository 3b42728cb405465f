/*
 * Implements UsersApi by building a users request and returning ApiRequest.toStream on it, with no
 * service argument.
 */
package app.gateway;

import kotlin.jvm.internal.Intrinsics;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.common.a_2;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.List;

import api.ApiRequest;
import profile.Gender;
import profile.RelationsStatus;
import io.reactivex.rxjava3.core.Observable;
import users.UsersGetRequest;
import users.UsersSearchRequest;

public class UsersApiImpl implements UsersApi {
    @Override
    public Observable<a_2<WebUserShortInfo>> searchUsers(String accessToken, String query, int ageFrom, int ageTo, int cityId, int countryId, Gender gender, int filterFlags, int offset, RelationsStatus relationsStatus) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(relationsStatus, "relationsStatus");
        // The search request is tied to the caller's token through withAccessToken before
        // conversion. accessToken, gender and relationsStatus must be non-null, while query may be
        // null.
        return ApiRequest.toStream$default(new UsersSearchRequest(query, ageFrom, ageTo, cityId, countryId, gender, filterFlags, offset, relationsStatus).withAccessToken(accessToken, null), null, 1, null);
    }

    @Override
    public Observable<List<WebUserShortInfo>> getUsers(List<UserId> userIds) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // userIds must be non-null; the list goes into UsersGetRequest unchanged.
        return ApiRequest.toStream$default(new UsersGetRequest(userIds), null, 1, null);
    }

    @Override
    public Observable<List<WebUserShortInfo>> getUsersInfo(long ownerId, List<UserId> userIds) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // Builds the same UsersGetRequest from userIds that getUsers builds.
        return ApiRequest.toStream$default(new UsersGetRequest(userIds), null, 1, null);
    }
}
