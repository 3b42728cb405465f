/*
 * Holds one shared OkHttpClient that callers can reconfigure. LazyHttpClientHolder builds it on
 * the first getClient call with 20 s connect, 30 s read and 20 s write timeouts, redirect
 * following and a user-agent interceptor. configure replaces the client with a rebuilt copy.
 */
package app.core;

import app.network.UserAgentInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public abstract OkHttpClient getClient();
    public abstract void configure(ClientConfigurator configurator);

    public interface ClientConfigurator {
        OkHttpClient.Builder configure(OkHttpClient.Builder builder);

    }

    public static final class LazyHttpClientHolder extends HttpClientHolder {
        private volatile OkHttpClient client;

        @Override
        public OkHttpClient getClient() {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(20L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(20L, TimeUnit.SECONDS)
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .addInterceptor(new UserAgentInterceptor(SdkInitializer.instance.getUserAgent()))
                        .build();
            }
            OkHttpClient result = client;
            Intrinsics.checkNotNull(result);
            return result;
        }

        @Override
        public void configure(ClientConfigurator f) {
            Intrinsics.checkNotNullParameter(f, "f");
            // getClient runs first, so a configurator always starts from the defaults or from the
            // last configured client, and successive calls build on each other.
            client = f.configure(getClient().newBuilder()).build();
        }
    }
}
