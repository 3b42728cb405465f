package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/*
 * Stand-in for Google Pay's AutoResolveHelper (play-services-wallet is served only from Google's
 * own repository, which this build cannot reach). There is no Google Pay service on this device, so
 * no result intent carries a status.
 */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
