package com.vk.auth.screendata;

/**
 * What the router needs to open the screen asking for an e-mail before sign-up.
 */
public final class VkEmailRequiredData {

    /**
     * Whether the ads (newsletter) checkbox is shown, and ticked.
     */
    public enum Acceptance {
        ACCEPTED,
        NOT_ACCEPTED,
        HIDE
    }
}
