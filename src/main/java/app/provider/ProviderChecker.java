package app.provider;

/**
 * Tells whether an installed provider app can take part in external sign-in.
 */
public interface ProviderChecker {

    boolean isSupported(String providerPackage);

    final class Companion {
        private Companion() {
        }

        /**
         * A checker that supports no provider, for services without external sign-in.
         */
        public static ProviderChecker none() {
            return providerPackage -> false;
        }
    }
}
