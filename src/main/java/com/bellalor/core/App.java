/*
 * Application subclass that sets up process-wide state at startup and exposes it through static
 * accessors. onCreate does nothing in a ProcessPhoenix restart process. Otherwise it gives WebView
 * a per-process data directory, then publishes the instance, the main-thread Handler, the
 * background executor and the PreferenceStore. After that it starts time sync, local stores, the
 * network receiver, Firebase, crash reporting, analytics, image compression and feature flags.
 * Other modules plug in their ActionsProvider, DelegatesProvider, Navigator and UrlListener
 * through setters, and each stays null until set. Memory callbacks are forwarded to Glide.
 */
package com.bellalor.core;

import analytics.AnalyticsManager;
import analytics.MyTrackerWrapper;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import app.callback.ForegroundDetector;
import app.flags.FeatureFlags;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.agconnect.crash.AGConnectCrash;
import com.huawei.hms.push.HmsMessaging;
import com.bellalor.core.data.local.RecruiterVasStorage;
import com.bellalor.core.data.local.UnsentMessageStore;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.receiver.NetworkStateReceiver;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.NtpTimeSync;
import com.bellalor.core.util.PreferenceStore;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {

	/**
	 * Created in onCreate on the main looper. It is volatile so other threads see it once it is
	 * set.
	 */
	public static volatile Handler mainHandler;

	private static App instance;
	/**
	 * Null until onCreate runs, so getSettings returns null before that point.
	 */
	private static PreferenceStore settings;
	private ExecutorService backgroundExecutor;
	private ApiConfig.VersionInfo versions;

	private ActionsProvider actionsProvider;
	private UrlListener urlListener;
	private DelegatesProvider delegatesProvider;

	private HttpProxyCacheServer proxyCache;

	public interface UrlListener {
		boolean handleUri(Context context, Uri uri);
		void onReady();
	}

	private Navigator navigator;

	public static ExecutorService getBackgroundExecutor() {
		return getInstance().backgroundExecutor;
	}

	public static App getInstance() {
		return instance;
	}

	public static PreferenceStore getSettings() {
		return settings;
	}

	public static HttpProxyCacheServer getProxyCache() {
		App app = App.getInstance();
		HttpProxyCacheServer proxyCache = app.proxyCache;
		// Built on the first call, with at most 20 cached files in the app storage directory, and
		// reused on every later call.
		if (proxyCache == null) {
			proxyCache = new HttpProxyCacheServer.Builder(app)
					.maxCacheFilesCount(20)
					.cacheDirectory(FileUtils.getStorageDir(app))
					.build();
			app.proxyCache = proxyCache;
		}
		return proxyCache;
	}

	static {
		// Runs when the class loads, before any activity can inflate vector drawables.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	private void setWebViewDataDirectory() throws Throwable {
		// Application.getProcessName exists only from Android P, which is why onCreate calls this
		// only there. If that name equals the package name, the DeviceUtils2 lookup is tried as a
		// second check. Only a process whose name differs from the package gets its own WebView
		// data directory suffix.
		if (!getPackageName().equals(Application.getProcessName())) {
			Logger2.logToCrashlytics("App", "1 Set data directory suffix: " + Application.getProcessName());
			WebView.setDataDirectorySuffix(Application.getProcessName());
		} else {
			String processName = DeviceUtils2.getProcessName(this);
			if (!getPackageName().equals(processName)) {
				Logger2.logToCrashlytics("App", "2 Set data directory suffix: " + processName);
				WebView.setDataDirectorySuffix(processName);
			}
		}
	}

	private static Thread newBackgroundThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setName("JOBBOARD Background executor service");
		// Daemon threads do not keep the process alive. The cached pool creates a new thread
		// whenever no idle one is free.
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.setDaemon(true);
		return thread;
	}

	@Override
	public void onCreate() {
		// In the restart helper process the method returns before anything is initialized,
		// including super.onCreate.
		if (ProcessPhoenix.isPhoenixProcess(this))
			return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// This has to happen before anything in this process creates a WebView, because the
			// suffix cannot be set afterwards.
			Logger2.runSafely(this::setWebViewDataDirectory);
		}
		super.onCreate();
		// This assignment must come before the PreferenceStore, every later step, and any first
		// use of ApiConfig, because all of them reach the app through App.getInstance().
		instance = this;
		mainHandler = new Handler(getMainLooper());
		backgroundExecutor = Executors.newCachedThreadPool(App::newBackgroundThread);
		settings = new PreferenceStore(App.getInstance());
		new NtpTimeSync(this, null).requestSync();
		UserLocation.init();
		UnsentMessageStore.init();
		RecruiterVasStorage.init();
		registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// FirebaseApp has to be initialized before FirebaseCrashlytics.getInstance is called just
		// below.
		Logger2.runSafely(this::initFirebase);
		Logger2.runSafely(this::initCrashReporting);
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
		MyTrackerWrapper.initTracker(this);

		AnalyticsManager.getInstance().init(this);
		new ForegroundDetector(this);
		compress.ImageCompressor.getInstance().init(this);
		FeatureFlags.Companion.init();
	}

	private void initFirebase() throws Throwable {
		FirebaseApp.initializeApp(this);
	}

	private void initCrashReporting() throws Throwable {
		// True when GMS is present or HMS is absent. Only a device with HMS and without GMS gets
		// false, which turns on AGConnect crash collection, its network access and HMS push
		// auto-init.
		boolean isGmsCrashesEnabled = DeviceUtils2.isGmsAvailable() || !DeviceUtils2.isHmsAvailable();
		AGConnectCrash.getInstance().enableCrashCollection(!isGmsCrashesEnabled);
		com.huawei.agconnect.common.network.AccessNetworkManager.getInstance().setAccessNetwork(!isGmsCrashesEnabled);
		if (!isGmsCrashesEnabled) {
			HmsMessaging.getInstance(this).setAutoInitEnabled(true);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the secondary dex files before any class in them is loaded.
		androidx.multidex.MultiDex.install(base);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		com.bumptech.glide.Glide.get(this).onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// When the UI is hidden, the whole Glide memory cache is cleared. Every level, including
		// that one, is also passed to Glide's trimMemory.
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			com.bumptech.glide.Glide.get(this).clearMemory();
		}
		com.bumptech.glide.Glide.get(this).trimMemory(level);
	}

	public ActionsProvider getActionsProvider() {
		return actionsProvider;
	}

	public void setActionsProvider(ActionsProvider actionsProvider) {
		this.actionsProvider = actionsProvider;
	}

	public void setDelegatesProvider(DelegatesProvider delegatesProvider) {
		this.delegatesProvider = delegatesProvider;
	}

	public void setNavigator(Navigator navigator) {
		this.navigator = navigator;
	}

	public UrlListener getUrlListener() {
		return urlListener;
	}

	public void setUrlListener(UrlListener urlListener) {
		this.urlListener = urlListener;
	}

	public DelegatesProvider getDelegatesProvider() {
		return delegatesProvider;
	}

	public Navigator getNavigator() {
		return navigator;
	}

	public void setVersions(ApiConfig.VersionInfo versions) {
		this.versions = versions;
	}

	public ApiConfig.VersionInfo getVersions() {
		return versions;
	}
}
