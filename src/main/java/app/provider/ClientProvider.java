package app.provider;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that also supplies the socket factory built on it; ProviderBinder hands both to
 * the HTTP client builder.
 */
public interface ClientProvider extends X509TrustManager {

    SSLSocketFactory provide() throws Exception;
}
