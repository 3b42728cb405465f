package solmerel

import eb.c_2

/**
 * Coordinates are nullable Floats, so one can be set without the other; ids are Strings.
 */
data class TypeClassifiedsIsGeoChangedClick (
    @c_2("user_geo_name")
    val userGeoName: String? = null,

    @c_2("user_geo_id")
    val userGeoId: String? = null,

    @c_2("user_nearest_city_id")
    val userNearestCityId: String? = null,

    @c_2("search_id")
    val searchId: String? = null,

    @c_2("track_code")
    val trackCode: String? = null,

    @c_2("latitude")
    val latitude: Float? = null,

    @c_2("longitude")
    val longitude: Float? = null
)
