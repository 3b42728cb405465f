/*
 * Converts a cities response into WebCity objects, one per item and in the same order. A missing
 * area or region becomes an empty string.
 */
package app.mapper;

import com.vk.superapp.api.dto.identity.WebCity;

import java.util.ArrayList;
import java.util.List;

import app.common.SettingFlag;
import app.db.cities.CitiesResponse;
import app.db.cities.City;

import kotlin.collections.k_2;

public final class CityMapper {
    public final List<WebCity> mapCities(CitiesResponse generated) {
        Iterable<City> items = generated.getItems();
        ArrayList<WebCity> cities = new ArrayList<>(k_2.t(items, 10));
        for (City city : items) {
            String area = city.getArea();
            String region = city.getRegion();
            // The important flag is true only when it equals SettingFlag.YES; any other value,
            // including null, gives false.
            cities.add(new WebCity(
                    city.getId(),
                    city.getTitle(),
                    area == null ? "" : area,
                    region == null ? "" : region,
                    city.getImportant() == SettingFlag.YES
            ));
        }
        return cities;
    }
}
