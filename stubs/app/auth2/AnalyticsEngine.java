// Plain stand-in for the sign-in kit's silent token store (the kit is not rebuilt): it keeps the tokens in memory.
package app.auth2;

import java.util.Collections;
import java.util.List;

import rq.ProviderToken;

public final class AnalyticsEngine {
    private static final SilentTokenStore store = new SilentTokenStore();

    private AnalyticsEngine() {
    }

    public static SilentTokenStore silentTokenStore() {
        return store;
    }

    public static final class SilentTokenStore {
        private volatile List<ProviderToken> tokens = Collections.emptyList();

        public void save(List<ProviderToken> tokens) {
            this.tokens = tokens;
        }
    }
}
