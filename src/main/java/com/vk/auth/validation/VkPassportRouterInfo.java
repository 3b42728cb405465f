package com.vk.auth.validation;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

/**
 * What the router needs to open the passport (deactivated account) screen: the account's access
 * token, the credentials used and the sign-in attempt's meta info.
 */
public final class VkPassportRouterInfo {
    private final String accessToken;
    private final VkAuthCredentials credentials;
    private final VkAuthMetaInfo authMetaInfo;

    public VkPassportRouterInfo(String accessToken, VkAuthCredentials credentials, VkAuthMetaInfo authMetaInfo) {
        this.accessToken = accessToken;
        this.credentials = credentials;
        this.authMetaInfo = authMetaInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public VkAuthCredentials getCredentials() {
        return credentials;
    }

    public VkAuthMetaInfo getAuthMetaInfo() {
        return authMetaInfo;
    }
}
