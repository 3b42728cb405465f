/*
 * Implements AppsApi without any fields, so no state is kept between calls. Most methods build one
 * request object and hand it to ApiRequest, which returns an RxJava Observable or Single for it.
 * Reference parameters that a method checks are validated with Intrinsics before any request
 * exists, so a null there throws instead of producing a request. Three methods leave this pattern:
 * setNotifications goes through AppsService and ApiRequestMapperKt, resolveAppUrl delegates to
 * AppResolver.INSTANCE, and isAvailable makes no request. What each method sends is fixed by the
 * request class it constructs, so check that class before changing behaviour.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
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

public class AppsApiImpl implements AppsApi {
    @Override
    public Observable<OrderState> getAppInfo(long appId, int userId, Integer groupId) {
        // groupId is a boxed Integer that is not checked, so null reaches
        // ResumeSubscriptionRequest as is.
        return ApiRequest.toObservable(new ResumeSubscriptionRequest(appId, userId, groupId), null, 1, null);
    }

    @Override
    public Observable<AppLaunchParams> sendAppReferrer(long appId, String referrer, Long contextId) {
        // Only referrer is required; contextId is a boxed Long passed on unchecked, so null is
        // allowed.
        Intrinsics.checkNotNullParameter(referrer, "referrer");
        return ApiRequest.toObservable(new GetAppLaunchParamsRequest(appId, referrer, contextId), null, 1, null);
    }

    @Override
    public Observable<Map<String, Boolean>> checkScopes(long appId, List<String> scopes) {
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        // The scopes list is not passed directly: it and "," go to k_2.f0, and that call's result
        // becomes the second argument of CheckAllowedScopesRequest.
        return ApiRequest.toObservable(new CheckAllowedScopesRequest(appId, kotlin.collections.k_2.f0(scopes, ",", null, null, 0, null, null, 62, null)), null, 1, null);
    }

    @Override
    public Observable<ConfirmSubscriptionResult> confirmPurchase(long appId, int groupId, String confirmHash) {
        Intrinsics.checkNotNullParameter(confirmHash, "confirmHash");
        // The emitted ConfirmSubscriptionResult is whatever ConfirmSubscriptionRequest yields for
        // these three values.
        return ApiRequest.toObservable(new ConfirmSubscriptionRequest(appId, groupId, confirmHash), null, 1, null);
    }

    @Override
    public Observable<Boolean> sendInvite(long appId, UserId userTo, String message, String requestKey) {
        Intrinsics.checkNotNullParameter(userTo, "userTo");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        // Uses the four-argument AppUsersRequest constructor; checkUsersAccess below uses the
        // two-argument one with a user id list, so one request class serves both calls.
        return ApiRequest.toObservable(new AppUsersRequest(appId, userTo, message, requestKey), null, 1, null);
    }

    @Override
    public Observable<List<WebApiApplication>> getAppsList(String query, int offset, int count, int uidNumber, String fields) {
        // No argument is checked here, so a null query or fields reaches GetRecommendationsRequest
        // unchanged, and offset and count get no range check.
        return ApiRequest.toObservable(new GetRecommendationsRequest(query, offset, count, uidNumber, fields), null, 1, null);
    }

    @Override
    public Observable<Boolean> sendAppEvent(long appId, com.vk.superapp.api.dto.app.a_2 event, String actionType) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        // event and actionType must both be non-null before SetActionShownRequest is built with
        // appId.
        return ApiRequest.toObservable(new SetActionShownRequest(appId, event, actionType), null, 1, null);
    }

    @Override
    public Observable<ConfirmOrderResult> updateAutoBuy(long appId, int groupId, String confirmHash, com.vk.superapp.api.dto.app.b_2 autoBuyStatus) {
        Intrinsics.checkNotNullParameter(confirmHash, "confirmHash");
        Intrinsics.checkNotNullParameter(autoBuyStatus, "autoBuyStatus");
        // autoBuyStatus must be non-null and is passed as the fourth ConfirmOrderRequest argument,
        // after the checked confirmHash.
        return ApiRequest.toObservable(new ConfirmOrderRequest(appId, groupId, confirmHash, autoBuyStatus), null, 1, null);
    }

    @Override
    public Observable<Boolean> checkUsersAccess(long appId, List<UserId> userIds) {
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // Two-argument AppUsersRequest form; the list must be non-null, but no check here rejects
        // an empty list.
        return ApiRequest.toObservable(new AppUsersRequest(appId, userIds), null, 1, null);
    }

    @Override
    public Observable<SettingFlag> setNotifications(long appId, boolean enabled) {
        // appId is narrowed to int before reaching AppsService, so values above Integer.MAX_VALUE
        // wrap; 2147483648L becomes -2147483648. The service result is converted by
        // ApiRequestMapperKt.toApiRequest before toObservable.
        return ApiRequest.toObservable(ApiRequestMapperKt.toApiRequest(new AppsService().setNotifications((int) appId, enabled)), null, 1, null);
    }

    @Override
    public Observable<AppActionInfo> getAppBadge(long appId, String sourceWebview) {
        // sourceWebview is not checked and may reach RemoveFromMenuRequest as null.
        return ApiRequest.toObservable(new RemoveFromMenuRequest(appId, sourceWebview), null, 1, null);
    }

    @Override
    public Observable<GameSubscription> getGameSubscription(long appId, int groupId) {
        return ApiRequest.toObservable(new GetSubscriptionRequest(appId, groupId), null, 1, null);
    }

    @Override
    public Observable<ResolvingResult> resolveAppUrl(String url, String extraParams) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Does not go through ApiRequest: AppResolver.INSTANCE produces the Observable, and
        // extraParams may be null, which is what resolveAppUrlDefaults passes when bit 2 is set.
        return AppResolver.INSTANCE.resolveByUrl(url, extraParams);
    }

    @Override
    public Observable<WebAppEmbeddedUrl> getEmbeddedUrl(long appId, String url, long groupId, String action) {
        Intrinsics.checkNotNullParameter(url, "url");
        // groupId 0 and a null action, which getEmbeddedUrlDefaults passes for bits 4 and 8, are
        // forwarded unchanged to EmbeddedUrlRequest.
        return ApiRequest.toObservable(new EmbeddedUrlRequest(appId, url, groupId, action), null, 1, null);
    }

    @Override
    public Observable<CancelSubscriptionRequest.CancelSubscriptionResult> getPaymentStatus(long appId, int flags) {
        // The same int narrowing as setNotifications applies to appId here; the emitted type is
        // the result class nested in CancelSubscriptionRequest.
        return ApiRequest.toObservable(new CancelSubscriptionRequest((int) appId, flags), null, 1, null);
    }

    @Override
    public Observable<JSONObject> callAppMethod(long appId, long userId, String code, String type) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(type, "type");
        // code and type must be non-null; appId and userId stay longs in WidgetPreviewRequest.
        return ApiRequest.toObservable(new WidgetPreviewRequest(appId, userId, code, type), null, 1, null);
    }

    @Override
    public Observable<Boolean> isAppEnabled(long userId) {
        // The single long argument becomes the only constructor argument of RemoveAppRequest.
        return ApiRequest.toObservable(new RemoveAppRequest(userId), null, 1, null);
    }

    @Override
    public Observable<List<WebGameLeaderboard>> getGameLeaderboard(long appId, int flags, int groupId) {
        return ApiRequest.toObservable(new GetLeaderboardRequest(appId, flags, groupId), null, 1, null);
    }

    @Override
    public Single<Boolean> isAvailable(int appId) {
        // No request is made: appId is ignored and the Single always emits false.
        Single result = Single.just(Boolean.FALSE);
        // Single.just never returns null, so this check always passes.
        Intrinsics.checkNotNullExpressionValue(result, "just(false)");
        return result;
    }

    @Override
    public Observable<PurchaseItem> getItemInfo(long appId, String itemId, Integer options) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // options is a boxed Integer and may be null; only itemId is required.
        return ApiRequest.toObservable(new CreateOrderRequest2(appId, itemId, options), null, 1, null);
    }

    @Override
    public Observable<WebApiApplication> getApp(long appId, String extra) {
        // extra may be null, which is what getAppDefaults passes when bit 2 is set.
        return ApiRequest.toObservable(new GetAppRequest(appId, extra), null, 1, null);
    }

    @Override
    public Single<AppsSecretHash> getSecretHash(long appId, String name) {
        // This uses toSingle to match the Single return type declared in AppsApi. setAppSetting
        // does the same.
        return ApiRequest.toSingle(new GetSecretHashRequest(appId, name), null, 1, null);
    }

    @Override
    public Observable<Boolean> isAppInstalled(long appId) {
        return ApiRequest.toObservable(new UninstallAppRequest(appId), null, 1, null);
    }

    @Override
    public Observable<Map<String, String>> getAppSettings(long appId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // name must be non-null and is the only ScopesRequest argument.
        return ApiRequest.toObservable(new ScopesRequest(name), null, 1, null);
    }

    @Override
    public Single<Boolean> setAppSetting(long appId, boolean notificationsEnabled) {
        // The notificationsEnabled flag is the second RecommendAppRequest argument, after appId.
        return ApiRequest.toSingle(new RecommendAppRequest(appId, notificationsEnabled), null, 1, null);
    }

    @Override
    public Observable<List<WebUserShortInfo>> getFriendsApps(long appId, int flags, int groupId) {
        return ApiRequest.toObservable(new GetFriendsListRequest(appId, flags, groupId), null, 1, null);
    }

    @Override
    public Observable<Boolean> removeApp(long offset) {
        // The long parameter goes unchanged into AddToMenuRequest.
        return ApiRequest.toObservable(new AddToMenuRequest(offset), null, 1, null);
    }

    @Override
    public Observable<Boolean> addToFavorites(long appId) {
        return ApiRequest.toObservable(new NeedToShowActionRequest(appId), null, 1, null);
    }

    @Override
    public Observable<Boolean> removeFromFavorites(long offset) {
        // The long parameter goes unchanged into AddToGroupRequest.
        return ApiRequest.toObservable(new AddToGroupRequest(offset), null, 1, null);
    }

    @Override
    public Observable<OrderState> getItemStatus(long appId, String itemId, Integer subscriptionId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // subscriptionId may be null; only itemId is checked before CreateSubscriptionRequest is
        // built.
        return ApiRequest.toObservable(new CreateSubscriptionRequest(appId, itemId, subscriptionId), null, 1, null);
    }
}
