/*
 * Holds an API key, locations and contours under Gson SerializedName keys, with no getters or
 * setters, so the fields are read only by Gson and by equals, hashCode and toString. equals
 * compares all three fields null-safely, and hashCode mixes the same fields with a factor of 31,
 * counting null as 0.
 */
package app.geo.reachability;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ReachabilityMatrixParams {
	@SerializedName("api_key")
	private String apiKey;

	@SerializedName("locations")
	private List<Object> locations;

	@SerializedName("contours")
	private List<Object> contours;

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ReachabilityMatrixParams)) {
			return false;
		}
		final ReachabilityMatrixParams parameters = (ReachabilityMatrixParams) other;

		if (!Intrinsics.areEqual(apiKey, parameters.apiKey)) {
			return false;
		}
		if (!Intrinsics.areEqual(locations, parameters.locations)) {
			return false;
		}
		if (!Intrinsics.areEqual(contours, parameters.contours)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// With all fields null, the result is 0.
		var result = (apiKey == null ? 0 : apiKey.hashCode());
		result = 31 * result + (locations == null ? 0 : locations.hashCode());
		result = 31 * result + (contours == null ? 0 : contours.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints all three fields as they stand, with null printed as "null".
		return "ReachabilityMatrixParams(apiKey="+ apiKey + ", locations="+locations + ", contours="+contours + ")";
	}
}
