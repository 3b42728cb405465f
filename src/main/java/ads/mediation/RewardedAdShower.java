/*
 * Contract for showing a rewarded ad within a given Android Context.
 */
package ads.mediation;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public interface RewardedAdShower {

    void showAd(@RecentlyNonNull Context mContext);
}
