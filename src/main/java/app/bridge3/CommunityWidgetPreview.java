/*
 * Shows a preview of a community widget. handleParams reads six required JSON fields. It then
 * calls an app method for the group and loads the group info, zips the two results into a Pair,
 * and hands them to a CommunityWidgetPreviewConsumer along with the parsed fields. showPreview
 * turns such a pair into a CommunityWidget and opens it through the UI router. Bad input and a
 * failure of either request both send INVALID_PARAMS for SHOW_COMMUNITY_WIDGET_PREVIEW_BOX.
 */
package app.bridge3;

import app.ban.BaseBanHandler;
import errors.ApiErrors;
import app.superapp.api.AppServices;
import app.superapp.api.AppsBridge;
import app.webapp.CommunityWidget;
import app.webbridge.WebAppBridge;
import app.webview.BridgeMethod;

import com.vk.superapp.api.dto.group.WebGroup;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommunityWidgetPreview extends BaseBridgeFeature {
    /**
     * Failures of either request are reported as INVALID_PARAMS, whatever the actual cause.
     */
    private static final void onPreviewError(CommunityWidgetPreview communityWidgetPreview, Throwable th) {
        WebAppBridge bridge = communityWidgetPreview.getBridge();
        if (bridge != null) {
            bridge.sendError(BridgeMethod.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, ApiErrors.ApiErrorCode.INVALID_PARAMS);
        }
    }

    @Override
    public void handleParams(String str) {
        try {
            // Each of the six keys must be present and of the right type. For example,
            // {"group_id":1} with no "type" makes getString throw, which sends INVALID_PARAMS.
            JSONObject jSONObject = new JSONObject(str);
            long groupId = jSONObject.getLong("group_id");
            String type = jSONObject.getString("type");
            String code = jSONObject.getString("code");
            long appId = jSONObject.getLong("app_id");
            String appName = jSONObject.getString("app_name");
            String appIcon = jSONObject.getString("app_icon");
            CompositeDisposable compositeDisposable = getCompositeDisposable();
            // With no disposables container, no request is made and no reply is sent.
            if (compositeDisposable != null) {
                AppsBridge appsApi = AppServices.getApi().getApps();
                // zip emits only when both sources have emitted. It pairs the app-method JSON with
                // the WebGroup through createPreviewPair.
                Observable zip = Observable.zip(appsApi.callAppMethod(groupId, appId, code, type), AppServices.getApi().getGroupsApi().getGroupInfo(groupId),
                        (json, group) -> createPreviewPair(json, group));
                CommunityWidgetPreviewConsumer consumer = new CommunityWidgetPreviewConsumer(appName, appIcon, appId, groupId, code, type);
                CommunityWidgetPreview communityWidgetPreview = this;
                // Adding the subscription to the view's disposables ties its lifetime to the view.
                compositeDisposable.add(zip.subscribe(consumer, (Consumer<Throwable>) th -> onPreviewError(communityWidgetPreview, th)));
            }
        } catch (JSONException unused) {
            WebAppBridge bridge2 = getBridge();
            if (bridge2 != null) {
                bridge2.sendError(BridgeMethod.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            }
        }
    }

    private static final Pair createPreviewPair(JSONObject jSONObject, WebGroup webGroup) {
        return new Pair<>(jSONObject, webGroup);
    }

    private static final void showPreviewBox(String appName, String appIcon, long appId, long groupId, String code, String type, Pair pair) {
        JSONObject jSONObject = (JSONObject) pair.component1();
        WebGroup webGroup = (WebGroup) pair.component2();
        BaseBanHandler uiRouter = AppServices.getUiRouter();
        // The widget gets the app-method result as a JSON string, and the group name taken from
        // the loaded group.
        String json = jSONObject.toString();
        String groupName = webGroup.getName();
        uiRouter.showCommunityWidgetPreview(new CommunityWidget(json, appName, appIcon, groupName, appId, groupId, code, type), 113);
    }

    public static void showPreview(String appName, String appIcon, long appId, long groupId, String code, String type, Pair pair) {
        showPreviewBox(appName, appIcon, appId, groupId, code, type, pair);
    }
}
