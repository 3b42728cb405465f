/*
 * Returns the KeyStore from a NetworkKeyStore only when the flag given at construction is on, and
 * null otherwise. Both the store and the flag are fixed once the holder is built.
 */
package network.security;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import java.security.KeyStore;

public class NetworkKeyStoreHolder {
    private final NetworkKeyStore networkKeyStore;
    private final boolean keyStoreEnabled;

    public NetworkKeyStoreHolder(@NotNull NetworkKeyStore networkKeyStore, boolean keyStoreEnabled) {
        Intrinsics.checkNotNullParameter(networkKeyStore, "networkKeyStore");
        this.networkKeyStore = networkKeyStore;
        this.keyStoreEnabled = keyStoreEnabled;
    }

    public final KeyStore getKeyStore() {
        // Goes through the overridable getter, so a subclass can supply another store. When the
        // flag is off, null comes back without the store being consulted.
        return keyStoreEnabled ? getNetworkKeyStore().getKeyStore() : null;
    }

    public NetworkKeyStore getNetworkKeyStore() {
        return networkKeyStore;
    }
}
