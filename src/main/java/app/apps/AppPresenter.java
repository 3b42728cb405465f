/*
 * Presents one super-app screen by keeping its own screen state (hidden, loading, stopped, status
 * bar styler, analytics) and sending most questions about the app to its AppDataProvider. For App
 * data the constructor puts an analytics tracker and the core API of AuthSdk into the
 * time-listener list. release arms a 15-second timer whose tick asks the view to reload the app
 * unless the screen is ready, stopped or the timer was cancelled; cancelTimer stops it. Whether
 * the provider's application is installed drives isNotInstalled, and through it setApp, isVisible,
 * isSearchable and isFeatureEnabled.
 */
package app.apps;

import app.analytics.AppAnalytics;
import app.analytics.events.AdState;
import app.analytics.events.AnalyticsTracker;
import sdksettings.ExecutorSupport;
import app.logging.Logger2;
import app.statusbar.StatusBarStyler;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.superapp.features.FeatureCheck;
import app.superapp.features.SuperappFeatures;
import app.selvalix.AuthSdk;
import app.webview.WebImageUtils;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import navigation.Navigation;
import stats.MethodCallTracker;
import superapp.scopes.UrlFragment;
import superapp.shortcut.ActionsData;
import superapp.shortcut.AppShortcutStatSender;
import webview.TimeListener;
import webview.cache.CacheChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for a super-app screen. The tracker, launch info and stat sender are created only when
 * the provider's data is Navigation.App.
 */
public class AppPresenter implements SuperAppView.SuperAppPresenter {
	private final SuperAppView view;
	private final AppDataProvider dataProvider;
	/**
	 * Returned by getMenuItems; filled only by initFromData, with the tracker first and the core
	 * API second.
	 */
	private final List<TimeListener> items;
	private StatusBarStyler statusBarStyler;
	/**
	 * Backs both isHidden and isReady, and is written only by setEmptyVisible.
	 */
	private boolean hidden;
	private AnalyticsTracker currentSession;
	/**
	 * Set by setLoading and read only by isLoading; the reload timer does not look at it.
	 */
	private boolean loading;
	private AppAnalytics analytics;
	private AppShortcutStatSender statSender;
	private ActionsData launchInfo;
	/**
	 * Set by cancelTimer and cleared by release; each timer tick checks it before reloading.
	 */
	private boolean timerCancelled;
	private boolean stopped;
	/**
	 * Holds the timer from the latest release call; cancelTimer disposes it.
	 */
	private Disposable timerSubscription;
	/**
	 * Set to true in the constructor and never changed; isSubscribed returns it.
	 */
	private final boolean enabled;
	private final MethodCallTracker callTracker = new MethodCallTracker();

	public AppPresenter(SuperAppView view, AppDataProvider dataProvider) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
		this.view = view;
		this.dataProvider = dataProvider;
		this.enabled = true;
		this.items = new ArrayList();
		// For other data kinds, getAnalyticsTracker, getStatSender and getActionsData stay null and the
		// menu item list stays empty.
		Navigation data = this.dataProvider.getData();
		if (data instanceof Navigation.App) {
			initFromData((Navigation.App) data);
		}
	}

	@Override
	public SuperAppView getView() {
		return this.view;
	}

	private final void initFromData(Navigation.App app) {
		WebApiApplication application = app.getApp();
		// The tracker takes its id, publishable flag and track code from the application, and its
		// source, original URL and URL to load from the navigation data.
		AnalyticsTracker tracker = new AnalyticsTracker(application.getId(), application.isPublishable(), app.getSource(), application.getTrackCode(), app.getOriginalUrl(), app.getUrlToLoad());
		getMenuItems().add(tracker);
		List<TimeListener> list = getMenuItems();
		AuthSdk authSdk = AuthSdk.INSTANCE;
		// Added after the tracker, so the core API is always the second time listener.
		list.add(authSdk.getCoreApi());
		setCurrentSession(tracker);
		// In debug mode launch info and stat sender stay null, so getActionsData and getStatSender
		// return null even for App data.
		if (!authSdk.isDebug()) {
			setLaunchInfo(new ActionsData(app.getApp(), app.getUrlToLoad()));
			setStatSender(new AppShortcutStatSender(app.getApp()));
		}
	}

	/**
	 * Runs on the main thread when the timer fires. It acts only while isReady, timerCancelled and
	 * isStopped are all false.
	 */
	private static final void reloadIfNeeded(AppPresenter presenter) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		if (!presenter.isReady() && !presenter.timerCancelled && !presenter.isStopped()) {
			presenter.getView().reloadApp();
		}
	}

	private static final void logError(Throwable th) {
		Logger2.INSTANCE.logError(th);
	}

	@Override
	public boolean isSubscribed() {
		return this.enabled;
	}

	/**
	 * Where the bridge handlers record the page's calls.
	 */
	@Override
	public MethodCallTracker getCallTracker() {
		return this.callTracker;
	}

	@Override
	public boolean isHidden() {
		return this.hidden;
	}

	/**
	 * Loaded once the provider holds the app.
	 */
	@Override
	public boolean isLoaded() {
		return getCurrentApp() != null;
	}

	@Override
	public List<TimeListener> getMenuItems() {
		return this.items;
	}

	@Override
	public void setStatusBarStyler(StatusBarStyler statusBarStyler) {
		this.statusBarStyler = statusBarStyler;
	}

	@Override
	public StatusBarStyler getStatusBarStyler() {
		return this.statusBarStyler;
	}

	@Override
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Reports the flag set by setEmptyVisible. The value passed to setLoading is read by isLoading.
	 */
	@Override
	public boolean isReady() {
		return this.hidden;
	}

	@Override
	public void setEmptyVisible(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public AnalyticsTracker getAnalyticsTracker() {
		return this.currentSession;
	}

	public void setCurrentSession(AnalyticsTracker analyticsTracker) {
		this.currentSession = analyticsTracker;
	}

	@Override
	public AppAnalytics getAnalytics() {
		return this.analytics;
	}

	@Override
	public void setAnalytics(AppAnalytics analytics) {
		this.analytics = analytics;
	}

	@Override
	public AppShortcutStatSender getStatSender() {
		return this.statSender;
	}

	public void setStatSender(AppShortcutStatSender statData) {
		this.statSender = statData;
	}

	@Override
	public ActionsData getActionsData() {
		return this.launchInfo;
	}

	public void setLaunchInfo(ActionsData launchData) {
		this.launchInfo = launchData;
	}

	@Override
	public WebApiApplication getApp() {
		// The same value as getCurrentApp, but a null application throws IllegalStateException
		// instead of being returned.
		WebApiApplication application = this.dataProvider.getApplication();
		if (application == null) {
			throw new IllegalStateException("Application is null!");
		}
		return application;
	}

	@Override
	public WebApiApplication getCurrentApp() {
		// isLoaded, isCompatible and getUrl read this nullable form, so they work for placeholder
		// pages too.
		return this.dataProvider.getApplication();
	}

	@Override
	public long getAppId() {
		return this.dataProvider.getAppId();
	}

	@Override
	public String getDescription() {
		return view.getMenuTitle();
	}

	@Override
	public String getSubtitle() {
		// The subtitle is the provider's full URL: the app page address for AppDataSource, or the
		// page URL (or "") for a placeholder.
		return dataProvider.buildUrl();
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isTimerCancelled() {
		return timerCancelled;
	}

	public boolean isStopped() {
		return stopped;
	}

	@Override
	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public boolean isCompatible() {
		// The application passed on may be null for placeholder pages.
		return CacheChecker.INSTANCE.isCached(getCurrentApp());
	}

	@Override
	public void setIdentityCard(WebIdentityCardData data) {
	}

	@Override
	public Map<String, String> getParams() {
		return this.dataProvider.getExtraParams();
	}

	@Override
	public String buildParamsQuery(JSONObject jsonObject) {
		// Builds a query string in which every pair starts with '&'. For params {"a":1} the result
		// is "&a=" followed by encodeUrlParam("1"). With no "params" object it returns "". Only
		// values are encoded, keys are appended as they are, and the pairs follow the order keys()
		// returns.
		Iterator iterator;
		Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
		JSONObject params = jsonObject.optJSONObject("params");
		String query = "";
		if (params != null) {
			iterator = params.keys();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				try {
					StringBuilder builder = new StringBuilder();
					builder.append(query);
					builder.append("&");
					builder.append(key);
					builder.append("=");
					builder.append(WebImageUtils.INSTANCE.encodeUrlParam(params.get(key).toString()));
					query = builder.toString();
				} catch (JSONException e) {
				}
			}
		}
		return query;
	}

	@Override
	public boolean isNotInstalled() {
		// True only when the provider has an application whose isInstalled is false. When there is
		// no application, the method returns false.
		boolean result = true;
		if (this.dataProvider.getApplication() != null) {
			WebApiApplication application = this.dataProvider.getApplication();
			boolean notInstalled = false;
			if (application != null) {
				notInstalled = !application.isInstalled();
			}
			if (notInstalled) {
				return result;
			}
		}
		return false;
	}

	public boolean isFeatureEnabled() {
		SuperappFeatures features = AppServices.getFeatures();
		FeatureCheck check;
		// A missing feature set or app feature counts as disabled; the result also requires that
		// the app is not installed.
		boolean featureEnabled = features != null && (check = features.getAppFeature()) != null && check.isEnabled();
		return featureEnabled && isNotInstalled();
	}

	public boolean isApplicable() {
		return SuperAppView.SuperAppPresenter.SuperAppPresenterDefaults.checkAppAccess(this);
	}

	@Override
	public UrlFragment getNavigation() {
		return this.dataProvider.getTarget();
	}

	@Override
	public void setLocation(String fragment) {
		// A new UrlFragment is made on each call; for AppDataSource it then appears after '#' in
		// buildUrl.
		this.dataProvider.setTarget(new UrlFragment(fragment));
	}

	/**
	 * Swaps only the app inside the App data, and only for an uninstalled app from AppDataSource;
	 * otherwise the call does nothing.
	 */
	@Override
	public void setApp(WebApiApplication editApp) {
		Intrinsics.checkNotNullParameter(editApp, "app");
		AppDataProvider dataProvider = this.dataProvider;
		if (isNotInstalled() && (dataProvider instanceof AppDataSource)) {
			AppDataSource appDataSource = (AppDataSource) dataProvider;
			Navigation.App data = appDataSource.getData();
			// The copy keeps the URL to load, source, dialog id, original URL and entry point, and
			// changes only the application.
			appDataSource.setData(data.copy(editApp, data.getUrlToLoad(), data.getSource(), data.getDialogId(), data.getOriginalUrl(), data.getEntryPoint()));
		}
	}

	@Override
	public boolean isValid() {
		return this.dataProvider.isPublishable();
	}

	@Override
	public boolean isVisible() {
		// getApp runs only when isNotInstalled is true, which implies an application exists, so it
		// cannot throw here.
		return !isNotInstalled() || getApp().isInstalled();
	}

	@Override
	public boolean isFavorite() {
		// For AppDataSource this is always false; for a placeholder page it is the page's own
		// flag.
		return this.dataProvider.isLocalOnly();
	}

	@Override
	public AdState getAdState() {
		return this.dataProvider.getType();
	}

	@Override
	public Integer getBadgeCount() {
		// The badge count is the dialog id for AppDataSource and null for placeholder pages.
		return this.dataProvider.getLevel();
	}

	@Override
	public boolean isSearchable() {
		// True for an uninstalled app, or otherwise when CacheChecker has the app cached.
		return isNotInstalled() || isCompatible();
	}

	@Override
	public boolean isRefreshing() {
		return this.dataProvider.isInteractive();
	}

	@Override
	public String getUrl() {
		// With no application, installed stays false and is passed to the decorator as false.
		WebApiApplication application = this.dataProvider.getApplication();
		boolean installed = false;
		if (application != null) {
			installed = application.isInstalled();
		}
		String title = this.dataProvider.getTitle();
		ExecutorSupport.UrlDecorator urlDecorator = AuthSdk.INSTANCE.getDebugConfig().getUrlDecorator();
		// The debug decorator rewrites the URL only when both it and the title are present;
		// otherwise the title is returned as it is, even when it is null.
		if (!(title == null || urlDecorator == null)) {
			return urlDecorator.decorate(installed, title);
		}
		return title;
	}

	/**
	 * Setting timerCancelled makes a tick already queued do nothing, even if it arrives before the
	 * dispose takes effect.
	 */
	public void cancelTimer() {
		this.timerCancelled = true;
		Disposable disposable = this.timerSubscription;
		if (disposable != null) {
			disposable.dispose();
		}
	}

	public void pauseSession() {
		// pauseSession and resumeSession do nothing when there is no tracker, as is the case for
		// placeholder pages.
		AnalyticsTracker analyticsTracker = getAnalyticsTracker();
		if (analyticsTracker != null) {
			analyticsTracker.pause();
		}
	}

	public void resumeSession() {
		AnalyticsTracker analyticsTracker = getAnalyticsTracker();
		if (analyticsTracker != null) {
			analyticsTracker.resume();
		}
	}

	/**
	 * Each call clears timerCancelled and arms a new 15-second timer, so an earlier cancelTimer no
	 * longer blocks the next tick.
	 */
	@Override
	public void release() {
		this.timerCancelled = false;
		
		// The delay runs on the io scheduler, and the tick moves to the main thread before
		// reloadIfNeeded touches the view; any error goes to Logger2.
		this.timerSubscription = Completable.timer(15L, TimeUnit.SECONDS, Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(()
				-> reloadIfNeeded(this), e
				-> logError(e)
		);
	}
}
