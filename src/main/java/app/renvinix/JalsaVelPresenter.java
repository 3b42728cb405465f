/*
 * Starts VK external sign-in, with a given user provider package or one found on the device.
 * startJalsaVel validates the input, then getUserProvider checks the package or resolves one on
 * the io scheduler and delivers it on the main thread inside the view's progress wrapper. A
 * supported package becomes an OpenProvider argument; otherwise the flow opens the web variant.
 * Errors are logged and shown through the view as mapped messages. Context, resolver and mode come
 * from AnalyticsKt.INSTANCE when the presenter is built.
 */
package app.renvinix;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.errors.ErrorMessageMapper;
import app.auth2.AnalyticsKt;
import app.logging.AppLogger;
import app.provider.ProviderChecker;
import app.provider.UserResolver;
import app.util.Optional;

import com.vk.auth.oauth.OAuthService;
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument;
import com.vk.jalsavel.JalsaVelInfo;

import kotlin.collections.CollectionsKt;



/**
 * Performs VK external sign in flow for a given or a found user provider.
 */
public final class JalsaVelPresenter {

	private final AuthView view;
	private final Context context;
	private final UserResolver userResolver;
	private final AuthMode authMode;
	@NonNull
	private final ProviderChecker providerChecker;

	public JalsaVelPresenter(
			@NonNull AuthView view
	) {
		this.view = view;
		AnalyticsKt app = AnalyticsKt.INSTANCE;
		this.context = app.getContext();
		this.userResolver = app.getAuthComponents().getUserResolver();
		this.authMode = app.getAuthMode();
		// In NONE mode no browser check is done; the checker comes from
		// ProviderChecker.Companion.none().
		if (authMode != AuthMode.NONE) {
			this.providerChecker = new BrowserPackageChecker(context);
		} else {
			AppLogger.INSTANCE.warn("wtf, why do use VkExternalAuthDelegate for a non external service?");
			this.providerChecker = ProviderChecker.Companion.none();
		}
	}

	@NonNull
	@CheckResult
	private static VkExternalAuthStartArgument toStartArgument(Optional<String> it) {
		String provider = (String) it.getValue();
		// A null value, meaning no usable provider, turns into the web flow rather than an error.
		return provider != null ?
				new VkExternalAuthStartArgument.OpenProvider(provider) :
				new VkExternalAuthStartArgument.OpenWeb(null);
	}

	@CheckResult
	private static Optional<String> findUserProviderPackage(JalsaVelPresenter presenter) {
		// Only the first resolved provider is considered; an empty result produces Optional of
		// null and so the web flow.
		ComponentName provider = CollectionsKt.firstOrNull(presenter.userResolver.resolveProviders(true));
		String packageName = provider != null ? provider.getPackageName() : null;
		return Optional.Companion.of(packageName != null ? presenter.checkProviderVersion(packageName) : null);
	}

	@Nullable
	private String checkProviderVersion(@NonNull String provider) {
		String pkg = null;
		if (providerChecker.isSupported(provider)) {
			pkg = provider;
		} else {
			AppLogger.INSTANCE.info("User was found, but provider " + provider + " is old.");
		}
		return pkg;
	}

	private static void startExternalAuth(VkExternalAuthStartArgument it) {
		AnalyticsKt app = AnalyticsKt.INSTANCE;
		OAuthService vk = OAuthService.VK;
		// Builds the start args from the argument and hands them to the VK OAuth service via
		// AnalyticsKt.INSTANCE.
		app.startOAuth(vk, OAuthService.createStartArgs(it));
	}

	private static void onExternalAuthError(JalsaVelPresenter presenter, Throwable it) {
		AppLogger.INSTANCE.error(it);
		AuthView authView = presenter.view;
		ErrorMessageMapper instance = ErrorMessageMapper.instance;
		Context cntx = presenter.context;

		// The throwable is turned into display text with the presenter's context before it is
		// shown.
		String errorMessage = instance.toErrorMessage(cntx, it).getText();

		authView.showError(errorMessage);
	}

	/**
	 * Check if provider supports ExternalAuth and returns its package name, else null
	 * */
	@NonNull
	@CheckResult
	private Single<Optional<String>> getUserProvider(@Nullable String userProviderPackage) {
		Single<Optional<String>> userProviderSingle;
		if (userProviderPackage != null) {
			// Single.just evaluates the check immediately on the calling thread, before
			// subscription and before the progress wrapper; an exception here propagates out of
			// startJalsaVel rather than reaching onExternalAuthError.
			userProviderSingle = Single.just(Optional.Companion.of(checkProviderVersion(userProviderPackage)));
		} else {
			// Resolution is deferred until subscription and runs on the io scheduler.
			userProviderSingle = Single.fromCallable(() -> findUserProviderPackage(JalsaVelPresenter.this))
					.subscribeOn(Schedulers.io());
		}

		// Both branches deliver on the main thread, where the view callbacks run.
		return userProviderSingle.observeOn(AndroidSchedulers.mainThread());
	}

	@NonNull
	public Disposable startJalsaVel(@Nullable JalsaVelInfo info) {
		// In NATIVE mode, a call without user info only opens the fast login sheet, and the
		// returned Disposable holds no work.
		if (authMode == AuthMode.NATIVE && info == null) {
			view.showFastLogin(null);
			return Disposable.empty();
		}

		String provider = info != null ? info.getProviderPackage()
				: null;

		if (provider == null && info != null) {
			// Info is accepted only with a provider package; a null info with a null package
			// instead goes to resolution on the device.
			throw new IllegalArgumentException("Provided user without provider info. User have to be retrieved using IPC.");
		}

		// The caller owns the returned Disposable and must dispose it to cancel the flow.
		return view.wrapProgress(getUserProvider(provider))
				.map(it ->
						toStartArgument(it))
				.subscribe(
						JalsaVelPresenter::startExternalAuth,
						it -> onExternalAuthError(this, it)
				);
	}
}
