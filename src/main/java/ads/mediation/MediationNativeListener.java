/*
 * Deprecated callbacks through which a native ad adapter reports load, failure, open, close,
 * leave, click, impression and app events; every method takes the adapter as its first argument.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import adformats.AdLoadListener;

@Deprecated
public interface MediationNativeListener {

    /**
     * Delivers the loaded assets as a NativeAdData together with the adapter.
     */
    void onNativeAdLoaded(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter, @RecentlyNonNull NativeAdData mediatedNativeAdOptions);

    void onAdLoadedNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter);

    void onAdFailedToLoadNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter, @RecentlyNonNull com.google.android.gms.ads.a_2 errorCode);

    void onAdOpenedNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter);

    void onAdClosedNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter);

    void onAdLeftApplicationNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter);

    /**
     * The app event carries an AdLoadListener and a name String.
     */
    void onAppEventNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter, @RecentlyNonNull AdLoadListener adLoadListener, @RecentlyNonNull String name);

    /**
     * An alternative load callback that hands over an AdLoadListener instead of a NativeAdData.
     */
    void onUnifiedNativeAdLoaded(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter, @RecentlyNonNull AdLoadListener unifiedNativeAdMapper);

    void onAdClickedNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter);

    void onAdImpressionNative(@RecentlyNonNull MediationNativeAdapter mediationAdapter);
}
