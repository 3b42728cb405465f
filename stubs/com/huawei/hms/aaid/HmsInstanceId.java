package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * Stand-in for HMS push tokens (HMS is not served by any Maven registry here). Without HMS Core
 * on the device no token can be had: getToken fails as HMS does when the service is missing.
 */
public class HmsInstanceId {

    /** HMS status code for a device without HMS Core. */
    private static final int SERVICE_MISSING = 1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(SERVICE_MISSING, "HMS Core is not installed; no push token for " + appId + "/" + scope);
    }
}
