package app.auth2;

import account.signing.SigningSession;

/**
 * Mutable holder for the current signing session and a loading flag.
 */
public interface StoredStateHolder {
    SigningSession getSession();

    boolean isLoading();

    void setLoading(boolean loading);

    void setSession(SigningSession session);
}
