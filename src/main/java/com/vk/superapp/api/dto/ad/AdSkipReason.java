package com.vk.superapp.api.dto.ad;

/**
 * Why an ad slot was passed over when an ad was chosen.
 */
public enum AdSkipReason {
    /** The slot's earlier load had not answered in time. */
    TIMEOUT,
    /** The ad network had no ad for the slot. */
    NETWORK_NO_AD
}
