package network.security;

import android.content.Context;

import java.security.KeyStore;

/**
 * Stand-in for the SDK's network security client, written from its one caller (app.network4.ApiClient).
 * The callers show no source for extra certificates, so it supplies none: getKeyStore() gives null and
 * CertificateVerifier keeps to the system's trust. The listener is kept for the caller's wiring.
 */
public final class SecurityClient implements NetworkKeyStore {

    private Listener listener;

    public SecurityClient(Context context, String host) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public KeyStore getKeyStore() {
        return null;
    }

    public interface Listener {
        void onSuccess();

        void onError(Throwable e);
    }
}
