/*
 * Maps a friends response to WebUserShortInfo objects in item order and builds each user's photo
 * set through the injected ImageMapper.
 */
package app.mapper;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.ArrayList;
import java.util.List;

import app.common.Gender;
import app.common.TrackCode;
import app.friends.FriendsGetFieldsResponse;
import app.users.UserInfo;

import kotlin.collections.k_2;

public final class UserMapper {
    private final ImageMapper imageMapper;

    public UserMapper(ImageMapper imageMapper) {
        this.imageMapper = imageMapper;
    }

    public final List<WebUserShortInfo> mapUsers(FriendsGetFieldsResponse generated) {
        Iterable<UserInfo> items = generated.getItems();
        ArrayList<WebUserShortInfo> users = new ArrayList<>(k_2.t(items, 10));
        for (UserInfo user : items) {
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            TrackCode trackCode = user.getTrackCode();
            // Null first or last names become empty strings. The female flag is true only for
            // Gender.FEMALE. Boolean.TRUE.equals turns a null admin or closed flag into false. An
            // absent track code is passed on as null.
            users.add(new WebUserShortInfo(
                    user.getId(),
                    firstName == null ? "" : firstName,
                    lastName == null ? "" : lastName,
                    user.getSex() == Gender.FEMALE,
                    Boolean.TRUE.equals(user.getIsAdmin()),
                    Boolean.TRUE.equals(user.getIsClosed()),
                    imageMapper.mapImage(user),
                    trackCode != null ? trackCode.getValue() : null
            ));
        }
        return users;
    }
}
