/*
 * Chooses the first auth screen from the no-password feature flag. observeNoPasswordFeature
 * refreshes the flag manager, then takes the first value the flag emits within three seconds. A
 * true value opens the no-password screen and a false value opens the landing. Any error,
 * including the timeout, also opens the landing. The subscription is handed to addDisposable.
 */
package app.shimmer;

import app.profile.config.FeatureFlags;

import com.vk.auth.base.AuthView;
import com.vk.auth.base.LifecycleHelper;
import com.vk.auth.main.AuthStats;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class NoPasswordPresenter extends LifecycleHelper<AuthView> {


    /**
     * Reached on timeout or on any other failure of the flag stream; the throwable itself is
     * ignored.
     */
    private static void onFeatureError(NoPasswordPresenter this$0, Throwable th) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getAuthRouter().openLanding();
    }

    public void observeNoPasswordFeature() {
        FeatureFlags.Companion companion = FeatureFlags.Companion;
        companion.getManagerSak().refresh();

        // Waits at most three seconds for the feature state
        Disposable disposableC = FeatureFlags.Feature2.FEATURE_NO_PASSWORD_SCREEN.getEnabledFlow().firstOrError().timeout(3L, TimeUnit.SECONDS).subscribe(
                obj -> onFeatureEnabled(this, (Boolean) obj),
                obj -> onFeatureError(this, (Throwable) obj)
        );

        Intrinsics.checkNotNullExpressionValue(disposableC, "feature.observeFeatureEn…nLanding()\n            })");
        addDisposable(disposableC);
    }

    private static void onFeatureEnabled(NoPasswordPresenter noPasswordPresenter, Boolean bool) {
        Intrinsics.checkNotNullParameter(noPasswordPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {
            noPasswordPresenter.getAuthRouter().openNoPasswordScreen(true);
        } else {
            noPasswordPresenter.getAuthRouter().openLanding();
        }
    }

    @Override
    public AuthStats.Screen getStatScreen() {
        // No dedicated stats screen, so UNKNOWN is reported.
        return AuthStats.Screen.UNKNOWN;
    }
}
