/*
 * Builds the API request for database.getCities, adding only the optional parameters that were
 * given, and parses its reply into CitiesResponse. getCitiesDefault clears the arguments a caller
 * left out and then calls getCities.
 */
package app.superapp.cities;

import app.api.request.ApiMethod;
import app.api.request.ApiRequest;
import app.api.request.RootResponse;
import app.db.cities.CitiesResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.vk.superapp.api.generated.GsonHolder;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;

public final class GetCitiesRequests {
    /**
     * Gson needs the full generic type RootResponse<CitiesResponse> to build the inner object; the
     * wrapper is then unwrapped to its response field.
     */
    private static final CitiesResponse parseCities(JsonReader it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Gson gson = GsonHolder.instance.getGson();
        Type type = TypeToken.getParameterized(RootResponse.class, CitiesResponse.class).getType();
        return (CitiesResponse) ((RootResponse) gson.fromJson(it, type)).getResponse();
    }

    // Bits of the mask mark arguments left at their defaults.
    public static ApiMethod getCitiesDefault(GetCitiesRequests getCitiesRequests, int i, Integer num, String str, Boolean bool, Integer num2, Integer num3, int i2, Object obj) {
        // Bit 1 is never tested, so countryId is always passed through; e.g. mask 10 (2 + 8) sets
        // regionId and needAll to null.
        if ((i2 & 2) != 0) {
            num = null;
        }
        if ((i2 & 4) != 0) {
            str = null;
        }
        if ((i2 & 8) != 0) {
            bool = null;
        }
        if ((i2 & 16) != 0) {
            num2 = null;
        }
        if ((i2 & 32) != 0) {
            num3 = null;
        }
        return getCitiesRequests.getCities(i, num, str, bool, num2, num3);
    }

    /**
     * countryId is always sent; every optional argument that is null is left out of the request
     * entirely.
     */
    public final ApiMethod<CitiesResponse> getCities(int countryId, Integer regionId, String query, Boolean needAll, Integer offset, Integer count) {
        // The lambda runs on the reply's JsonReader and passes it to parseCities.
        ApiRequest apiRequest = new ApiRequest<>("database.getCities", jsonReader -> parseCities(jsonReader));
        ApiRequest.putIntParamDefault(apiRequest, "country_id", countryId, 0, 0, 8, null);
        if (regionId != null) {
            ApiRequest.putIntParamDefault(apiRequest, "region_id", regionId.intValue(), 0, 0, 8, null);
        }
        if (query != null) {
            ApiRequest.putStringParamDefault(apiRequest, "q", query, 0, 0, 12, null);
        }
        if (needAll != null) {
            apiRequest.putBooleanParam("need_all", needAll);
        }
        if (offset != null) {
            ApiRequest.putIntParamDefault(apiRequest, "offset", offset.intValue(), 0, 0, 8, null);
        }
        if (count != null) {
            apiRequest.putIntParam("count", count.intValue(), 0, 1000);
        }
        return apiRequest;
    }
}
