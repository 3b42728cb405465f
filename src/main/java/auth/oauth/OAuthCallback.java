/*
 * Declares three callbacks: onCancel, onDismiss, and onResult, which receives an
 * ErrorMessageMapper.VkErrorMessage.
 */
package auth.oauth;

import app.auth.errors.ErrorMessageMapper;

public interface OAuthCallback {

    void onCancel();

    void onDismiss();

    void onResult(ErrorMessageMapper.VkErrorMessage error);
}
