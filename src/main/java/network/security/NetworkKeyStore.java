package network.security;

import java.security.KeyStore;

/**
 * A source of the extra certificates the app's network calls trust.
 */
public interface NetworkKeyStore {

    KeyStore getKeyStore();
}
