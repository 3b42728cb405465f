package app.auth.resources;

/**
 * These are compile-time constants that callers embed, so recompile callers after any change.
 */
public final class AttrIds {

    public static final int attra = 0x7f03000a;
    public static final int attrb = 0x7f03000c;
}
