/*
 * Bundles directions parameters with an optional PhoneValidationView extra for a single request.
 */
package app.directions

data class DirectionsRequest(val directionParams: DirectionsParams, val directionsExtra: PhoneValidationView?) {
    companion object
}
