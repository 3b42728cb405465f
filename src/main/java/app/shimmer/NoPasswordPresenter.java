package app.shimmer;

import app.profile.config.FeatureFlags;

import com.vk.auth.base.b_2;
import com.vk.auth.base.o_2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class NoPasswordPresenter extends o_2<b_2> {


    /**
     * A timeout or any stream error takes the same path as a disabled feature: U() on Y().
     */
    private static void onFeatureError(NoPasswordPresenter this$0, Throwable th) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.Y().U();
    }

    public void observeNoPasswordFeature() {
        FeatureFlags.Companion companion = FeatureFlags.companion;
        // Asks for fresh flag values before the state is read below.
        companion.getInstance().refresh();

        // Waits at most three seconds for the feature state
        Disposable disposableC = FeatureFlags.Feature2.FEATURE_NO_PASSWORD_SCREEN.enabledFlow().I().G(3L, TimeUnit.SECONDS).D(
                obj -> onFeatureEnabled(this, (Boolean) obj),
                obj -> onFeatureError(this, (Throwable) obj)
        );

        Intrinsics.checkNotNullExpressionValue(disposableC, "feature.observeFeatureEn…nLanding()\n            })");
        S(disposableC);
    }

    private static void onFeatureEnabled(NoPasswordPresenter noPasswordPresenter, Boolean bool) {
        Intrinsics.checkNotNullParameter(noPasswordPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {
            noPasswordPresenter.Y().H(true);
        } else {
            noPasswordPresenter.Y().U();
        }
    }

    @Override
    public com.vk.auth.main.b_2.d_2 k() {
        // Always reports UNKNOWN.
        return com.vk.auth.main.b_2.d_2.UNKNOWN;
    }
}
