package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.logging3.Logger2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Configuration of the sign-in SDK's API manager: the app id, the API version, the device id, the
 * API host and the HTTP client the calls go through. Built with {@link Builder}; newBuilder()
 * starts a builder from an existing config.
 */
public final class ApiConfig {

    private final Context context;
    private final int appId;
    private final String version;
    private final Lazy<String> deviceId;
    private final Logger2 logger;
    private final HttpClientHolder networkProvider;
    private final Function0<String> apiHostProvider;
    private final String fixedApiHost;
    private final Lazy<String> apiHost;
    private final Lazy<String> vkHost;
    private volatile String userId;
    private final LiveData<String> tokenLiveData = new MutableLiveData<>();
    private final String clientSecret;
    private final Function0<String> langProvider;
    private final Map<String, String> queryParams;

    private ApiConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.version = builder.version;
        final String deviceIdValue = builder.deviceId;
        this.deviceId = LazyKt.lazy(() -> deviceIdValue != null ? deviceIdValue : "");
        this.logger = builder.logger;
        this.networkProvider = builder.networkProvider;
        this.apiHostProvider = builder.apiHostProvider;
        // A host set directly wins over the provider; the provider is asked on first use.
        this.fixedApiHost = builder.apiHost;
        this.apiHost = LazyKt.lazy(() -> fixedApiHost != null ? fixedApiHost : apiHostProvider.invoke());
        this.vkHost = LazyKt.lazy(Hosts::getHost);
        this.userId = builder.userId;
        this.clientSecret = builder.clientSecret;
        this.langProvider = builder.langProvider;
        this.queryParams = builder.queryParams;
    }

    /** The host the API calls go to when none is configured: "api." on the registered domain. */
    public static String defaultApiHost() {
        return "api." + Hosts.getDomain();
    }

    public Context getContext() {
        return context;
    }

    public int getAppId() {
        return appId;
    }

    /** The API version sent with every call. */
    public String getVersion() {
        return version;
    }

    public Lazy<String> getDeviceId() {
        return deviceId;
    }

    public Logger2 getLogger() {
        return logger;
    }

    public HttpClientHolder getNetworkProvider() {
        return networkProvider;
    }

    public Lazy<String> apiHost() {
        return apiHost;
    }

    /** The web host of the maker's domain. */
    public Lazy<String> vkHost() {
        return vkHost;
    }

    /** The app's client secret, sent with the sign-in calls; "" when none was set. */
    public String getClientSecret() {
        return clientSecret;
    }

    /** The host of the sign-in (OAuth) calls: "oauth." on the registered domain. */
    public String getOAuthHost() {
        return "oauth." + Hosts.getDomain();
    }

    /** Gives the language of the API's answers, asked on each call. */
    public Function0<String> getLanguage() {
        return langProvider;
    }

    /**
     * The SDK version the app declares in its manifest (application meta-data "sak_version"), as the
     * API client's User-Agent carries it; "" when not declared.
     */
    public String getSakVersion() {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object version = metaData != null ? metaData.get("sak_version") : null;
            return version != null ? version.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Extra query parameters sent with every call, or null for none. */
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // The SDK's app credentials, region, transport and features: nothing sets them, so each reads
    // as its default.

    public String getAppKey() {
        return "";
    }

    public String getSignature() {
        return "";
    }

    /** The region the calls are made for; empty means the default region. */
    public Function0<String> getRegion() {
        return () -> "";
    }

    public static String defaultRegion() {
        return "ru";
    }

    /** No transport of the SDK's own: null. */
    public app.net.SuperApp getTransport() {
        return null;
    }

    public List<String> getFeatures() {
        return Collections.emptyList();
    }

    /** The session token calls are made with: the SDK signs nobody in, so it holds none. */
    public LiveData<String> getTokenLiveData() {
        return tokenLiveData;
    }

    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.NONE;
    }

    /** How failed calls are retried: none is. */
    public static final class RetryPolicy {
        public static final RetryPolicy NONE = new RetryPolicy();

        private RetryPolicy() {
        }
    }

    /** A builder holding this config's values, to derive a changed copy. */
    public Builder newBuilder() {
        Builder builder = new Builder(context);
        builder.appId = appId;
        builder.version = version;
        builder.deviceId = deviceId.getValue();
        builder.logger = logger;
        builder.networkProvider = networkProvider;
        builder.apiHostProvider = apiHostProvider;
        builder.apiHost = fixedApiHost;
        builder.userId = userId;
        builder.clientSecret = clientSecret;
        builder.langProvider = langProvider;
        builder.queryParams = queryParams;
        return builder;
    }

    public static final class Builder {
        private final Context context;
        private int appId;
        private String version = SdkInitializer.apiVersion();
        private String deviceId;
        private Logger2 logger;
        private HttpClientHolder networkProvider;
        private Function0<String> apiHostProvider = ApiConfig::defaultApiHost;
        private String apiHost;
        private String userId;
        private String clientSecret = "";
        private Function0<String> langProvider = () -> Locale.getDefault().getLanguage();
        private Map<String, String> queryParams;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setLogger(Logger2 logger) {
            this.logger = logger;
            return this;
        }

        public Builder setApiClient(HttpClientHolder apiClient) {
            this.networkProvider = apiClient;
            return this;
        }

        public Builder setApiHostProvider(Function0<String> apiHostProvider) {
            this.apiHostProvider = apiHostProvider;
            return this;
        }

        /** A fixed API host; null leaves the host to the host provider. */
        public Builder setApiHost(String apiHost) {
            this.apiHost = apiHost;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setLangProvider(Function0<String> langProvider) {
            this.langProvider = langProvider;
            return this;
        }

        public Builder setQueryParams(Map<String, String> queryParams) {
            this.queryParams = queryParams;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
