package app.res;

/**
 * Holds int constants only. Being final with no declared constructor, it cannot be subclassed, but
 * the implicit public constructor still allows instances.
 */
public final class StringIds {

    /**
     * These are compile-time constants inlined by javac into users, so a changed value needs those
     * users recompiled.
     */
    public static final int stringFirst = 2131755008;
    public static final int stringSecond = 2131755035;
    public static final int stringThird = 2131755047;

}
