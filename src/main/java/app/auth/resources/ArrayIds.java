package app.auth.resources;

/**
 * This is a compile-time constant that callers embed, so recompile callers after any change.
 */
public final class ArrayIds {

    public static final int arraya = 0x7f100029;
}
