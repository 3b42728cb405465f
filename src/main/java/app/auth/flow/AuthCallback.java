/*
 * Receives the outcome of an auth flow: success or cancellation.
 */
package app.auth.flow;

public interface AuthCallback {

    void onSuccess();

    void onCancelled();

}
