/*
 * Declares one query that reports whether something is currently available.
 */
package app.state;

public interface AvailabilityState {
    boolean isAvailable();
}
