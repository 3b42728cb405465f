/*
 * Holds the sign-in SDK's settings as one immutable object. SettingsBuilder collects values
 * through chained setters, and build copies them into the private constructor without checking any
 * of them. Unset references therefore stay null and unset flags stay false, except the debug and
 * feature configs, which start from defaults. Each instance creates its own
 * DefaultExecutorProvider, whose shared executor is made lazily on first use with a single thread.
 * The nested types carry the host app's version data, debug switches, execution options and the
 * callbacks the SDK asks the host for.
 */
package sdksettings;

import android.app.Application;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.factory.ValueSource;
import app.logging3.Logger2;
import app.profile.config.AnonymousSessionConfig;
import config.SuperappVendorConfig;
import kotlin.jvm.functions.Function0;

/**
 * Settings of the sign-in SDK, made by SettingsBuilder and read by SelvaLixCore, SelvaLix, AuthSdk
 * and AppConfig.
 */
public final class ExecutorSupport {
    private final Application appContext;
    private final Version appInfo;
    private final DebugConfig debugConfig;
    private final File externalDir;
    private final ServiceGroupMapProvider serviceGroupMapProvider;
    private final boolean nativeAuth;
    private final SuperappVendorConfig deviceIdConfig;
    private final ValueSource apiManagerSource;
    private final boolean debug;
    private final AnonymousSessionConfig featureConfig;
    private final boolean crashReportingDisabled;
    /**
     * This field is not taken from the builder, so each settings object owns a new provider and
     * two built objects never share an executor.
     */
    private final ExecutorProvider executorProvider;
    private final Options options;

    /**
     * Values are copied at build time, so later setter calls on the same builder leave an already
     * built object unchanged.
     */
    private ExecutorSupport(SettingsBuilder builder) {
        this.appContext = builder.application;
        this.appInfo = builder.version;
        this.debugConfig = builder.debugConfig;
        this.externalDir = builder.externalDir;
        this.serviceGroupMapProvider = builder.serviceGroupMapProvider;
        this.nativeAuth = builder.nativeAuth;
        // The builder's plugins value is what is stored here.
        this.deviceIdConfig = builder.plugins;
        this.apiManagerSource = builder.apiManagerSource;
        this.debug = builder.debug;
        this.featureConfig = builder.featureConfig;
        this.crashReportingDisabled = builder.crashReportingDisabled;
        this.executorProvider = new DefaultExecutorProvider();
        this.options = builder.options;
    }

    public final Application getAppContext() {
        return appContext;
    }

    public final Version getAppInfo() {
        return appInfo;
    }

    public final DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public final File getExternalDir() {
        return externalDir;
    }

    public final ServiceGroupMapProvider getServiceGroupMapProvider() {
        return serviceGroupMapProvider;
    }

    public final boolean isNativeAuth() {
        return nativeAuth;
    }

    /** The device-ID providers set with SettingsBuilder.setPlugins. */
    public final SuperappVendorConfig getDeviceIdConfig() {
        return deviceIdConfig;
    }

    /** Gives the API manager; AppConfig builds its service from it. */
    public final ValueSource getApiManagerSource() {
        return apiManagerSource;
    }

    public final boolean isDebug() {
        return debug;
    }

    /** The config of the anonymous-session feature manager. */
    public final AnonymousSessionConfig getFeatureConfig() {
        return featureConfig;
    }

    /** When true, SelvaLix leaves the default uncaught-exception handler alone. */
    public final boolean isCrashReportingDisabled() {
        return crashReportingDisabled;
    }

    public final ExecutorProvider getExecutorProvider() {
        return executorProvider;
    }

    /** The execution options set with SettingsBuilder.setOptions; null when none were set. */
    public final Options getOptions() {
        return options;
    }

    /**
     * The sign-in SDK's execution options: it holds what the host passes (the executor
     * factories, the logger, the call timeout and retry count and the flags, in the host's order);
     * nothing in the app reads them yet.
     */
    public static final class Options {
        private final boolean flag1;
        private final Function0<? extends ExecutorService> defaultExecutor;
        private final Function0<? extends ExecutorService> ioExecutor;
        private final Function0<? extends ExecutorService> networkExecutor;
        private final Function0<? extends ExecutorService> singleExecutor;
        private final Logger2 logger;
        private final boolean flag7;
        private final Function0<? extends ExecutorService> callExecutor;
        private final long timeoutMs;
        private final int retryCount;
        private final boolean flag11;
        private final boolean flag12;
        private final boolean flag13;
        private final Object extra;

        /**
         * All fourteen arguments are stored as given, with no checks or defaults, and the
         * Function0 factories are not invoked here.
         */
        public Options(boolean flag1, Function0<? extends ExecutorService> defaultExecutor,
                       Function0<? extends ExecutorService> ioExecutor, Function0<? extends ExecutorService> networkExecutor,
                       Function0<? extends ExecutorService> singleExecutor, Logger2 logger, boolean flag7,
                       Function0<? extends ExecutorService> callExecutor, long timeoutMs, int retryCount,
                       boolean flag11, boolean flag12, boolean flag13, Object extra) {
            this.flag1 = flag1;
            this.defaultExecutor = defaultExecutor;
            this.ioExecutor = ioExecutor;
            this.networkExecutor = networkExecutor;
            this.singleExecutor = singleExecutor;
            this.logger = logger;
            this.flag7 = flag7;
            this.callExecutor = callExecutor;
            this.timeoutMs = timeoutMs;
            this.retryCount = retryCount;
            this.flag11 = flag11;
            this.flag12 = flag12;
            this.flag13 = flag13;
            this.extra = extra;
        }
    }

    /** Name and version of the host app. */
    public static final class Version {
        private final String appName;
        private final String appId;
        private final String appVersion;
        private final String version;
        private final String clientName;

        /**
         * @param appVersion the version name
         * @param version the version code, a plain integer string
         */
        public Version(String appName, String appId, String appVersion, String version, String clientName) {
            this.appName = appName;
            this.appId = appId;
            this.appVersion = appVersion;
            this.version = version;
            this.clientName = clientName;
        }

        public final String getAppName() {
            return appName;
        }

        public final String getAppId() {
            return appId;
        }

        public final String getAppVersion() {
            return appVersion;
        }

        public final String getVersion() {
            return version;
        }

        public final String getClientName() {
            return clientName;
        }
    }

    /** Debug switches; the default has every switch off and no hosts. */
    public static final class DebugConfig {
        private final String apiHost;
        private final String vkUiHost;
        private final boolean autoLogin;
        private final boolean identifierBased;
        private final boolean isTrackerDebug;
        private final boolean isLoggingEnabled;
        private final Logger2 extLogger;

        public DebugConfig(String apiHost, String vkUiHost, boolean autoLogin, boolean identifierBased,
                           boolean isTrackerDebug, boolean isLoggingEnabled, Logger2 extLogger) {
            this.apiHost = apiHost;
            this.vkUiHost = vkUiHost;
            this.autoLogin = autoLogin;
            this.identifierBased = identifierBased;
            this.isTrackerDebug = isTrackerDebug;
            this.isLoggingEnabled = isLoggingEnabled;
            this.extLogger = extLogger;
        }

        public DebugConfig() {
            this(null, null, false, false, false, false, null);
        }

        public final String apiHost() {
            return apiHost;
        }

        public final String vkUiHost() {
            return vkUiHost;
        }

        public final boolean getAutoLogin() {
            return autoLogin;
        }

        public final boolean getIdentifierBased() {
            return identifierBased;
        }

        public final boolean isTrackerDebug() {
            return isTrackerDebug;
        }

        public final boolean isLoggingEnabled() {
            return isLoggingEnabled;
        }

        public final Logger2 getExtLogger() {
            return extLogger;
        }

        /** What rewrites a mini app's start URL; none here. */
        public final UrlDecorator getUrlDecorator() {
            return null;
        }
    }

    /** Rewrites a mini app's start URL; installed tells whether the user has the app. */
    public interface UrlDecorator {
        String decorate(boolean installed, String url);
    }

    /** Gives the stored accounts: service group to user id. */
    public interface ServiceGroupMapProvider {
        Map<String, String> getServiceGroupMap();
    }

    /** Makes the executors the SDK runs its work on. */
    public interface ExecutorProvider {
        /** The shared executor. */
        ExecutorService getExecutor();

        /**
         * A new pool of up to threadCount threads named after name; idle threads end after
         * keepAliveMillis.
         */
        ExecutorService createExecutor(String name, int threadCount, long keepAliveMillis);

        /**
         * Holds the default-argument form of createExecutor as a static method that takes the
         * provider explicitly.
         */
        final class DefaultImpls {
            private DefaultImpls() {
            }

            /** createExecutor with defaults: bit 2 of mask for threadCount (1), bit 4 for keepAliveMillis (60 s). */
            public static ExecutorService createExecutor$default(ExecutorProvider provider, String name, int threadCount, long keepAliveMillis, int mask, Object unused) {
                // E.g. mask 6, which getExecutor passes, sets both bits, so the 0 and 0L given
                // there become 1 thread and 60000 ms. No bit is checked for name, which is always
                // passed on unchanged.
                if ((mask & 2) != 0) {
                    threadCount = 1;
                }
                if ((mask & 4) != 0) {
                    keepAliveMillis = 60000L;
                }
                return provider.createExecutor(name, threadCount, keepAliveMillis);
            }
        }
    }

    /**
     * Makes one lazily created shared pool plus fresh pools on request; a pool returned by
     * createExecutor belongs to its caller.
     */
    private static final class DefaultExecutorProvider implements ExecutorProvider {
        /**
         * The field is volatile so that the unlocked first read in getExecutor sees a pool fully
         * published by another thread.
         */
        private volatile ExecutorService executor;

        @Override
        public ExecutorService getExecutor() {
            // Double-checked locking: the local copy saves a second volatile read on the fast
            // path, and the repeated null check under the lock makes two racing threads create
            // only one pool.
            ExecutorService current = executor;
            if (current == null) {
                synchronized (this) {
                    current = executor;
                    if (current == null) {
                        // The defaults give one thread that ends after 60 s idle; tasks submitted
                        // while it is busy wait in the pool's queue.
                        current = ExecutorProvider.DefaultImpls.createExecutor$default(this, "SAK_executor", 0, 0L, 6, null);
                        executor = current;
                    }
                }
            }
            return current;
        }

        @Override
        public ExecutorService createExecutor(final String name, int threadCount, long keepAliveMillis) {
            // Each pool has its own counter, so thread names run name-1, name-2 and so on per
            // pool, e.g. SAK_executor-1 for the shared one.
            final AtomicInteger count = new AtomicInteger();
            // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
            // past threadCount and extra tasks queue. A threadCount below 1 or a negative
            // keepAliveMillis makes this constructor throw IllegalArgumentException.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(threadCount, threadCount, keepAliveMillis, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable, name + "-" + count.incrementAndGet());
                        }
                    });
            // Core threads end when idle only with a positive keep-alive;
            // allowCoreThreadTimeOut(true) throws at zero, so a zero keep-alive leaves threads
            // alive until the pool shuts down.
            if (keepAliveMillis > 0) {
                pool.allowCoreThreadTimeOut(true);
            }
            return pool;
        }
    }

    /**
     * Mutable collector for ExecutorSupport. Every setter returns this for chaining and later
     * calls overwrite earlier ones. build may be called more than once, each time giving a new
     * settings object with its own executor provider.
     */
    public static final class SettingsBuilder {
        private final Application application;
        private Version version;
        /**
         * This starts from DebugConfig's all-off default; setDebugConfig(null) replaces it with
         * null.
         */
        private DebugConfig debugConfig = new DebugConfig();
        private File externalDir;
        private ServiceGroupMapProvider serviceGroupMapProvider;
        private boolean nativeAuth;
        private SuperappVendorConfig plugins;
        private ValueSource apiManagerSource;
        private boolean debug;
        /**
         * This default stays in place when setFeatureConfig is never called.
         */
        private AnonymousSessionConfig featureConfig = new AnonymousSessionConfig(false);
        private boolean crashReportingDisabled;
        private Options options;

        public SettingsBuilder(Application application) {
            this.application = application;
        }

        public final SettingsBuilder setVersion(Version version) {
            this.version = version;
            return this;
        }

        public final SettingsBuilder setDebugConfig(DebugConfig debugConfig) {
            this.debugConfig = debugConfig;
            return this;
        }

        public final SettingsBuilder setExternalDir(File externalDir) {
            this.externalDir = externalDir;
            return this;
        }

        public final SettingsBuilder setServiceGroupMapProvider(ServiceGroupMapProvider serviceGroupMapProvider) {
            this.serviceGroupMapProvider = serviceGroupMapProvider;
            return this;
        }

        public final SettingsBuilder setNativeAuth(boolean nativeAuth) {
            this.nativeAuth = nativeAuth;
            return this;
        }

        public final SettingsBuilder setPlugins(SuperappVendorConfig plugins) {
            this.plugins = plugins;
            return this;
        }

        public final SettingsBuilder setApiManagerSource(ValueSource apiManagerSource) {
            this.apiManagerSource = apiManagerSource;
            return this;
        }

        public final SettingsBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public final SettingsBuilder setFeatureConfig(AnonymousSessionConfig featureConfig) {
            this.featureConfig = featureConfig;
            return this;
        }

        public final SettingsBuilder setCrashReportingDisabled(boolean crashReportingDisabled) {
            this.crashReportingDisabled = crashReportingDisabled;
            return this;
        }

        public final SettingsBuilder setOptions(Options options) {
            this.options = options;
            return this;
        }

        /**
         * No field is required, so e.g. leaving out setVersion gives a settings object whose
         * getAppInfo returns null.
         */
        public final ExecutorSupport build() {
            return new ExecutorSupport(this);
        }
    }
}
