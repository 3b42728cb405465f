/*
 * Stateless single-argument function that parses one JSONObject into a WebUserShortInfo. Its
 * shared INSTANCE is passed to CountedList parsing in UsersSearchRequest.
 */
package users;

import c20.l_2;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.internal.Intrinsics;
import d20.j_2;

import org.json.JSONObject;

final class UserInfoParser extends j_2 implements l_2 {
    public static final UserInfoParser INSTANCE = new UserInfoParser();

    @Override
    public Object a(Object obj) {
        JSONObject object = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(object, "it");
        return WebUserShortInfo.CREATOR.fromJson(object);
    }

    UserInfoParser() {
        super(1);
    }
}
