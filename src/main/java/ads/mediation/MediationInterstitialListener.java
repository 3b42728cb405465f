/*
 * Deprecated callbacks through which an interstitial adapter reports load, failure, open, close,
 * leave and click events; every method takes the adapter as its first argument.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface MediationInterstitialListener {

    void onAdLoaded(@RecentlyNonNull MediationInterstitialAdapter mediationAdapter);

    /**
     * This failure path carries an int code, while onAdFailedToShow carries a failure object
     * instead.
     */
    @Deprecated
    void onAdFailedToLoadWithCode(@RecentlyNonNull MediationInterstitialAdapter mediationAdapter, int errorCode);

    void onAdFailedToShow(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter,
                          @RecentlyNonNull com.google.android.gms.ads.a_2 adError);

    void onAdOpened(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);

    void onAdClosedInterstitial(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);

    void onAdLeftApplicationInterstitial(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);

    void onAdClickedInterstitial(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);
}
