/*
 * Abstract base whose getDefaultLong returns -1 unless a subclass overrides it.
 */
package sdk.util;

public abstract class DefaultLongProvider {

    public long getDefaultLong() {
        return -1L;
    }
}
