/*
 * Blocking rate-limit contract that takes a call count and a window length in milliseconds.
 */
package throttle;

public interface Throttler {
    void throttle(int count, long intervalMillis);
}
