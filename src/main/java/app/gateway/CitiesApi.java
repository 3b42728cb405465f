package app.gateway;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import com.vk.superapp.api.dto.identity.WebCity;

import java.util.List;

/**
 * This returns Single, unlike most gateway interfaces here, which return Observable.
 */
public interface CitiesApi {
    Single<List<WebCity>> getCities(int countryId, String query);
}
