/*
 * Gson record of a geo-change click: the user's place name and ids, the search context, and the
 * coordinates.
 */
package solmerel

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are Float, so near 55 degrees adjacent representable values differ by about
 * 0.000004.
 */
data class TypeClassifiedsIsGeoChangedClick (
    @SerializedName("user_geo_name")
    val userGeoName: String? = null,

    @SerializedName("user_geo_id")
    val userGeoId: String? = null,

    @SerializedName("user_nearest_city_id")
    val userNearestCityId: String? = null,

    @SerializedName("search_id")
    val searchId: String? = null,

    @SerializedName("track_code")
    val trackCode: String? = null,

    @SerializedName("latitude")
    val latitude: Float? = null,

    @SerializedName("longitude")
    val longitude: Float? = null
)
