/*
 * Abstract state that subclasses report through three flags: empty, error and loaded.
 */
package state;

public abstract class UiState {
    public abstract boolean isEmpty();

    public abstract boolean isError();

    public abstract boolean isLoaded();
}
