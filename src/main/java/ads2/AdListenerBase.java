/*
 * Adapts two callback interfaces, one delivering c_2 ads and one delivering g_2 ads, onto five
 * abstract hooks that subclasses implement. Load, display and failure callbacks from both
 * interfaces go to the same hook, so a subclass handles either ad kind the same way. Only the g_2
 * side reports rewards. Callbacks b, e, f and onClick check their argument and otherwise do
 * nothing.
 */
package ads2;

import kotlin.jvm.internal.Intrinsics;

import sk.b_2;
import sk.c_2;
import sk.f_2;
import sk.g_2;

public abstract class AdListenerBase implements c_2.c_3, g_2.c_2 {
    @Override
    public void a(c_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        onAdDisplayed();
    }

    /**
     * The error text is checked for null but not passed on, so subclasses learn only that the
     * request failed.
     */
    @Override
    public void c(String error, c_2 ad) {
        Intrinsics.checkNotNullParameter(error, "p0");
        Intrinsics.checkNotNullParameter(ad, "p1");
        onAdFailed();
    }

    @Override
    public void d(c_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        // Both c_2 here and g_2 below are passed as b_2, so each must be assignable to b_2.
        onAdLoaded(ad);
    }

    @Override
    public void onDismiss(g_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        onAdDismissed();
    }

    @Override
    public void onDisplay(g_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        onAdDisplayed();
    }

    @Override
    public void onLoad(g_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        onAdLoaded(ad);
    }

    @Override
    public void onNoAd(String error, g_2 ad) {
        Intrinsics.checkNotNullParameter(error, "p0");
        Intrinsics.checkNotNullParameter(ad, "p1");
        onAdFailed();
    }

    @Override
    public void onReward(f_2 event, g_2 ad) {
        Intrinsics.checkNotNullParameter(event, "p0");
        Intrinsics.checkNotNullParameter(ad, "p1");
        onRewardEarned();
    }

    @Override
    public void b(c_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
    }

    @Override
    public void e(c_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
    }

    @Override
    public void f(c_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
    }

    public abstract void onAdLoaded(b_2 ad);

    public abstract void onRewardEarned();

    public abstract void onAdDismissed();

    public abstract void onAdDisplayed();

    public abstract void onAdFailed();

    @Override
    public void onClick(g_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
    }
}
