/*
 * Declares the contract between a super-app view and its presenter. SuperAppView lists UI
 * operations such as sharing, ordering, scope requests, flashlight, notifications and
 * activity-result listeners, and the nested SuperAppPresenter holds app state and reaches back to
 * the view through getView. The two nested Defaults classes carry static bodies that take the
 * interface instance as their first argument: SuperAppViewDefaults for optional arguments and
 * fallback results, SuperAppPresenterDefaults for an access check that joins the presenter's
 * getAppId with the view's hasAppAccess.
 */
package app.superapp;

import android.app.Activity;

import activity.results.ActivityResultListener;

import app.analytics.AppAnalytics;

import app.ban.BanCallback;

import app.statusbar.StatusBarStyler;

import app.webapp.WebStoryBoxData;

import app.analytics.events.AdState;
import app.analytics.events.AnalyticsTracker;

import dto.Article;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import superapp.bridge.PurchaseBoxBridge;

import navigation.Outcome;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Completable;

import superapp.scopes.UrlFragment;

import superapp.shortcut.ActionsData;
import superapp.shortcut.AppShortcutStatSender;

import stats.MethodCallTracker;

import kotlin.jvm.internal.Intrinsics;

import webview.TimeListener;

import java.util.List;
import java.util.Map;

public interface SuperAppView {

    /**
     * Static helpers holding default bodies and default arguments; each takes the SuperAppView it
     * acts for as its first parameter.
     */
    final class SuperAppViewDefaults {

        // Fills in the optional arguments whose bit is set in mask.
        public static void updateRecommendation(SuperAppView superAppView, long id, boolean recommended, Function0 onSuccess, Function0 onFailure, boolean showResult, int mask, Object handler) {
            // Only a null handler is accepted; anything else throws UnsupportedOperationException
            // before any argument is touched.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateRecommendation");
            }
            // Bits 4, 8 and 16 stand for onSuccess, onFailure and showResult; for example mask 20
            // (4 | 16) gives onSuccess null and showResult true but keeps the passed onFailure.
            if ((mask & 4) != 0) {
                onSuccess = null;
            }
            if ((mask & 8) != 0) {
                onFailure = null;
            }
            if ((mask & 16) != 0) {
                showResult = true;
            }
            // Calls the interface method on the given view, so the implementation's own
            // updateRecommendation receives the filled-in values; id and recommended are passed as
            // given.
            superAppView.updateRecommendation(id, recommended, onSuccess, onFailure, showResult);
        }

        /**
         * Default body: no access for any appId.
         */
        public static boolean hasAppAccess(SuperAppView superAppView, long appId) {
            return false;
        }

        /**
         * Throws for a null storyBoxData, otherwise always answers false.
         */
        public static boolean canShowStoryBox(SuperAppView superAppView, WebStoryBoxData webStoryBoxData) {
            Intrinsics.checkNotNullParameter(webStoryBoxData, "storyBoxData");
            return false;
        }
    }

    Completable openArticle(List<? extends Article> articles);

	void suggestAddToFavorites();

	boolean canShowStoryBox(WebStoryBoxData webStoryBoxData);

	String getMenuTitle();

	Function1<Outcome, Unit> getStateFlow();

	/**
	 * Callers that omit arguments go through SuperAppViewDefaults.updateRecommendation, which fills
	 * them from a bit mask.
	 */
	void updateRecommendation(long id, boolean recommended, Function0<Unit> onSuccess, Function0<Unit> onFailure, boolean showResult);

	void removeActivityResulter(ActivityResultListener activityResultListener);

	void getFlashlightInfo();

	void showShortcutHint();

	void sendPayload(long groupId, long userId, String payload);

	void reloadApp();

	void showGameSubscription(WebApiApplication webApiApplication, int subscriptionId);
	
	void pickContacts(boolean multiple, boolean withGroups);

	void requestGroupInfo(WebGroupShortInfo webGroupShortInfo);

	void addActivityResulter(ActivityResultListener activityResultListener);

	void showOrderBox(WebApiApplication webApiApplication, PurchaseBoxBridge.OrderInfo orderInfo);

	void shareLink(String url, String title, String comment);

	void shareUrl(String url);

	void addToCommunity();

	Activity getActivity();

	void checkNotifications();

	void allowNotifications();

	void denyNotifications();

	void recommendApp();

	void onCloseClicked();

	void createItemOrder(WebApiApplication webApiApplication, String item);

	void createSubscriptionOrder(WebApiApplication webApiApplication, int subscriptionId);

	boolean setSwipeToCloseEnabled(boolean enabled);

	void openIdentityCard(List<String> fields, WebIdentityCardData webIdentityCardData, WebApiApplication webApiApplication);

	/**
	 * groupId is a boxed Long, so it may be null.
	 */
	void requestScopes(List<String> scopesList, Long groupId, WebApiApplication webApiApplication, BanCallback banCallback);

	boolean hasAppAccess(long appId);

	void setFlashlight(boolean enable, boolean force, Function0<Unit> noPermissionsCallback);

	/**
	 * Subscriptions added to a CompositeDisposable are disposed together when it is disposed or
	 * cleared.
	 */
	CompositeDisposable getDisposables();

	/**
	 * Presenter side of the contract; getView links it to its view, and the app-router and dialog
	 * presenters narrow that return type.
	 */
	interface SuperAppPresenter {

		final class SuperAppPresenterDefaults {

			/**
			 * Joins the two sides: with getAppId() returning 42, it returns
			 * getView().hasAppAccess(42), which the default body answers false.
			 */
			public static boolean checkAppAccess(SuperAppPresenter superAppPresenter) {
				return superAppPresenter.getView().hasAppAccess(superAppPresenter.getAppId());
			}
		}

		boolean isSubscribed();

		String getSubtitle();

		String buildParamsQuery(JSONObject json);

		void setApp(WebApiApplication webApiApplication);

		long getAppId();

		boolean isValid();

		void setLoading(boolean loading);

		boolean isHidden();

		/**
		 * Boxed Integer, so null is possible; unboxing it without a check would throw.
		 */
		Integer getBadgeCount();

		String getDescription();

		UrlFragment getNavigation();

		SuperAppView getView();

		boolean isNotInstalled();

		boolean isVisible();

		void setIdentityCard(WebIdentityCardData webIdentityCardData);

		void setStatusBarStyler(StatusBarStyler statusBarStyler);

		void release();

		boolean isReady();

		boolean isRefreshing();

		void setEmptyVisible(boolean visible);

		ActionsData getActionsData();

		AppAnalytics getAnalytics();

		MethodCallTracker getCallTracker();

		WebApiApplication getApp();

		String getUrl();

		boolean isLoaded();

		AdState getAdState();

		boolean isSearchable();

		List<TimeListener> getMenuItems();

		void setAnalytics(AppAnalytics analytics);

		Map<String, String> getParams();

		StatusBarStyler getStatusBarStyler();

		void setStopped(boolean stopped);

		void setLocation(String fragment);

		AppShortcutStatSender getStatSender();

		AnalyticsTracker getAnalyticsTracker();

		WebApiApplication getCurrentApp();

		boolean isFavorite();
	}
}
