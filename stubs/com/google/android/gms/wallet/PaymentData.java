package com.google.android.gms.wallet;

import android.content.Intent;

/*
 * Stand-in for Google Pay's PaymentData (play-services-wallet is served only from Google's own
 * repository, which this build cannot reach). There is no Google Pay service on this device, so no
 * result intent carries payment data.
 */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
