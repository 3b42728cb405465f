package app.route;

import eb.c_2;

/**
 * Each mode is annotated with a lowercase tag that differs from the constant's own name.
 */
public enum TravelMode {
    @c_2("auto")
    AUTO,

    @c_2("truck")
    TRUCK,

    @c_2("pedestrian")
    PEDESTRIAN,

    @c_2("bicycle")
    BICYCLE,

    @c_2("taxi")
    TAXI,
}
