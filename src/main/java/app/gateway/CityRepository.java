/*
 * Loads the cities of a country as a Single, building the request, marking it as needing a
 * session, running it and mapping the reply to WebCity items.
 */
package app.gateway;

import api.ApiRequest;
import api.bridge.ApiRequestMapperKt;
import app.db.cities.CitiesResponse;
import app.mapper.CityMapper;
import app.superapp.cities.GetCitiesRequests;
import com.vk.superapp.api.dto.identity.WebCity;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CityRepository implements CitiesApi {

    /**
     * Built on the first getCities call, then reused by later calls on the same repository.
     */
    private final Lazy mapperLazy = LazyKt.lazy(CityMapperHolder.INSTANCE);

    @Override
    public Single<List<WebCity>> getCities(int countryId, String oid) {
        // Only countryId and oid are passed by name; the request object is made fresh on each
        // call.
        ApiRequest apiRequest = ApiRequestMapperKt.toApiRequest(GetCitiesRequests.getCities$default(new GetCitiesRequests(), countryId, null, oid, null, null, null, 58, null));
        apiRequest.setNeedsSession(true);
        Single asyncResult = ApiRequest.execute$default(apiRequest, null, 1, null);
        CityMapper cityMapper = (CityMapper) this.mapperLazy.getValue();
        // Each successful reply is mapped by CityMapper.mapCities; an error from the request
        // passes through the Single without being mapped.
        Single<List<WebCity>> mapped = asyncResult.map((Function<CitiesResponse, List<WebCity>>) cityMapper::mapCities);
        Intrinsics.checkNotNullExpressionValue(mapped, "DatabaseService().databa…  .map(mapper::mapCities)");
        return mapped;
    }
}
