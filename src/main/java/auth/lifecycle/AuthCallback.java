package auth.lifecycle;

/**
 * Told by AuthActivityTracker when the first auth activity is about to be created.
 */
public interface AuthCallback {
    void onAuthActivityDetected();
}
