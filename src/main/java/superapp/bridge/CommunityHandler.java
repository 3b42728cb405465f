/*
 * Answers the web app's community calls over the bridge: adding to a community, getting community
 * tokens, loading group info, joining a group, and showing a community widget preview. Most entry
 * points log the method name to the presenter's ActionsData, then check params with validateParams
 * and return early when that fails. Token calls are handed to AccessTokenHandler. Group info is
 * loaded through the groups API, and its subscription is added to the view's disposables. The join
 * and widget preview calls are passed to features taken from the presenter's AppAnalytics.
 */
package superapp.bridge;

import android.content.res.Resources;
import android.text.TextUtils;

import app.bridge3.BaseBridgeFeature;
import app.logging.Logger2;
import app.logging.TaskDispatcher;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;
import errors.ApiErrors;
import app.analytics.AppAnalytics;
import features.FeatureType;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import superapp.shortcut.ActionsData;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityHandler {
    private final AccessTokenHandler authDelegate;
    private final WebAppBridge bridge;

    public CommunityHandler(WebAppBridge webAppBridge, AccessTokenHandler accessTokenHandler) {
        this.bridge = webAppBridge;
        this.authDelegate = accessTokenHandler;
    }

    /**
     * When isClosed returns 2, the info goes to the view's requestGroupInfo and nothing is sent
     * over the bridge; any other value sends toJson with an isAppGroup flag.
     */
    private static final void onGroupInfoLoaded(WebAppBridge webAppBridge, WebGroupShortInfo webGroupShortInfo) {
        int closed = webGroupShortInfo.isClosed();
        boolean isAppGroup = true;
        if (closed == 2) {
            SuperAppView.SuperAppPresenter superAppPresenter = webAppBridge.getPresenter();
            if (superAppPresenter != null) {
                SuperAppView view = superAppPresenter.getView();
                if (view != null) {
                    view.requestGroupInfo(webGroupShortInfo);
                }
            }
        } else {
            BridgeMethod bridgeMethod = BridgeMethod.GET_GROUP_INFO;
            SuperAppView.SuperAppPresenter superAppPresenter = webAppBridge.getPresenter();
            WebApiApplication application;
            // isAppGroup stays true only when the app's owner id equals the negated group id; for
            // example, group id 123 matches owner id -123. A missing presenter or app makes it
            // false.
            if (superAppPresenter == null || (application = superAppPresenter.getApp()) == null
                    || -webGroupShortInfo.getInfo().getId() != application.getOwnerId()) {
                isAppGroup = false;
            }
            webAppBridge.sendResult(bridgeMethod, webGroupShortInfo.toJson(isAppGroup));
        }
    }

    private static final void onGroupInfoError(WebAppBridge webAppBridge, Throwable throwable) {
        BridgeMethod bridgeMethod = BridgeMethod.GET_GROUP_INFO;
        webAppBridge.reportError(bridgeMethod, throwable);
    }

    /**
     * The event is logged before validation, so the call is counted even when params are rejected;
     * on success the view is asked to add, and no result is sent from here.
     */
    public final void addToCommunity(String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        if (superAppPresenter != null) {
            ActionsData analytics = superAppPresenter.getActionsData();
            if (analytics != null) {
                analytics.logEvent("VKWebAppAddToCommunity", null);
            }
        }
        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.ADD_TO_COMMUNITY, params, false, 4, null)) {
            return;
        }
        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
        if (presenter != null) {
            SuperAppView view = presenter.getView();
            if (view != null) {
                view.addToCommunity();
            }
        }
    }

    /**
     * Logs, validates, then hands the params to requestAccessToken with the flag true and
     * GET_COMMUNITY_AUTH_TOKEN as the method.
     */
    public final void getCommunityAuthToken(String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        if (superAppPresenter != null) {
            ActionsData analytics = superAppPresenter.getActionsData();
            if (analytics != null) {
                analytics.logEvent(BridgeMethod.GET_COMMUNITY_AUTH_TOKEN.getMethodName(), null);
            }
        }
        WebAppBridge webAppBridge = this.getBridge();
        BridgeMethod bridgeMethod = BridgeMethod.GET_COMMUNITY_AUTH_TOKEN;
        if (!ActionReporter.validateParams$default(webAppBridge, bridgeMethod, params, false, 4, null)) {
            return;
        }
        this.getAuthDelegate().requestAccessToken(params, true, bridgeMethod);
    }

    public final void getCommunityToken(String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        if (superAppPresenter != null) {
            ActionsData analytics = superAppPresenter.getActionsData();
            if (analytics != null) {
                analytics.logEvent(BridgeMethod.GET_COMMUNITY_TOKEN.getMethodName(), null);
            }
        }
        WebAppBridge webAppBridge = this.getBridge();
        BridgeMethod bridgeMethod = BridgeMethod.GET_COMMUNITY_TOKEN;
        if (!ActionReporter.validateParams$default(webAppBridge, bridgeMethod, params, false, 4, null)) {
            return;
        }
        // Null params that passed validation are answered with MISSING_PARAMS before any token
        // request.
        if (params == null) {
            this.getBridge().sendError(BridgeMethod.GET_COMMUNITY_TOKEN, ApiErrors.ApiErrorCode.MISSING_PARAMS);
            return;
        }
        this.getAuthDelegate().requestAccessToken(params, true, bridgeMethod);
    }

    /**
     * Null params return before logging or validation, so nothing is logged or sent back.
     */
    public final void getGroupInfo(String params) {
        if (params == null) {
            return;
        }
        WebAppBridge webAppBridge = this.getBridge();
        SuperAppView.SuperAppPresenter superAppPresenter = webAppBridge.getPresenter();
        if (superAppPresenter != null) {
            ActionsData analytics = superAppPresenter.getActionsData();
            if (analytics != null) {
                analytics.logEvent(BridgeMethod.GET_GROUP_INFO.getMethodName(), null);
            }
        }
        if (!ActionReporter.validateParams$default(webAppBridge, BridgeMethod.GET_GROUP_INFO, params, false, 4, null)) {
            return;
        }
        try {
            // A missing or non-numeric group_id throws; that and any synchronous error from the
            // API call are answered with INVALID_PARAMS and logged.
            long groupId = new JSONObject(params).getLong("group_id");
            Disposable subscription = AppServices.getApi().getGroupsApi().getGroupShortInfo(groupId).subscribe(
                    info -> onGroupInfoLoaded(webAppBridge, info),
                    throwable -> onGroupInfoError(webAppBridge, throwable));
            SuperAppView.SuperAppPresenter presenter = webAppBridge.getPresenter();
            if (presenter != null) {
                SuperAppView view = presenter.getView();
                if (view != null) {
                    // The subscription is kept in the view's CompositeDisposable when one exists;
                    // with no presenter, view or group, nothing here holds it.
                    CompositeDisposable subscriptionGroup = view.getDisposables();
                    if (subscriptionGroup != null) {
                        subscriptionGroup.add(subscription);
                    }
                }
            }
        }
        catch (Exception exception) {
            webAppBridge.sendError(BridgeMethod.GET_GROUP_INFO, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            Logger2.INSTANCE.logError(exception);
        }
    }

    public final void joinGroup(String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        if (superAppPresenter != null) {
            ActionsData analytics = superAppPresenter.getActionsData();
            if (analytics != null) {
                analytics.logEvent(BridgeMethod.JOIN_GROUP.getMethodName(), null);
            }
        }
        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.JOIN_GROUP, params, false, 4, null)) {
            return;
        }
        // The presenter, analytics and feature are looked up when the dispatched task runs, not
        // when joinGroup was called; the lambda returns Unit to fit the Kotlin function type.
        TaskDispatcher.execute(() -> {
            SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
            if (presenter != null) {
                AppAnalytics analyticsTracker = presenter.getAnalytics();
                if (analyticsTracker != null) {
                    BaseBridgeFeature feature = analyticsTracker.getFeature(FeatureType.JOIN_GROUP);
                    if (feature != null) {
                        feature.handleParams(params);
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Nothing is logged here. Null or empty params start from an empty object, and non-empty
     * malformed params throw JSONException to the caller.
     */
    public final void showWidgetPreview(String params) throws JSONException {
        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, params, false, 4, null)) {
            return;
        }
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        if (superAppPresenter != null) {
            WebApiApplication application = superAppPresenter.getCurrentApp();
            if (application == null) {
                return;
            }
            JSONObject jSONObject;
            if (TextUtils.isEmpty(params)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(params);
            }
            // app_id, app_name and app_icon overwrite any keys of the same name in the incoming
            // params.
            jSONObject.put("app_id", application.getId());
            jSONObject.put("app_name", application.getTitle());
            // The icon is picked for 48 density-independent pixels, converted with the system
            // display density and floored: density 2.75 gives 132, and density 1.5 gives 72.
            jSONObject.put("app_icon",
                    application.getIcon().pickBySize((int) Math.floor((double) 48 * Resources.getSystem().getDisplayMetrics().density))
                    .getUrl());
            AppAnalytics analyticsTracker = superAppPresenter.getAnalytics();
            if (analyticsTracker != null) {
                BaseBridgeFeature feature = analyticsTracker.getFeature(FeatureType.COMMUNITY_WIDGET_PREVIEW_BOX);
                if (feature != null) {
                    feature.handleParams(jSONObject.toString());
                }
            }
        }
    }

    protected AccessTokenHandler getAuthDelegate() {
        return this.authDelegate;
    }

    protected WebAppBridge getBridge() {
        return this.bridge;
    }
}
