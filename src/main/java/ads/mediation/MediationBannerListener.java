/*
 * Deprecated callbacks through which a banner adapter reports load, failure, click, open, leave,
 * close and app events; every method takes the adapter first, so one listener can tell its sources
 * apart.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

@Deprecated
public interface MediationBannerListener {

    void onAdLoaded(@RecentlyNonNull MediationBannerAdapter mediationAdapter);

    void onAdFailedToLoad(@RecentlyNonNull MediationBannerAdapter mediationAdapter, @RecentlyNonNull com.google.android.gms.ads.a_2 errorCode);

    void onAdClicked(@RecentlyNonNull MediationBannerAdapter mediationAdapter);

    void onAdOpened(@RecentlyNonNull MediationBannerAdapter mediationAdapter);

    void onAdLeftApplicationBanner(@RecentlyNonNull MediationBannerAdapter mediationAdapter);

    void onAdClosedBanner(@RecentlyNonNull MediationBannerAdapter mediationAdapter);

    /**
     * The app event carries two Strings alongside the adapter.
     */
    void onAppEvent(@RecentlyNonNull MediationBannerAdapter mediationAdapter, @RecentlyNonNull String s, @RecentlyNonNull String s1);
}
