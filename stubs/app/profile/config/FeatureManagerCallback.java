// Stand-in for the maker's sign-in SDK (its feature-manager callback): a failed fetch is logged, nothing else is kept.
package app.profile.config;

import app.logging.Logger2;
import options.ExecutionOptions;

public final class FeatureManagerCallback implements ExecutionOptions.Callback {

    private final AnonymousSessionConfig featureManager;

    public FeatureManagerCallback(AnonymousSessionConfig featureManager) {
        this.featureManager = featureManager;
    }

    @Override
    public void onTogglesUpdated() {
    }

    @Override
    public void onError(Throwable error) {
        Logger2.INSTANCE.logError(error);
    }
}
