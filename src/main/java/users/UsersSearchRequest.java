/*
 * Builds a users.search API request from optional filters and parses the counted result list.
 */
package users;

import com.vk.superapp.api.dto.common.CountedList;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

import profile.Gender;
import profile.RelationsStatus;

import api.ApiRequest;

public final class UsersSearchRequest extends ApiRequest<CountedList<? extends WebUserShortInfo>> {
    public UsersSearchRequest(String query, int limit, int offset, int countryId, int cityId, Gender gender, int ageFrom, int ageTo, RelationsStatus relationsStatus) {
        super("users.search");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(relationsStatus, "relationsStatus");
        // Filters are sent only when set: a null or empty query, a country, city or age of zero or
        // less, UNDEFINED gender and NONE status are all left out. limit, offset and fields are
        // always sent. For example, ageFrom 18 with ageTo 0 sends only age_from=18.
        if (!(query == null || query.length() == 0)) {
            putString("q", query);
        }
        putInt("limit", limit);
        putInt("offset", offset);
        if (countryId > 0) {
            putInt("country_id", countryId);
        }
        if (cityId > 0) {
            putInt("city_id", cityId);
        }
        if (gender != Gender.UNDEFINED) {
            putInt("sex", gender.getValue());
        }
        if (ageFrom > 0) {
            putInt("age_from", ageFrom);
        }
        if (ageTo > 0) {
            putInt("age_to", ageTo);
        }
        if (relationsStatus != RelationsStatus.NONE) {
            putInt("status", relationsStatus.getValue());
        }
        putString("fields", "name,photo_50,photo_100,photo_200,city");
    }

    /**
     * Uses optJSONObject, so a missing response key passes null to CountedList instead of throwing
     * here. Each item is parsed by UserInfoParser.
     */
    @Override // api.ApiRequest
    public CountedList<? extends WebUserShortInfo> parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        return CountedList.Companion.fromJson(responseJson.optJSONObject("response"), UserInfoParser.INSTANCE);
    }
}
