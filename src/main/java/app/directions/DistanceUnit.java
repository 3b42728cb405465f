package app.directions;

import eb.c_2;

/**
 * Each constant has its own annotation string, so renaming a constant leaves that string
 * unchanged.
 */
public enum DistanceUnit {
    @c_2("kilometers")
    KILOMETERS,
    @c_2("miles")
    MILES;
}
