package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import adreward.Reward;

/**
 * Extends AdEventListener with callbacks specific to rewarded ads.
 */
public interface RewardedAdEventListener extends AdEventListener {

    void onVideoStart();

    /**
     * Deprecated; the failure carries only a string reason.
     */
    @Deprecated
    void onRewardedAdFailedToShow(@RecentlyNonNull String reason);

    void onVideoComplete();

    void onUserEarnedReward(@RecentlyNonNull Reward reward);
}
