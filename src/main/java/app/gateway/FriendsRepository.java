/*
 * Fetches one page of a friends list as an Observable. Each page asks for the same four user
 * fields, with the search hint set to NAME. Each response is mapped to WebUserShortInfo items by a
 * UserMapper that is made lazily on first use. No request is sent until the Observable is
 * subscribed, and the mapper is only built when a response arrives.
 */
package app.gateway;

import api.ApiRequest;
import api.bridge.ApiRequestMapperKt;
import app.friends.FriendsGetParams;
import app.friends.FriendsGetFieldsResponse;
import app.friends.SearchHintType;
import app.mapper.UserMapper;
import app.users.fields.UserField;
import com.vk.superapp.api.dto.user.WebUserShortInfo;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class FriendsRepository implements FriendsApi {

    /**
     * Read only inside mapFriends, so the mapper is built when the first response is mapped, not
     * when the repository is made.
     */
    private final Lazy mapperLazy = LazyKt.lazy(FriendsMapperHolder.INSTANCE);

    /**
     * The target of the map step: it gets the lazy mapper, building it on first use, and turns one
     * response into a list of users.
     */
    private static final List mapFriends(FriendsRepository this$0, FriendsGetFieldsResponse it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UserMapper mapper = (UserMapper) this$0.mapperLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return mapper.mapUsers(it);
    }

    @Override
    public Observable<List<WebUserShortInfo>> getFriendsList(int offset, int count) {
        FriendsGetParams friendsGetParams = new FriendsGetParams();
        SearchHintType searchHintType = SearchHintType.NAME;
        // The fields asked for each friend: first name, last name, sex and PHOTO_200.
        List listOf = CollectionsKt.listOf(new UserField[]{UserField.FIRST_NAME_NOM, UserField.LAST_NAME_NOM, UserField.SEX, UserField.PHOTO_200});
        FriendsRepository repository = this;
        // count and offset choose the page, so offset 20 with count 10 asks for up to ten entries
        // starting at position 20.
        Observable observable = ApiRequest.toObservable$default(ApiRequestMapperKt.toApiRequest(FriendsGetParams.getFriends$default(friendsGetParams, null, searchHintType, null, count, offset, listOf, null, null, null, null, 965, null)),
                null, 1, null)
                .map((Function<FriendsGetFieldsResponse, List>) response -> mapFriends(repository, response));
        Intrinsics.checkNotNullExpressionValue(observable, "FriendsService().friends…{ friendsMapper.map(it) }");
        return observable;
    }
}
