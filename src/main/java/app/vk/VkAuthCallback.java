package app.vk;

import com.vk.api.sdk.exceptions.VKAuthException;

/** Result of a VK sign-in: the token on success, the error otherwise. */
public interface VkAuthCallback {
    void onLogin(VkToken token);

    void onLoginFailed(VKAuthException exception);
}
