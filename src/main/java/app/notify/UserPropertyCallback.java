/*
 * Carries the result of a user properties update: onSuccess, or onFailure with the cause.
 */
package app.notify;

public interface UserPropertyCallback {
    void onFailure(Throwable throwable);

    void onSuccess();
}
