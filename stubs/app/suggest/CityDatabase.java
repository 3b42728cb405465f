// Stand-in for the maker's city search (database.getCities): the maker's server is not reached, so it finds no cities.
package app.suggest;

import com.vk.superapp.api.dto.identity.WebCity;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

final class CityDatabase implements CitySearchAdapter.CityLoader {

    @Override
    public Single<List<WebCity>> loadCities(int countryId, String cityPrefix) {
        return Single.just(new ArrayList<>());
    }
}
