package app.gateway;

import app.api.AddToGroupRequest;
import app.api.AddToMenuRequest;
import app.api.AppActionInfo;
import app.api.AppUsersRequest;
import app.api.CancelSubscriptionRequest;
import app.api.CheckAllowedScopesRequest;
import app.api.ConfirmOrderRequest;
import app.api.ConfirmOrderResult;
import app.api.ConfirmSubscriptionRequest;
import app.api.ConfirmSubscriptionResult;
import app.api.CreateOrderRequest2;
import app.api.CreateSubscriptionRequest;
import app.api.EmbeddedUrlRequest;
import app.api.GetAppLaunchParamsRequest;
import app.api.GetAppRequest;
import app.api.GetFriendsListRequest;
import app.api.GetLeaderboardRequest;
import app.api.GetRecommendationsRequest;
import app.api.GetSecretHashRequest;
import app.api.GetSubscriptionRequest;
import app.api.NeedToShowActionRequest;
import app.api.OrderState;
import app.api.RecommendAppRequest;
import app.api.RemoveAppRequest;
import app.api.RemoveFromMenuRequest;
import app.api.ResumeSubscriptionRequest;
import app.api.ScopesRequest;
import app.api.SetActionShownRequest;
import app.api.UninstallAppRequest;
import app.api.WidgetPreviewRequest;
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

import api.ApiRequest;
import api.bridge.ApiRequestMapperKt;
import api.AppResolver;
import services.AppsService;

/**
 * Each method builds one request object from its arguments and hands it to ApiRequest. The
 * exceptions are resolveAppUrl, which uses AppResolver, and isAvailable, which sends nothing.
 */
public class AppsApiImpl implements AppsApi {
    @Override
    public u00.m_2<OrderState> getAppInfo(long appId, int userId, Integer groupId) {
        // groupId is a boxed Integer and is forwarded as is, including null.
        return ApiRequest.toObservable(new ResumeSubscriptionRequest(appId, userId, groupId), null, 1, null);
    }

    @Override
    public u00.m_2<AppLaunchParams> sendAppReferrer(long appId, String referrer, Long contextId) {
        d20.h_2.f(referrer, "referrer");
        // contextId is a boxed Long and may be null. Only referrer goes through d20.h_2.f.
        return ApiRequest.toObservable(new GetAppLaunchParamsRequest(appId, referrer, contextId), null, 1, null);
    }

    @Override
    public u00.m_2<Map<String, Boolean>> checkScopes(long appId, List<String> scopes) {
        d20.h_2.f(scopes, "scopes");
        return ApiRequest.toObservable(new CheckAllowedScopesRequest(appId, kotlin.collections.k_2.f0(scopes, ",", null, null, 0, null, null, 62, null)), null, 1, null);
    }

    @Override
    public u00.m_2<ConfirmSubscriptionResult> confirmPurchase(long appId, int groupId, String confirmHash) {
        d20.h_2.f(confirmHash, "confirmHash");
        return ApiRequest.toObservable(new ConfirmSubscriptionRequest(appId, groupId, confirmHash), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> sendInvite(long appId, UserId userTo, String message, String requestKey) {
        d20.h_2.f(userTo, "userTo");
        d20.h_2.f(message, "message");
        d20.h_2.f(requestKey, "requestKey");
        // sendInvite and checkUsersAccess both build AppUsersRequest through different
        // constructors. This one takes a single UserId with a message and a key, while
        // checkUsersAccess passes a list of ids.
        return ApiRequest.toObservable(new AppUsersRequest(appId, userTo, message, requestKey), null, 1, null);
    }

    @Override
    public u00.m_2<List<WebApiApplication>> getAppsList(String query, int offset, int count, int uidNumber, String fields) {
        return ApiRequest.toObservable(new GetRecommendationsRequest(query, offset, count, uidNumber, fields), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> sendAppEvent(long appId, com.vk.superapp.api.dto.app.a_2 event, String actionType) {
        d20.h_2.f(event, "event");
        d20.h_2.f(actionType, "actionType");
        return ApiRequest.toObservable(new SetActionShownRequest(appId, event, actionType), null, 1, null);
    }

    @Override
    public u00.m_2<ConfirmOrderResult> updateAutoBuy(long appId, int groupId, String confirmHash, com.vk.superapp.api.dto.app.b_2 autoBuyStatus) {
        d20.h_2.f(confirmHash, "confirmHash");
        d20.h_2.f(autoBuyStatus, "autoBuyStatus");
        return ApiRequest.toObservable(new ConfirmOrderRequest(appId, groupId, confirmHash, autoBuyStatus), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> checkUsersAccess(long appId, List<UserId> userIds) {
        d20.h_2.f(userIds, "userIds");
        return ApiRequest.toObservable(new AppUsersRequest(appId, userIds), null, 1, null);
    }

    @Override
    public u00.m_2<SettingFlag> setNotifications(long appId, boolean enabled) {
        // appId is narrowed to int here. An id above Integer.MAX_VALUE keeps only its low 32 bits,
        // so 4294967297L becomes 1. A new AppsService is created on every call, and its result is
        // mapped through ApiRequestMapperKt.toApiRequest before reaching ApiRequest.
        return ApiRequest.toObservable(ApiRequestMapperKt.toApiRequest(new AppsService().setNotifications((int) appId, enabled)), null, 1, null);
    }

    @Override
    public u00.m_2<AppActionInfo> getAppBadge(long appId, String sourceWebview) {
        // sourceWebview is forwarded without a d20.h_2.f call, so a null value reaches the
        // request.
        return ApiRequest.toObservable(new RemoveFromMenuRequest(appId, sourceWebview), null, 1, null);
    }

    @Override
    public u00.m_2<GameSubscription> getGameSubscription(long appId, int groupId) {
        return ApiRequest.toObservable(new GetSubscriptionRequest(appId, groupId), null, 1, null);
    }

    @Override
    public u00.m_2<ResolvingResult> resolveAppUrl(String url, String extraParams) {
        d20.h_2.f(url, "url");
        // This uses AppResolver.INSTANCE instead of ApiRequest. extraParams may be null, because
        // resolveAppUrlDefaults passes null when bit 2 is set.
        return AppResolver.INSTANCE.resolveByUrl(url, extraParams);
    }

    @Override
    public u00.m_2<WebAppEmbeddedUrl> getEmbeddedUrl(long appId, String url, long groupId, String action) {
        d20.h_2.f(url, "url");
        // groupId may be 0 and action may be null when this is called through
        // getEmbeddedUrlDefaults.
        return ApiRequest.toObservable(new EmbeddedUrlRequest(appId, url, groupId, action), null, 1, null);
    }

    @Override
    public u00.m_2<CancelSubscriptionRequest.CancelSubscriptionResult> getPaymentStatus(long appId, int flags) {
        // appId is narrowed to int in the same way as in setNotifications. flags is passed
        // unchanged.
        return ApiRequest.toObservable(new CancelSubscriptionRequest((int) appId, flags), null, 1, null);
    }

    @Override
    public u00.m_2<JSONObject> callAppMethod(long appId, long userId, String code, String type) {
        d20.h_2.f(code, "code");
        d20.h_2.f(type, "type");
        return ApiRequest.toObservable(new WidgetPreviewRequest(appId, userId, code, type), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> isAppEnabled(long userId) {
        return ApiRequest.toObservable(new RemoveAppRequest(userId), null, 1, null);
    }

    @Override
    public u00.m_2<List<WebGameLeaderboard>> getGameLeaderboard(long appId, int flags, int groupId) {
        return ApiRequest.toObservable(new GetLeaderboardRequest(appId, flags, groupId), null, 1, null);
    }

    @Override
    public u00.t_2<Boolean> isAvailable(int appId) {
        // No request is sent. Every call yields a value built from Boolean.FALSE.
        u00.t_2 result = u00.t_2.v(Boolean.FALSE);
        d20.h_2.e(result, "just(false)");
        return result;
    }

    @Override
    public u00.m_2<PurchaseItem> getItemInfo(long appId, String itemId, Integer options) {
        d20.h_2.f(itemId, "itemId");
        // options is a boxed Integer and is forwarded even when null.
        return ApiRequest.toObservable(new CreateOrderRequest2(appId, itemId, options), null, 1, null);
    }

    @Override
    public u00.m_2<WebApiApplication> getApp(long appId, String extra) {
        // extra may be null when this is reached through getAppDefaults.
        return ApiRequest.toObservable(new GetAppRequest(appId, extra), null, 1, null);
    }

    @Override
    public u00.t_2<AppsSecretHash> getSecretHash(long appId, String name) {
        // This uses toSingle to match the u00.t_2 return type declared in AppsApi. setAppSetting
        // does the same.
        return ApiRequest.toSingle(new GetSecretHashRequest(appId, name), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> isAppInstalled(long appId) {
        return ApiRequest.toObservable(new UninstallAppRequest(appId), null, 1, null);
    }

    @Override
    public u00.m_2<Map<String, String>> getAppSettings(long appId, String name) {
        d20.h_2.f(name, "name");
        return ApiRequest.toObservable(new ScopesRequest(name), null, 1, null);
    }

    @Override
    public u00.t_2<Boolean> setAppSetting(long appId, boolean notificationsEnabled) {
        return ApiRequest.toSingle(new RecommendAppRequest(appId, notificationsEnabled), null, 1, null);
    }

    @Override
    public u00.m_2<List<WebUserShortInfo>> getFriendsApps(long appId, int flags, int groupId) {
        return ApiRequest.toObservable(new GetFriendsListRequest(appId, flags, groupId), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> removeApp(long offset) {
        return ApiRequest.toObservable(new AddToMenuRequest(offset), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> addToFavorites(long appId) {
        return ApiRequest.toObservable(new NeedToShowActionRequest(appId), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> removeFromFavorites(long offset) {
        return ApiRequest.toObservable(new AddToGroupRequest(offset), null, 1, null);
    }

    @Override
    public u00.m_2<OrderState> getItemStatus(long appId, String itemId, Integer subscriptionId) {
        d20.h_2.f(itemId, "itemId");
        // subscriptionId may be null. Only itemId goes through d20.h_2.f.
        return ApiRequest.toObservable(new CreateSubscriptionRequest(appId, itemId, subscriptionId), null, 1, null);
    }
}
