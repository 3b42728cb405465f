/*
 * Holds one process-wide configuration object, set through setConfig, and exposes app, network and
 * device settings derived from it. Accessors that read config directly throw an
 * uninitialized-property error until setConfig has run. The rest go through a chain of lazies:
 * getService resolves the ValueSource that the config supplies, and getSettings asks that service
 * for its ApiConfig. Each lazy computes once on first access and keeps that result, so setConfig
 * must come before the first service or settings call, and a later setConfig does not change a
 * service or settings already resolved.
 */
package app.config;

import android.content.Context;

import sdksettings.ExecutorSupport;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.core.ApiConfig;
import app.core.ApiManager;
import app.core.Hosts;

import app.factory.ValueSource;

import app.net.SuperApp;

import config.DeviceIdProvider;

// Central application configuration façade (Kotlin object).
public final class AppConfig {

    /**
     * Single shared instance; the factory lambdas reach back into it to build their lazy values.
     */
    public static final AppConfig INSTANCE = new AppConfig();


    private AppConfig() {}

    public final ExecutorSupport.Version getAppInfo() {
        ExecutorSupport currentConfig = config;
        // Kotlin lateinit check that throws when setConfig has not run yet; the null assignment
        // after it is never reached.
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            currentConfig = null;
        }

        return currentConfig.getAppInfo();
    }

    public final SuperApp getTransport() {
        return this.getSettings().getTransport();
    }

    public final int getAppId() {
        return this.getSettings().getAppId();
    }

    public final String getClientSecret() {
        return this.getSettings().getClientSecret();
    }

    /**
     * Resolved on first call through SettingsFactory, which asks getService for its config, so
     * this also forces the service to be built.
     */
    public final ApiConfig getSettings() {
        return (ApiConfig) settingsLazy.getValue();
    }

    /**
     * An empty region falls back to ApiConfig.defaultRegion().
     */
    public final String getRegion() {
        // The region is a function invoked on every call, so the answer can change between calls.
        CharSequence region = (CharSequence) this.getSettings().getRegion().invoke();
        // An empty string yields ApiConfig.defaultRegion(), while a value such as "eu" is returned
        // unchanged.
        return (String) (region.length() == 0 ? ApiConfig.defaultRegion() : region);
    }

    public final ApiManager getService() {
        // Built once through StoreFactory, which resolves the ValueSource from getStore; this
        // needs config to be set.
        return (ApiManager) serviceLazy.getValue();
    }

    public final String getAppKey() {
        return this.getSettings().getAppKey();
    }

    public final Context getContext() {
        ExecutorSupport currentConfig = config;
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            currentConfig = null;
        }

        return currentConfig.getAppContext();
    }

    public final String getDeviceId() {
        return this.getSettings().getDeviceId().getValue();
    }

    public final ExecutorSupport.ExecutorProvider getExecutorProvider() {
        ExecutorSupport currentConfig = config;
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            currentConfig = null;
        }

        return currentConfig.getExecutorProvider();
    }

    public final String getApiHost() {
        return this.getSettings().apiHost().getValue();
    }

    public final String getOAuthHost() {
        return this.getSettings().getOAuthHost();
    }

    public final String getSignature() {
        return this.getSettings().getSignature();
    }

    public final String getSakVersion() {
        return this.getSettings().getSakVersion();
    }

    /** Flat `k1_v1,k2_v2` query string, or null when none configured. */
    public final String getQueryParams() {
        Map<String, String> params = this.getSettings().getQueryParams();

        String result;
        if (params != null && !params.isEmpty()) {
            // Entries are comma-joined, each rendered by EntryFormatter as key_value; a limit of
            // -1 disables truncation, so the "..." marker never appears. For example {a=1, b=2}
            // gives "a_1,b_2", in the map's iteration order.
            result = CollectionsKt.joinToString(params.entrySet(), ",", "", "", -1, "...", EntryFormatter.INSTANCE);
        } else {
            // Null and empty maps both give null, never an empty string.
            result = null;
        }

        return result;
    }

    public final String getLanguage() {
        // Like the region, the language is a function invoked on each call.
        return this.getSettings().getLanguage().invoke();
    }

    public final String getDeviceModel() {
        return Hosts.deviceModel();
    }

    /** Registered [DeviceIdProvider] plugins. */
    public final List<DeviceIdProvider> getPlugins() {
        ExecutorSupport currentConfig = config;
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            currentConfig = null;
        }

        return currentConfig.getDeviceIdConfig().getDeviceIdProviders();
    }

    /** Whether the app was installed via Google Play. */
    public final boolean isInstalledFromPlayStore() {
        ExecutorSupport currentConfig = config;
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            currentConfig = null;
        }

        Context context = currentConfig.getAppContext();
        // areEqual tolerates a null installer name and yields false in that case.
        return Intrinsics.areEqual(context.getPackageManager().getInstallerPackageName(context.getPackageName()), "com.android.vending");
    }

    public final void setUserId(String value) {
        // Goes through the lazily built service, so calling this before setConfig fails.
        this.getService().setUserId(value);
    }


    public final void setConfig(ExecutorSupport toolchain) {
        Intrinsics.checkNotNullParameter(toolchain, "config");
        // Must run before any other accessor; replacing it later affects only the accessors that
        // read config directly.
        config = toolchain;
    }


    /** True when a session id is present. */
    public final boolean hasSession() {
        // An empty access token counts as no session.
        return this.getService().getCredentials().getAccessToken().length() > 0;
    }

    public final void registerHost(String host) {
        Hosts.INSTANCE.register(host);
    }

    /**
     * Returns the cached ValueSource, built by ConfigFactory from config on first call.
     */
    public static final ValueSource getStore(AppConfig appConfig) {
        return (ValueSource) storeLazy.getValue();
    }

    public static final ExecutorSupport getConfig() {

        // Returns the raw field, which is null before setConfig; ConfigFactory does its own null
        // check.
        return config;
    }

    /**
     * Each lazy is evaluated at most once, in the order calls demand rather than the order
     * declared: settings needs the service, the service needs the store, and the store needs
     * config.
     */
    private static final Lazy storeLazy = LazyKt.lazy((Function0) ConfigFactory.INSTANCE);
    private static final Lazy serviceLazy = LazyKt.lazy((Function0) StoreFactory.INSTANCE);
    private static final Lazy sessionLazy = LazyKt.lazy((Function0) SessionFactory.INSTANCE);
    private static final Lazy settingsLazy = LazyKt.lazy((Function0) SettingsFactory.INSTANCE);
    private static final Lazy clientLazy;

    static {
        // Touches the session-check lambda; the value is not used.
        SessionCheckFactory sessionCheck = SessionCheckFactory.INSTANCE;
        clientLazy = LazyKt.lazy((Function0) HttpClientFactory.INSTANCE);
    }

    /**
     * Written only by setConfig; null until then.
     */
    private static ExecutorSupport config;
}
