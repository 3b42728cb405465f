/*
 * Generic load callback: onSuccess gets the loaded ad and returns a non-null object of the second
 * type parameter, and onFailure takes a failure value.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

    @RecentlyNonNull
    MediationAdCallbackT onSuccess(@RecentlyNonNull MediationAdT mediationAd);

    void onFailure(@RecentlyNonNull com.google.android.gms.ads.a_2 adError);
}
