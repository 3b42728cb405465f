package app.callback;

/**
 * Single-method callback that receives one value of type T; the same contract as ValueCallback2,
 * under the name that most callers use.
 */
public interface Consumer<T> extends ValueCallback2<T> {
}
