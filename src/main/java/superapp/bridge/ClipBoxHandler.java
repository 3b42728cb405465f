/*
 * Shows a clip box for the web app and relays its outcome back as SHOW_CLIP_BOX results, errors or
 * events. showClipBox first subscribes once to FlaggedItem events from the record cache registry.
 * It then parses the params, asks the clips service to show the box with the app id and request
 * id, and marks the box opened. handleEvents keeps only events of the current app, tracks pending
 * (item key, title) pairs, and turns each event type into a bridge reply carrying the event title.
 * The clipBoxOpened flag blocks another show until an enabled event clears it.
 */
package superapp.bridge;

import com.vk.superapp.api.dto.clips.WebClipBox;
import com.vk.superapp.browser.utils.BrowserType;

import app.device.LifecycleBindingsKt;
import app.layout2.BaseEntry;
import app.layout2.BrowserTypeSource;
import app.layout2.DescribedRequest;
import app.layout2.FlaggedItem;
import app.layout2.RecordCache;
import app.layout2.SimpleRequest;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import errors.ApiErrors;
import io.reactivex.rxjava3.disposables.Disposable;
import superapp.shortcut.ActionsData;

import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClipBoxHandler {
    private final WebAppBridge bridge;
    /**
     * Set after a successful show and cleared by an enabled event; while it is true, showClipBox
     * returns without replying.
     */
    private boolean clipBoxOpened;
    /**
     * Holds (item key, title) pairs of events that were enabled but not yet selected; a DELETED
     * event for the current app is acted on only when its pair is here.
     */
    private final HashSet<Pair<Long, String>> pendingKeys;
    /**
     * Guards subscribeToEvents so the registry subscription is made only while this is false.
     */
    private boolean subscribed;

    public ClipBoxHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
        this.pendingKeys = new HashSet<>();
    }

    private final void handleEvents(FlaggedItem flaggedItem) throws JSONException {
        SuperAppView.SuperAppPresenter superAppPresenter = this.bridge.getPresenter();
        boolean ignored;
        // Events of other apps are ignored, as is a deletion of the current app that is not pending.
        if (superAppPresenter != null && flaggedItem.getItemKey() == superAppPresenter.getAppId()) {
            boolean deleted = flaggedItem instanceof DescribedRequest
                    && ((DescribedRequest) flaggedItem).getDescription() instanceof BrowserTypeSource
                    && ((BrowserTypeSource) ((DescribedRequest) flaggedItem).getDescription()).getType() == BrowserType.DELETED;
            ignored = deleted && !this.pendingKeys.contains(new Pair<>(flaggedItem.getItemKey(), flaggedItem.getTitle()));
        } else {
            ignored = true;
        }
        if (ignored) {
            return;
        }
        // An enabled event adds its pair and allows another show, and a selected event removes it;
        // if one event has both flags, the pair is added and then removed in that order.
        if (flaggedItem.isEnabled()) {
            this.clipBoxOpened = false;
            this.pendingKeys.add(new Pair<>(flaggedItem.getItemKey(), flaggedItem.getTitle()));
        }
        if (flaggedItem.isSelected()) {
            this.pendingKeys.remove(new Pair<>(flaggedItem.getItemKey(), flaggedItem.getTitle()));
        }
        if (flaggedItem instanceof DescribedRequest) {
            DescribedRequest describedRequest = (DescribedRequest) flaggedItem;
            // Events with an empty title produce no reply. CANCELLED and DELETED both map to
            // USER_DENIED, ERROR maps to UNKNOWN_ERROR, and any other type throws.
            if (describedRequest.getTitle().length() != 0) {
                // A description that is not a BrowserTypeSource throws
                // NoWhenBranchMatchedException, which leaves handleEvents and reaches the
                // subscription.
                if (!(describedRequest.getDescription() instanceof BrowserTypeSource)) {
                    throw new NoWhenBranchMatchedException();
                }
                BrowserType browserResult = ((BrowserTypeSource) describedRequest.getDescription()).getType();
                ApiErrors.ApiErrorCode errorCode;
                switch (browserResult) {
                    case CANCELLED:
                        errorCode = ApiErrors.ApiErrorCode.USER_DENIED;
                        break;
                    case DELETED:
                        errorCode = ApiErrors.ApiErrorCode.USER_DENIED;
                        break;
                    case ERROR:
                        errorCode = ApiErrors.ApiErrorCode.UNKNOWN_ERROR;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (!(describedRequest.getDescription() instanceof BrowserTypeSource)) {
                    throw new NoWhenBranchMatchedException();
                }
                this.bridge.sendError(BridgeMethod.SHOW_CLIP_BOX, errorCode, null, describedRequest.getTitle());
            }
        } else if (flaggedItem instanceof SimpleRequest) {
            SimpleRequest simpleRequest = (SimpleRequest) flaggedItem;
            if (simpleRequest.getTitle().length() != 0) {
                this.bridge.sendResult(BridgeMethod.SHOW_CLIP_BOX, ActionReporter.BridgeResults.successResult(), simpleRequest.getTitle());
            }
        } else if (flaggedItem instanceof BaseEntry) {
            BaseEntry baseEntry = (BaseEntry) flaggedItem;
            if (baseEntry.getTitle().length() != 0) {
                ActionReporter reporter = this.bridge;
                // The event is sent through sendEvent as {type: state name, data: {clip_id,
                // clip_owner_id, request_id}} rather than as a method result.
                String eventName = baseEntry.getState().getName();
                // The title goes with the event as its request id.
                JSONObject jSONObject = new JSONObject().put("clip_id", baseEntry.getClipId()).put("clip_owner_id", baseEntry.getClipOwnerId()).put("request_id", baseEntry.getTitle());
                reporter.sendEvent(new JSONObject().put("type", eventName).put("data", jSONObject));
            }
        }
    }

    private final void subscribeToEvents(SuperAppView.SuperAppPresenter superAppPresenter) {
        if (this.subscribed) {
            return;
        }
        // Only FlaggedItem events from the registry reach handleEvents, and the subscription is
        // bound to the view of the presenter passed on the first call.
        Disposable subscription = RecordCache.getRegistry().asObservable().ofType(FlaggedItem.class).subscribe(event -> this.handleEvents(event));
        LifecycleBindingsKt.bindLifecycle(subscription, superAppPresenter.getView());
        this.subscribed = true;
    }

    /**
     * The event subscription is made before the opened check, so events are listened for even when
     * a box is already open and this call is otherwise ignored.
     */
    public final void showClipBox(String data) {
        SuperAppView.SuperAppPresenter superAppPresenter = this.bridge.getPresenter();
        if (superAppPresenter == null) {
            return;
        }
        this.subscribeToEvents(superAppPresenter);
        if (this.clipBoxOpened) {
            return;
        }
        if (!ActionReporter.validateParams$default(this.bridge, BridgeMethod.SHOW_CLIP_BOX, data, false, 4, null)) {
            return;
        }
        // Null data that passed validation is answered with MISSING_PARAMS.
        if (data == null) {
            this.bridge.sendError(BridgeMethod.SHOW_CLIP_BOX, ApiErrors.ApiErrorCode.MISSING_PARAMS);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(data);
            // optString yields an empty string rather than throwing when request_id is absent.
            String requestId = jSONObject.optString("request_id");
            WebClipBox webClipBox = WebClipBox.parse(jSONObject);
            Disposable subscription = AppServices.getClips().show(webClipBox, superAppPresenter.getAppId(), requestId);
            boolean handled = false;
            // Both a non-null subscription and a non-null binding result are needed before the
            // event is logged and the box is marked opened.
            if (subscription != null && LifecycleBindingsKt.bindLifecycle(subscription, superAppPresenter.getView()) != null) {
                try {
                    ActionsData actionsData = superAppPresenter.getActionsData();
                    if (actionsData != null) {
                        actionsData.logEvent(BridgeMethod.SHOW_CLIP_BOX.getMethodName(), null);
                    }
                } catch (Throwable throwable) {
                    // a failed report does not undo the box shown
                }
                this.clipBoxOpened = true;
                handled = true;
            }
            // Reached when show returns null or binding fails; the opened flag stays false.
            if (!handled) {
                this.bridge.sendError(BridgeMethod.SHOW_CLIP_BOX, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
            }
        }
        catch (JSONException jSONException) {
            // Only JSONException is caught; it is reported under SHOW_CLIP_BOX and leaves the
            // opened flag unchanged.
            this.bridge.reportError(BridgeMethod.SHOW_CLIP_BOX, jSONException);
        }
    }
}
