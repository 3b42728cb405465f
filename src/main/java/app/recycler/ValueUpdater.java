/*
 * Contract for storing a value at a position and checking a value against the one held.
 */
package app.recycler;

public interface ValueUpdater<T> {

    void setValueAt(final T val, final int position);
    boolean isSameValue(final T val);
}
