/*
 * Minimal queue contract in which poll may throw any Throwable and offer returns a boolean.
 */
package callbacks2;

public interface Queue2<T> {
    T poll() throws Throwable;

    boolean offer(T t);

    boolean isEmpty();

    void clear();
}
