package app.analytics.events;

/**
 * Where a mini app was opened from; UNKNOWN when the opener did not say.
 */
public enum AdState {
    UNKNOWN
}
