package app.vk;

import com.vk.dto.common.id.UserId;

/** The access token a VK sign-in gives, with the signed-in user's id and e-mail. */
public final class VkToken {
    private final UserId userId;
    private final String accessToken;
    private final String email;

    public VkToken(UserId userId, String accessToken, String email) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.email = email;
    }

    public UserId getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }
}
