/*
 * Decides how to open a url. App links are routed by their first path segment. validate_phone
 * starts phone verification in the hosting FragmentActivity, and services calls openMiniNorreDor.
 * Any other app link goes to resolveAppUrl, which asks the server for a mini app and falls back to
 * the browser. Links that are not app links go straight to openInBrowser. Asynchronous work is
 * added to the caller's CompositeDisposable, so disposing it cancels what is pending.
 */
package app.links;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.auth.context.AuthSdk;
import app.auth.router.PhoneValidationManager;
import app.gateway.AppsApi;
import app.launch.ResolvingResult;
import app.layout2.LinkRouter;
import app.superapp.api.AppServices;
import app.superapp.api.WebAppBridge;
import app.util.UriUtils;

import com.vk.core.extensions.ContextExtensions;
import com.vk.core.extensions.DisposableExtensions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.k_2;

import v00.d_2;

public class DefaultUrlHandler implements UrlHandler {

	@Override
	public boolean handleUrl(Context context, String url, CompositeDisposable disposable) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(disposable, "disposables");
		
		final boolean isAppLink = UriUtils.Companion.isAppLink(url);
		boolean isHandledLink;
		if (isAppLink) {
			Uri uri = Uri.parse(url);
			List<String> pathSegments = uri.getPathSegments();
			// A null firstSegment sends the whole url to resolveAppUrl.
			String firstSegment = null;
			if (pathSegments != null) {
				firstSegment = k_2.Y(pathSegments, 0);
			}
			if(firstSegment != null) {
				boolean resolved = false;
				if (Intrinsics.areEqual(firstSegment, "validate_phone")) {
					Activity activity = ContextExtensions.findActivity(context);
					FragmentActivity fragmentActivity = null;
					if (activity instanceof FragmentActivity) {
						fragmentActivity = (FragmentActivity) activity;
					}
					// If the context does not lead to a FragmentActivity, resolved stays false and
					// the link falls through to resolveAppUrl.
					if (fragmentActivity != null) {
						DisposableExtensions.addTo(
								PhoneValidationManager.verifyAuthPhoneDefaults(
										AuthSdk.Companion.getStateHolder(),
										fragmentActivity,
										false,
										true,
										false,
										null,
										null,
										56,
										null
								),
								disposable
						);
						resolved = true;
					}
				} else if (Intrinsics.areEqual(firstSegment, "services")) {
					AppServices.getWebAppBridge().openMiniNorreDor(context);
					resolved = true;
				}
				// Every app link reports true at once, even though resolveAppUrl may later open
				// the browser instead.
				if (resolved) {
					isHandledLink = true;
				} else {
					resolveAppUrl(context, url, disposable);
					isHandledLink = true;
				}
			} else {
				resolveAppUrl(context, url, disposable);
				isHandledLink = true;
			}
		} else {
			// Only links that are not app links can return false, and only when openInBrowser
			// does.
			isHandledLink = openInBrowser(context, url);
		}
		return isHandledLink;
	}

	// Asks the server which mini app handles the link; falls back to the browser
	private void resolveAppUrl(Context context, String url, CompositeDisposable disposable) {
		// On success, the resolved app, embedded url and group id are passed to openWebApp. On
		// error the browser opens instead.
		d_2 request = AppsApi.AppsApiDefaults.sendAppRequestDefaults(AppServices.getSuperappApi().getApp(), url, null, 2, null)
				.j0((ResolvingResult result) -> WebAppBridge.WebAppBridgeDefaults.openWebApp(
								AppServices.getWebAppBridge(),
								result.getApp(),
								result.getEmbeddedUrl(),
								result.getGroupId(),
								null,
								new WebAppBridge.WebAppCallback() {
									// The onBackground callback opens the url in the browser, as the
									// error path does.
									@Override
									public void onStart() {
										WebAppBridge.WebAppCallback.WebAppCallbackDefaults.onStart(this);
									}

									@Override
									public void onBackground() {
										openInBrowser(context, url);
									}

									@Override
									public void onSuccess() {
										WebAppBridge.WebAppCallback.WebAppCallbackDefaults.onSuccess(this);
									}
								},
								null,
								32,
								null
						),
						error -> openInBrowser(context, url)
				);
		Intrinsics.checkNotNullExpressionValue(request, "superappApi.app.sendAppR\u2026          }\n            )");
		// Adding the request to the caller's disposable ties its lifetime to the caller.
		DisposableExtensions.addTo(request, disposable);
	}

	/**
	 * Both the non-app-link path and every resolveAppUrl fallback use this method, so an override
	 * in a subclass changes all of them.
	 */
	protected boolean openInBrowser(Context context, String url) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(url, "url");
		
		return LinkRouter.INSTANCE.openLink(context, AppServices.getLinkOptions(), url);
	}
}
