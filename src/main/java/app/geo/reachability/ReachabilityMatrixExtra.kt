/*
 * Holds optional extra settings for a reachability matrix request, each field tagged by c_2 with a
 * snake_case key. Defaults are TravelMode.AUTO, kilometers, ApiLanguage.RU, no traffic and no
 * polygons.
 */
package app.geo.reachability

import app.directions.DistanceUnit
import app.route.ApiLanguage
import app.route.CostingOptions
import app.route.TravelMode
import eb.c_2

/**
 * Every field has a default, so ReachabilityMatrixExtra() needs no arguments.
 */
data class ReachabilityMatrixExtra(
        @c_2("costing")
        val costing: TravelMode = TravelMode.AUTO,
        @c_2("costing_options")
        val costingOptions: CostingOptions? = null,
        @c_2("id")
        val id: String? = null,
        @c_2("traffic")
        val traffic: Boolean = false,
        @c_2("units")
        val units: DistanceUnit = DistanceUnit.KILOMETERS,
        @c_2("polygons")
        val polygons: Boolean = false,
        @c_2("generalize")
        val generalize: Float? = null,
        @c_2("language")
        val language: ApiLanguage = ApiLanguage.RU
)
