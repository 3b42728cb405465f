/*
 * Declares the app gateway contract, which AppsApiImpl implements. Each method maps app, user or
 * group ids and strings to an asynchronous RxJava result. The nested AppsApiDefaults holds static
 * helpers for three methods. Each helper reads bits of an int mask to replace optional arguments
 * with default values, then calls the same method on the AppsApi instance it was given. Callers
 * that want defaults go through a helper rather than the interface method, and after defaulting
 * the behaviour is whatever that instance does.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import app.api.AppActionInfo;
import app.api.CancelSubscriptionRequest;
import app.api.ConfirmOrderResult;
import app.api.ConfirmSubscriptionResult;
import app.api.OrderState;
import app.launch.AppLaunchParams;
import app.launch.PurchaseItem;
import app.launch.ResolvingResult;
import app.launch.WebAppEmbeddedUrl;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.AppsSecretHash;
import com.vk.superapp.api.dto.app.GameSubscription;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.WebGameLeaderboard;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import settings.SettingFlag;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gateway to app-related server calls. Most methods return Observable. isAvailable, getSecretHash and
 * setAppSetting return Single instead, so callers must handle that type for those three.
 */
public interface AppsApi {
    Observable<OrderState> getAppInfo(long appId, int userId, Integer groupId);

    Observable<AppLaunchParams> sendAppReferrer(long appId, String referrer, Long contextId);

    Observable<Map<String, Boolean>> checkScopes(long appId, List<String> scopes);

    Observable<ConfirmSubscriptionResult> confirmPurchase(long appId, int groupId, String confirmHash);

    Observable<Boolean> sendInvite(long appId, UserId userTo, String message, String requestKey);

    Observable<List<WebApiApplication>> getAppsList(String query, int offset, int count, int uidNumber, String fields);

    Observable<Boolean> sendAppEvent(long appId, com.vk.superapp.api.dto.app.a_2 event, String actionType);

    Observable<ConfirmOrderResult> updateAutoBuy(long appId, int groupId, String confirmHash, com.vk.superapp.api.dto.app.b_2 autoBuyStatus);

    Observable<Boolean> checkUsersAccess(long appId, List<UserId> userIds);

    Observable<SettingFlag> setNotifications(long appId, boolean enabled);

    Observable<AppActionInfo> getAppBadge(long appId, String sourceWebview);

    Observable<GameSubscription> getGameSubscription(long appId, int groupId);

    Observable<ResolvingResult> resolveAppUrl(String url, String extraParams);

    Observable<WebAppEmbeddedUrl> getEmbeddedUrl(long appId, String url, long groupId, String action);

    Observable<CancelSubscriptionRequest.CancelSubscriptionResult> getPaymentStatus(long appId, int flags);

    Observable<JSONObject> callAppMethod(long appId, long userId, String code, String type);

    Observable<Boolean> isAppEnabled(long userId);

    Observable<List<WebGameLeaderboard>> getGameLeaderboard(long appId, int flags, int groupId);

    Single<Boolean> isAvailable(int appId);

    Observable<PurchaseItem> getItemInfo(long appId, String itemId, Integer options);

    Observable<WebApiApplication> getApp(long appId, String extra);

    Single<AppsSecretHash> getSecretHash(long appId, String name);

    Observable<Boolean> isAppInstalled(long appId);

    Observable<Map<String, String>> getAppSettings(long appId, String name);

    Single<Boolean> setAppSetting(long appId, boolean notificationsEnabled);

    Observable<List<WebUserShortInfo>> getFriendsApps(long appId, int flags, int groupId);

    Observable<Boolean> removeApp(long offset);

    Observable<Boolean> addToFavorites(long appId);

    Observable<Boolean> removeFromFavorites(long offset);

    Observable<OrderState> getItemStatus(long appId, String itemId, Integer subscriptionId);

    /**
     * Holds only static helpers; each takes the target AppsApi as its first argument, applies the
     * defaults selected by defaultsMask and forwards the call.
     */
    final class AppsApiDefaults {
        /**
         * Bit 1 is never tested, so url always passes through as given; only extraParams can be
         * defaulted.
         */
        public static Observable resolveAppUrlDefaults(AppsApi appsApi, String url, String extraParams, int defaultsMask, Object superCall) {
            // A non-null superCall is rejected with UnsupportedOperationException before the mask
            // is read, so nothing is forwarded in that case; the two helpers below do the same.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAppResolveByUrl");
            }
            // Bit value 2 replaces extraParams with null: mask 2 with extraParams "a=1" forwards
            // null, while mask 0 forwards "a=1" unchanged.
            if ((defaultsMask & 2) != 0) {
                extraParams = null;
            }
            return appsApi.resolveAppUrl(url, extraParams);
        }

        /**
         * Works like resolveAppUrlDefaults: appId is never defaulted and bit 2 alone decides
         * whether extra is kept.
         */
        public static Observable getAppDefaults(AppsApi appsApi, long appId, String extra, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAppsGet");
            }
            // Mask 3 also nulls extra because only the 2 bit is checked, while mask 1 leaves it as
            // given.
            if ((defaultsMask & 2) != 0) {
                extra = null;
            }
            return appsApi.getApp(appId, extra);
        }

        /**
         * Two independent bits apply here: 4 resets groupId to 0 and 8 resets action to null,
         * while appId and url always pass through.
         */
        public static Observable getEmbeddedUrlDefaults(AppsApi appsApi, long appId, String url, long groupId, String action, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGetEmbeddedUrl");
            }
            // Example: mask 12 forwards groupId 0 and action null; mask 4 forwards groupId 0 but
            // keeps the caller's action.
            if ((defaultsMask & 4) != 0) {
                groupId = 0;
            }
            if ((defaultsMask & 8) != 0) {
                action = null;
            }
            return appsApi.getEmbeddedUrl(appId, url, groupId, action);
        }
    }
}
