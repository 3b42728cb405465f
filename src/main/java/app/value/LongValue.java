/*
 * Mutable holder for one long, readable through the public field or getValue.
 */
package app.value;

public class LongValue {
    public LongValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public long value;
}
