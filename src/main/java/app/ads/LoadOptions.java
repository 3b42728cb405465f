/*
 * Immutable settings for cache use, network use and excluded keys, made by a mutable builder whose
 * defaults enable both sources.
 */
package app.ads;

public final class LoadOptions {
    public final boolean cacheEnabled;
    public final boolean networkEnabled;
    public final String[] excludedKeys;

    public LoadOptions(boolean cacheEnabled, boolean networkEnabled, String[] excludedKeys) {
        this.cacheEnabled = cacheEnabled;
        this.networkEnabled = networkEnabled;
        this.excludedKeys = excludedKeys;
    }

    public static final class Builder {
        public boolean cacheEnabled = true;

        public boolean networkEnabled = true;

        /**
         * Stays null unless set, and build passes this same array on, not a copy.
         */
        public String[] excludedKeys;

        public LoadOptions build() {
            return new LoadOptions(cacheEnabled, networkEnabled, excludedKeys);
        }
    }
}
