/*
 * Receives paired notifications when something starts and when it stops.
 */
package app.callback;

public interface StartStopListener {
    void onStarted();

    void onStopped();
}
