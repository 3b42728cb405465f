/*
 * Reports a new integer position to the listener.
 */
package app.callback;

public interface PositionListener {
    void onPositionChanged(int position);
}
