/*
 * Listener pair that receives a time value when something starts and when it stops.
 */
package webview;

public interface TimeListener {
    void onStart(long time);

    void onStop(long time);
}
