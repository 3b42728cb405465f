/*
 * Execution options that switch to an anonymous user when no user name is given, and reset
 * themselves after auth changes.
 */
package app.profile.config;

import android.text.TextUtils;

import options.ExecutionOptions;

public final class AnonymousSessionConfig extends ExecutionOptions {

    private final boolean allowAnonymous;

    public AnonymousSessionConfig(boolean allowAnonymous) {
        this.allowAnonymous = allowAnonymous;
    }

    public final void onAuthChanged(boolean isAuthorized) {
        // Reset happens only once initialized, and then on every auth change if anonymous use is
        // allowed, otherwise only when the user becomes unauthorized.
        if (isInitialized() && (this.allowAnonymous || !isAuthorized)) {
            reset();
        }
    }

    // Falls back to an anonymous user name when the config has none.
    @Override
    public synchronized void applyConfig(final ExecutionOptions.ExecutionOptionsBuilder executionOptionsBuilder) {
        if (TextUtils.isEmpty(executionOptionsBuilder.getUserName())) {
            super.applyConfig(executionOptionsBuilder.copy("anonymous"));
        } else {
            super.applyConfig(executionOptionsBuilder);
        }
    }
}
