/*
 * Handles the web app's request to show a story box. showStoryBox returns without a reply when
 * there is no presenter or the method is already in progress, then validates and parses the JSON.
 * It wraps the parsed story box with the badge count, app id and request_id. If the view can show
 * the box, success is sent at once; otherwise the stories service shows it, its Disposable is
 * bound to the view's lifecycle, and the event is logged through the actions data.
 */
package superapp.bridge;

import app.superapp.api.AppServices;

import com.vk.superapp.api.dto.story.WebStoryBox;

import errors.ApiErrors;

import app.webapp.WebStoryBoxData;

import app.device.LifecycleBindingsKt;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import app.webbridge.WebAppBridge;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

import app.superapp.SuperAppView;

import io.reactivex.rxjava3.disposables.Disposable;

import superapp.shortcut.ActionsData;

public final class StoryBoxHandler {
    private final WebAppBridge bridge;

    public StoryBoxHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    public final void showStoryBox(String str) {
        SuperAppView.SuperAppPresenter presenter = this.bridge.getPresenter();
        if (presenter == null) {
            return;
        }
        if (this.bridge.isInProgress(BridgeMethod.SHOW_STORY_BOX)) {
            return;
        }
        if (ActionReporter.validateParams$default(this.bridge, BridgeMethod.SHOW_STORY_BOX, str, false, 4, null)) {
            // Reached only after validateParams accepts the input, yet a null string is still
            // refused with MISSING_PARAMS.
            if (str == null) {
                this.bridge.sendError(BridgeMethod.SHOW_STORY_BOX, ApiErrors.ApiErrorCode.MISSING_PARAMS);
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(str);
                // optString gives "" when request_id is absent.
                String optString = jSONObject.optString("request_id");
                WebStoryBoxData webStoryBoxData = new WebStoryBoxData(WebStoryBox.parse(jSONObject), presenter.getBadgeCount(), Long.valueOf(presenter.getAppId()), optString);
                // When the view reports that it can show the box, success is sent right away and
                // the stories service is not called.
                if (presenter.getView().canShowStoryBox(webStoryBoxData)) {
                    this.bridge.sendResult(BridgeMethod.SHOW_STORY_BOX, ActionReporter.BridgeResults.successResult());
                } else {
                    Disposable showStoryBox = AppServices.getStories().showStoryBox(jSONObject, webStoryBoxData);
                    Unit unit = null;
                    // unit stays null if showStoryBox or the lifecycle binding returns null. Both
                    // of these end in UNSUPPORTED_PLATFORM.
                    if (!(showStoryBox == null || LifecycleBindingsKt.bindLifecycle(showStoryBox, presenter.getView()) == null)) {
                        unit = Unit.INSTANCE;
                        try {
                            ActionsData actionsData = presenter.getActionsData();
                            if (actionsData != null) {
                                actionsData.logEvent(BridgeMethod.SHOW_STORY_BOX.getMethodName(), null);
                                unit = Unit.INSTANCE;
                            }
                        } catch (Throwable unused) {
                            // a failed report is treated as an unsupported platform below
                        }
                    }
                    if (unit == null) {
                        this.bridge.sendError(BridgeMethod.SHOW_STORY_BOX, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
                    }
                }
            } catch (JSONException e) {
                this.bridge.reportError(BridgeMethod.SHOW_STORY_BOX, e);
            }
        }
    }
}
