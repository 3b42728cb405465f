/*
 * Exposes a shared check that is on whenever SuperApp reports a current user. The only instance is
 * reached through the interface constant.
 */
package app.superapp.features;

import app.superapp.api.SuperApp;

public interface FeatureRegistry {
    public static final AuthorizedFeatureCheck authorizedCheck = AuthorizedFeatureCheck.instance;

    final class AuthorizedFeatureCheck implements FeatureCheck {
        static final AuthorizedFeatureCheck instance = new AuthorizedFeatureCheck();

        private AuthorizedFeatureCheck() {
        }

        @Override
        public boolean isEnabled() {
            // Evaluated on each call, so the result follows logins and logouts as they happen.
            return SuperApp.getUser() != null;
        }
    }
}
