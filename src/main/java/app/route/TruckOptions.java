/*
 * Truck route options that Gson maps to snake_case keys through SerializedName. equals, hashCode
 * and toString consider only the six float fields declared here, not any state inherited from
 * RouteOptions. The only constructor is protected and passes null to RouteOptions, so instances
 * come from subclasses, this package or reflective creation such as Gson's.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TruckOptions extends RouteOptions {
    @SerializedName("max_weight")
    private float maxWeight;
    @SerializedName("use_unpaved")
    private float useUnpaved;
    @SerializedName("use_highways")
    private float useHighways;
    @SerializedName("use_tolls")
    private float useTolls;
    @SerializedName("use_ferry")
    private float useFerry;
    @SerializedName("use_border_crossing")
    private float useBorderCrossing;

    protected TruckOptions() {
        super(null);
    }

    @Override
    public boolean equals(final Object other) {
        // Objects that are not TruckOptions are unequal at once. After that the six fields are
        // compared in order, and the first mismatch returns false.
        if (this == other) return true;
        if (!(other instanceof TruckOptions)) return false;

        final TruckOptions options = (TruckOptions) other;

        if (!Intrinsics.areEqual(maxWeight, options.maxWeight)) return false;
        if (!Intrinsics.areEqual(useUnpaved, options.useUnpaved)) return false;
        if (!Intrinsics.areEqual(useHighways, options.useHighways)) return false;
        if (!Intrinsics.areEqual(useTolls, options.useTolls)) return false;
        if (!Intrinsics.areEqual(useFerry, options.useFerry)) return false;
        if (!Intrinsics.areEqual(useBorderCrossing, options.useBorderCrossing)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = Float.floatToIntBits(maxWeight);
        result = 31 * result + Float.floatToIntBits(useUnpaved);
        result = 31 * result + Float.floatToIntBits(useHighways);
        result = 31 * result + Float.floatToIntBits(useTolls);
        result = 31 * result + Float.floatToIntBits(useFerry);
        result = 31 * result + Float.floatToIntBits(useBorderCrossing);
        return result;
    }

    @Override
    public String toString() {
        return "TruckOption(" +
                "maxWeight=" + maxWeight + ", " +
                "useUnpaved=" + useUnpaved + ", " +
                "useHighways=" + useHighways + ", " +
                "useTolls=" + useTolls + ", " +
                "useFerry=" + useFerry + ", " +
                "useBorderCrossing=" + useBorderCrossing +
                ")";
    }
}
