/*
 * Reports the index of a selected item to the caller.
 */
package app.callback;

public interface IntCallback {
    void onIndexSelected(int index);
}
