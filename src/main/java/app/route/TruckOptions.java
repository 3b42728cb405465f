package app.route;

import d20.h_2;

import eb.c_2;

/**
 * Truck routing parameters, all floats, compared and hashed field by field.
 */
public final class TruckOptions extends RouteOptions {
    @c_2("max_weight")
    private float maxWeight;
    @c_2("use_unpaved")
    private float useUnpaved;
    @c_2("use_highways")
    private float useHighways;
    @c_2("use_tolls")
    private float useTolls;
    @c_2("use_ferry")
    private float useFerry;
    @c_2("use_border_crossing")
    private float useBorderCrossing;

    /**
     * The constructor is protected on a final class, so only code in app.route can create
     * instances; RouteOptions receives null.
     */
    protected TruckOptions() {
        super(null);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof TruckOptions)) return false;

        final TruckOptions options = (TruckOptions) other;

        if (!h_2.b(maxWeight, options.maxWeight)) return false;
        if (!h_2.b(useUnpaved, options.useUnpaved)) return false;
        if (!h_2.b(useHighways, options.useHighways)) return false;
        if (!h_2.b(useTolls, options.useTolls)) return false;
        if (!h_2.b(useFerry, options.useFerry)) return false;
        if (!h_2.b(useBorderCrossing, options.useBorderCrossing)) return false;

        return true;
    }

    /**
     * Hashes the same six fields that equals compares, so keep both in step when adding a field.
     * floatToIntBits gives 0.0f and -0.0f different hashes.
     */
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
