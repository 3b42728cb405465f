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

    final class SuperAppViewDefaults {

        // Fills in the optional arguments whose bit is set in mask.
        public static void sendRecommendation(SuperAppView superAppView, long id, boolean recommended, Function0 onSuccess, Function0 onFailure, boolean showResult, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which is always
            // rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendRecommendation");
            }
            // Bits 4, 8 and 16 reset onSuccess, onFailure and showResult. For example, mask 12
            // nulls both callbacks and keeps showResult as passed, while mask 16 forces showResult
            // to true.
            if ((mask & 4) != 0) {
                onSuccess = null;
            }
            if ((mask & 8) != 0) {
                onFailure = null;
            }
            if ((mask & 16) != 0) {
                showResult = true;
            }
            superAppView.sendRecommendation(id, recommended, onSuccess, onFailure, showResult);
        }

        /**
         * Default ignores appId and always denies access.
         */
        public static boolean hasAppAccess(SuperAppView superAppView, long appId) {
            return false;
        }

        /**
         * Rejects a null argument, then always returns false.
         */
        public static boolean canShowStoryBox(SuperAppView superAppView, WebStoryBoxData webStoryBoxData) {
            Intrinsics.checkNotNullParameter(webStoryBoxData, "storyBoxData");
            return false;
        }
    }

    Completable createItemsSource(List<? extends Article> articles);

	void clearBackStack();

	boolean canShowStoryBox(WebStoryBoxData webStoryBoxData);

	String getTitle();

	Function1<Outcome, Unit> getStateFlow();

	/**
	 * Callers that omit arguments go through SuperAppViewDefaults.sendRecommendation, which fills
	 * them from a bit mask.
	 */
	void sendRecommendation(long id, boolean recommended, Function0<Unit> onSuccess, Function0<Unit> onFailure, boolean showResult);

	void showAdsDialog(ActivityResultListener activityResultListener);

	void hideLoading2();

	void scrollToTop();

	void showUserAction(long firstId, long secondId, String text);

	void hideKeyboard();

	void showAppMenu(WebApiApplication webApiApplication, int position);
	
	void setBannersVisible(boolean visible, boolean animated);

	void showGroupInfo(WebGroupShortInfo webGroupShortInfo);

	void showAdsMessage(ActivityResultListener activityResultListener);

	void showOrderBox(WebApiApplication webApiApplication, PurchaseBoxBridge.OrderInfo orderInfo);

	void openUrl(String url, String title, String extra);

	void showError(String message);

	void hideEmptyState();

	Activity getActivity();

	void refreshContent();

	void showProgress();

	void hideProgress();

	void showRetry2();

	void showEmptyState();

	void showAppTitle(WebApiApplication webApiApplication, String title);

	void showAppSettings(WebApiApplication webApiApplication, int position);

	boolean toggleAppSetting(boolean enabled);

	void showIdentityCard(List<String> fields, WebIdentityCardData webIdentityCardData, WebApiApplication webApiApplication);

	void showInviteDialog(List<String> items, Long id, WebApiApplication webApiApplication, BanCallback banCallback);

	boolean hasAppAccess(long appId);

	void showConfirmation(boolean first, boolean second, Function0<Unit> onConfirm);

	CompositeDisposable getRouter();

	interface SuperAppPresenter {

		final class SuperAppPresenterDefaults {

			/**
			 * Asks the presenter's own view using the presenter's app id. If the view keeps the
			 * default hasAppAccess, the answer is false.
			 */
			public static boolean checkAppAccess(SuperAppPresenter superAppPresenter) {
				return superAppPresenter.getView().hasAppAccess(superAppPresenter.getAppId());
			}
		}

		boolean isSubscribed();

		String getSubtitle();

		String parseTitle(JSONObject json);

		void setApp(WebApiApplication webApiApplication);

		long getAppId();

		boolean isValid();

		void setLoading(boolean loading);

		boolean isHidden();

		Integer getBadgeCount();

		String getDescription();

		UrlFragment getNavigation();

		SuperAppView getView();

		boolean isAdsEnabled();

		boolean isVisible();

		void setIdentityCard(WebIdentityCardData webIdentityCardData);

		void setProfileData(StatusBarStyler statusBarStyler);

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

		StatusBarStyler getProfileData();

		void setFavorite(boolean favorite);

		void setTitle(String title);

		AppShortcutStatSender getAdsData();

		AnalyticsTracker getCoverState();

		WebApiApplication getCurrentApp();

		boolean isFavorite();
	}
}
