/*
 * Describes a geocoding response read with Gson: the echoed request, when present, and an array of
 * results, each carrying address data, geometry, weight, kind and ref. GeoResult and GeoGeometry
 * keep their fields private and mutable, and Gson fills them through reflection. Both classes
 * supply hand-written equality that compares every field by value.
 */
package geocoding


import com.google.gson.annotations.SerializedName

data class GeoCodingResponseV1(
    @SerializedName("request") val request: GeoRequest?,
    @SerializedName("results") val results: Array<GeoResult>
) : GeoCodingBase() {
    /**
     * The request is either an address string or a list of float coordinates.
     */
    sealed class GeoRequest {
        data class Address(val address: String) : GeoRequest()
        data class Coordinates(val coordinates: List<Float>) : GeoRequest()
    }


    class GeoResult {
        @SerializedName("address")
        private var address: String? = null
        @SerializedName("address_details")
        private var addressDetails: GeoAddressDetails? = null
        @SerializedName("geometry")
        private var geometry: GeoGeometry? = null
        @SerializedName("weight")
        private var weight: Float? = null
        @SerializedName("kind")
        private var kind: String? = null
        @SerializedName("ref")
        private var ref: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeoResult) return false

            if (address != other.address) return false
            if (addressDetails != other.addressDetails) return false
            if (geometry != other.geometry) return false
            if (weight != other.weight) return false
            if (kind != other.kind) return false
            if (ref != other.ref) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash to 0 through Kotlin's nullable hashCode, so an all-null result
            // hashes to 0; with only address set to hash h, the result is h times 31 to the fifth
            // power, wrapping on Int overflow.
            var result = address.hashCode()
            result = 31 * result + addressDetails.hashCode()
            result = 31 * result + geometry.hashCode()
            result = 31 * result + weight.hashCode()
            result = 31 * result + kind.hashCode()
            result = 31 * result + ref.hashCode()
            return result
        }

        override fun toString(): String {
            return "Results(address=$address, addressDetails=$addressDetails, geometry=$geometry, weight=$weight, kind=$kind, ref=$ref)"
        }
    }

    class GeoGeometry {
        @SerializedName("bbox")
        private var bbox: List<Float>? = null
        @SerializedName("pin")
        private var pin: List<Float>? = null

        /**
         * Lists compare by content, so two geometries with equal bbox and pin values are equal
         * even when they hold distinct list objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeoGeometry) return false

            if (bbox != other.bbox) return false
            if (pin != other.pin) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: a bbox hash of 2 and a pin hash of 3 give 31 * 2 + 3 = 65; a null list
            // contributes 0.
            var result = bbox.hashCode()
            result = 31 * result + pin.hashCode()
            return result
        }

        override fun toString(): String {
            return "Geometry(bbox=$bbox, pin=$pin)"
        }
    }
}
