/*
 * Callback that receives one event as a key, a string value and a boxed Long timestamp.
 */
package app.session2;

public interface EventListener {

    void onEvent(String key, String value, Long timestamp);
}
