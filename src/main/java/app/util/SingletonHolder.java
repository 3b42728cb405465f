/*
 * Holds one instance created at class load; the class has no state or behavior.
 */
package app.util;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();

    private SingletonHolder() {
    }
}
