/*
 * Holds one fixed int resource identifier, assigned once in a static initializer.
 */
package resource.ids;

public final class ResourceIdOne {

    public static final int value;

    static {
        value = 2130969968;
    }
}
