package app.gateway;

import com.vk.superapp.api.dto.identity.WebCity;

import java.util.List;

/**
 * This returns u00.t_2, unlike most gateway interfaces here, which return u00.m_2.
 */
public interface CitiesApi {
    u00.t_2<List<WebCity>> getCities(int countryId, String query);
}
