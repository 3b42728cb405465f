/*
 * Wraps a Supplier so its value is computed on the first get and then read from the volatile
 * field.
 */
package lazy;

public class LazyValue<T> {
    private volatile T value;
    private Supplier<T> provider;

    public LazyValue(Supplier<T> provider) {
        this.provider = provider;
    }

    // Double-checked lazy initialization.
    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    // A null result is not kept, so the supplier runs again on the next call.
                    value = provider.get();
                }
            }
        }

        return value;
    }
}
