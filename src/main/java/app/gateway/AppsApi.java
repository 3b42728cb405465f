package app.gateway;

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
 * Gateway to app-related server calls. Most methods return u00.m_2. isAvailable, getSecretHash and
 * setAppSetting return u00.t_2 instead, so callers must handle that type for those three.
 */
public interface AppsApi {
    u00.m_2<OrderState> getAppInfo(long appId, int userId, Integer groupId);

    u00.m_2<AppLaunchParams> sendAppReferrer(long appId, String referrer, Long contextId);

    u00.m_2<Map<String, Boolean>> checkScopes(long appId, List<String> scopes);

    u00.m_2<ConfirmSubscriptionResult> confirmPurchase(long appId, int groupId, String confirmHash);

    u00.m_2<Boolean> sendInvite(long appId, UserId userTo, String message, String requestKey);

    u00.m_2<List<WebApiApplication>> getAppsList(String query, int offset, int count, int uidNumber, String fields);

    u00.m_2<Boolean> sendAppEvent(long appId, com.vk.superapp.api.dto.app.a_2 event, String actionType);

    u00.m_2<ConfirmOrderResult> updateAutoBuy(long appId, int groupId, String confirmHash, com.vk.superapp.api.dto.app.b_2 autoBuyStatus);

    u00.m_2<Boolean> checkUsersAccess(long appId, List<UserId> userIds);

    u00.m_2<SettingFlag> setNotifications(long appId, boolean enabled);

    u00.m_2<AppActionInfo> getAppBadge(long appId, String sourceWebview);

    u00.m_2<GameSubscription> getGameSubscription(long appId, int groupId);

    u00.m_2<ResolvingResult> resolveAppUrl(String url, String extraParams);

    u00.m_2<WebAppEmbeddedUrl> getEmbeddedUrl(long appId, String url, long groupId, String action);

    u00.m_2<CancelSubscriptionRequest.CancelSubscriptionResult> getPaymentStatus(long appId, int flags);

    u00.m_2<JSONObject> callAppMethod(long appId, long userId, String code, String type);

    u00.m_2<Boolean> isAppEnabled(long userId);

    u00.m_2<List<WebGameLeaderboard>> getGameLeaderboard(long appId, int flags, int groupId);

    u00.t_2<Boolean> isAvailable(int appId);

    u00.m_2<PurchaseItem> getItemInfo(long appId, String itemId, Integer options);

    u00.m_2<WebApiApplication> getApp(long appId, String extra);

    u00.t_2<AppsSecretHash> getSecretHash(long appId, String name);

    u00.m_2<Boolean> isAppInstalled(long appId);

    u00.m_2<Map<String, String>> getAppSettings(long appId, String name);

    u00.t_2<Boolean> setAppSetting(long appId, boolean notificationsEnabled);

    u00.m_2<List<WebUserShortInfo>> getFriendsApps(long appId, int flags, int groupId);

    u00.m_2<Boolean> removeApp(long offset);

    u00.m_2<Boolean> addToFavorites(long appId);

    u00.m_2<Boolean> removeFromFavorites(long offset);

    u00.m_2<OrderState> getItemStatus(long appId, String itemId, Integer subscriptionId);

    /**
     * Fills in omitted arguments before calling the interface method. Each bit in defaultsMask
     * marks one parameter by position, counting the first after appsApi as 1, so its bit is 1 <<
     * (position - 1).
     */
    final class AppsApiDefaults {
        public static u00.m_2 resolveAppUrlDefaults(AppsApi appsApi, String url, String extraParams, int defaultsMask, Object superCall) {
            // A non-null superCall is always rejected with UnsupportedOperationException, so
            // callers must pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAppResolveByUrl");
            }
            // Only bit 2 is read here. With defaultsMask 2 or 3, extraParams becomes null and any
            // value passed in is dropped.
            if ((defaultsMask & 2) != 0) {
                extraParams = null;
            }
            return appsApi.resolveAppUrl(url, extraParams);
        }

        public static u00.m_2 getAppDefaults(AppsApi appsApi, long appId, String extra, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAppsGet");
            }
            // Same rule as in resolveAppUrlDefaults: bit 2 replaces extra with null.
            if ((defaultsMask & 2) != 0) {
                extra = null;
            }
            return appsApi.getApp(appId, extra);
        }

        public static u00.m_2 getEmbeddedUrlDefaults(AppsApi appsApi, long appId, String url, long groupId, String action, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGetEmbeddedUrl");
            }
            // The bits are independent. Mask 12 sets groupId to 0 and action to null, while mask 4
            // resets groupId and keeps the action passed in.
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
