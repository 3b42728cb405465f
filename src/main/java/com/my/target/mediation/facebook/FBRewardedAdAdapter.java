/*
 * Loads and shows a Facebook Audience Network rewarded video for the mediation interface h_2. load
 * initialises FBMediationHelper, creates the ad for the placement id and attaches a listener that
 * forwards each SDK event to the h_2.a listener passed in. When the mediation data carries a bid,
 * the ad loads with that bid. show works only after loading has finished and the ad is still
 * valid. destroy releases the SDK object, and dismiss does the same.
 */
package com.my.target.mediation.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.my.target.ads.f_2;
import com.my.target.b9.h_2;

public class FBRewardedAdAdapter implements h_2 {

    private static final String TAG = "FBRewardedAdapter";

    /**
     * Null before load and after destroy; each call to load replaces it.
     */
    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }

        rewardedVideoAd = null;
    }

    public void dismiss() {
        Log.d(TAG, "dismiss");
        destroy();
    }

    @Override
    public void load(final com.my.target.b9.a mediationData, final h_2.a listener, final Context context) {
        FBMediationHelper.initialize(mediationData, context);
        final String placementId = mediationData.getPlacementId();
        // A null or empty bid (TextUtils.isEmpty covers both) leads to a plain placement load
        // without withBid.
        final String bidPayload = mediationData.e(); //получаем BID из данных запроса

        // Both version strings are fixed literals and are only logged.
        Log.i(TAG, "adapter version: 6.6.0.0");
        Log.i(TAG, "Audience SDK version: 6.6.0");

        Log.d(TAG, "load id " + placementId);

        rewardedVideoAd = new RewardedVideoAd(context, placementId);
        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadAdConfigBuilder = rewardedVideoAd.buildLoadAdConfig();
        // The listener must be on the builder before build(), because the load config is taken
        // from the builder.
        loadAdConfigBuilder.withAdListener(new FbRewardedVideoAdListener(listener));

        if (!TextUtils.isEmpty(bidPayload)) {
            Log.d(TAG, "load from BID: " + bidPayload);
            loadAdConfigBuilder.withBid(bidPayload);
        }

        rewardedVideoAd.loadAd(loadAdConfigBuilder.build());
    }

    @Override
    public void show(Context context) {
        Log.d(TAG, "show");
        // Calling show before onAdLoaded, after destroy, or once the ad is invalidated only logs
        // an error; the mediation listener is not told.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            if (!rewardedVideoAd.isAdInvalidated()) {
                rewardedVideoAd.show();
            } else {
                Log.e(TAG, "can't show: rewardedVideoAd is invalidated");
            }
        } else {
            Log.e(TAG, "can't show: rewardedVideoAd is not loaded");
        }
    }

    @SuppressWarnings("WeakerAccess")
    private class FbRewardedVideoAdListener implements RewardedVideoAdListener {

        private final h_2.a listener;

        FbRewardedVideoAdListener(final h_2.a listener) {
            this.listener = listener;
        }

        @Override
        public void onError(final Ad ad, final AdError adError) {
            Log.d(TAG, "onError " + adError.getErrorMessage());
            listener.b("FBRewardedAdapter error: " + adError.getErrorMessage(), FBRewardedAdAdapter.this);
        }

        @Override
        public void onAdLoaded(final Ad ad) {
            Log.d(TAG, "onAdLoaded");
            listener.f(FBRewardedAdAdapter.this);
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.d(TAG, "onRewardedVideoCompleted");
            // Completion forwards the value of f_2.a() together with the adapter.
            listener.e(f_2.a(), FBRewardedAdAdapter.this);
        }

        @Override
        public void onRewardedVideoClosed() {
            Log.d(TAG, "onRewardedVideoClosed");
            listener.d(FBRewardedAdAdapter.this);
        }

        @Override
        public void onAdClicked(final Ad ad) {
            Log.d(TAG, "onAdClicked");
            listener.a(FBRewardedAdAdapter.this);
        }

        @Override
        public void onLoggingImpression(final Ad ad) {
            Log.d(TAG, "onLoggingImpression");
            listener.c(FBRewardedAdAdapter.this);
        }
    }
}
