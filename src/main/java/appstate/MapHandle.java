package appstate;

/**
 * The outcome of NotifiedState's check of the application state a push asks for; every value but
 * OK rejects the push and is reported as the rejection reason.
 */
public enum MapHandle {
    OK,
    REQUIRED_BACKGROUND,
    REQUIRED_FOREGROUND,
    BACKGROUND_TIME_INVALID,
    FOREGROUND_TIME_INVALID,
    UNKNOWN
}
