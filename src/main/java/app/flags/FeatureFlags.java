package app.flags;

import kotlin.Pair;

/**
 * Entry point for the server-driven switches. The values live in FeatureManager's store, so a
 * flag keeps the last value the server sent until the next features response.
 */
public final class FeatureFlags {

    public static final Companion Companion = new Companion();

    private FeatureFlags() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Opens the flag store; called once from App.onCreate.
         */
        public void init() {
            FeatureManager.Companion.getInstance();
        }

        public boolean isEnabled(FeatureFlag flag) {
            return FeatureManager.Companion.getInstance().isEnabled(flag);
        }

        @SafeVarargs
        public final void setFlags(Pair<FeatureFlag, Boolean>... flags) {
            for (Pair<FeatureFlag, Boolean> flag : flags) {
                FeatureManager.Companion.getInstance().setEnabled(flag.getFirst(), flag.getSecond());
            }
        }
    }
}
