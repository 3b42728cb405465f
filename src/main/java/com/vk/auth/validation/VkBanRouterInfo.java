package com.vk.auth.validation;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.core.api.models.BanInfo;

/**
 * What the router needs to open the ban screen: the ban details and the sign-in attempt's meta
 * info.
 */
public final class VkBanRouterInfo {
    private final BanInfo banInfo;
    private final VkAuthMetaInfo authMetaInfo;

    public VkBanRouterInfo(BanInfo banInfo, VkAuthMetaInfo authMetaInfo) {
        this.banInfo = banInfo;
        this.authMetaInfo = authMetaInfo;
    }

    public BanInfo getBanInfo() {
        return banInfo;
    }

    public VkAuthMetaInfo getAuthMetaInfo() {
        return authMetaInfo;
    }
}
