/*
 * Holds one fixed int resource identifier, assigned once in a static initializer.
 */
package resource.ids;

public final class ResourceIdThree {

    public static final int value;

    static {
        value = 2131296268;
    }
}
