/*
 * Acts as the X509 trust manager and also as the source of socket factories: provide() builds a
 * TLS context whose only trust manager is this object. A server chain is checked against the
 * system's trust first, and against the holder's key store only when that check fails. A client
 * chain is checked against the system's trust alone. The system manager is built once, in the
 * constructor.
 */
package certificates;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.provider.ClientProvider;
import network.security.NetworkKeyStoreHolder;

/**
 * Trusts what the system trusts and, when the holder gives a key store, the certificates in it as
 * well. The key store is read from the holder at each check, so one loaded later is used too.
 */
public final class CertificateVerifier implements ClientProvider {

    private final NetworkKeyStoreHolder holder;
    private final X509TrustManager systemTrust;

    public CertificateVerifier(NetworkKeyStoreHolder holder) {
        this.holder = holder;
        // A null key store makes the factory use the platform's default trust store. The
        // constructor throws if no manager can be built.
        this.systemTrust = trustManagerFor(null);
    }

    private X509TrustManager storeTrust() {
        KeyStore keyStore = holder.getKeyStore();
        // Null when the holder has no key store, which callers treat as nothing extra to trust.
        return keyStore != null ? trustManagerFor(keyStore) : null;
    }

    private static X509TrustManager trustManagerFor(KeyStore keyStore) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            // Any failure to get or initialise the factory becomes an unchecked
            // IllegalStateException, so callers need no checked handling.
            throw new IllegalStateException("No X509TrustManager", e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrust.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            systemTrust.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            X509TrustManager storeTrust = storeTrust();
            if (storeTrust == null) {
                // With no key store, the system's own rejection is rethrown unchanged; otherwise
                // the store's verdict, including its exception, replaces it.
                throw e;
            }
            storeTrust.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> issuers = new ArrayList<>();
        for (X509Certificate issuer : systemTrust.getAcceptedIssuers()) {
            issuers.add(issuer);
        }
        X509TrustManager storeTrust = storeTrust();
        if (storeTrust != null) {
            for (X509Certificate issuer : storeTrust.getAcceptedIssuers()) {
                issuers.add(issuer);
            }
        }
        // System issuers come first, then the store's; the list is rebuilt on each call.
        return issuers.toArray(new X509Certificate[0]);
    }

    @Override
    public SSLSocketFactory provide() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random leaves the
        // default source of randomness.
        context.init(null, new TrustManager[]{this}, null);
        return context.getSocketFactory();
    }
}
