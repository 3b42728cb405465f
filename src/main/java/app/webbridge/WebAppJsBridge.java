package app.webbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.superapp.SuperAppView;
import app.webview.BridgeMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import superapp.bridge.AppFeatureBridge;
import superapp.bridge.CustomMessageHandler;
import superapp.bridge.GooglePayHandler;
import superapp.bridge.NativeActionsHandler;
import superapp.bridge.VoiceAssistantBridge;

import webview.bridge.JsEventBridge;

/**
 * The object a mini app's page calls as window.<name>.VKWebApp...(params): each call goes to the
 * SDK's dispatcher, and each answer goes back to the page as a VKWebAppEvent.
 */
public class WebAppJsBridge extends AuthBridgeBase implements WebAppBridge, JsEventBridge {

    private final WebView webView;
    private final SuperAppView.SuperAppPresenter presenter;
    private final AppFeatureBridge features = new AppFeatureBridge(this);
    private final CustomMessageHandler customMessages = new CustomMessageHandler(this);
    private final NativeActionsHandler nativeActions = new NativeActionsHandler(this);
    private final GooglePayHandler googlePay = new GooglePayHandler(this);
    private final VoiceAssistantBridge voiceAssistant = new VoiceAssistantBridge(this);
    private final Set<BridgeMethod> pending = ConcurrentHashMap.newKeySet();

    public WebAppJsBridge(WebView webView, SuperAppView.SuperAppPresenter presenter) {
        super(presenter);
        this.webView = webView;
        this.presenter = presenter;
    }

    @JavascriptInterface
    public void VKWebAppAllowNotifications(String params) {
        features.allowNotifications(params);
    }

    @JavascriptInterface
    public void VKWebAppDenyNotifications(String params) {
        features.denyNotifications(params);
    }

    @JavascriptInterface
    public void VKWebAppCustomMessage(String params) {
        customMessages.handleMessage(params);
    }

    @JavascriptInterface
    public void VKWebAppFlashGetInfo(String params) {
        features.getFlashInfo(params);
    }

    @JavascriptInterface
    public void VKWebAppFlashSetLevel(String params) {
        features.setFlashLevel(params);
    }

    @JavascriptInterface
    public void VKWebAppGetGeodata(String params) {
        features.getGeodata(params);
    }

    @JavascriptInterface
    public void VKWebAppIsNativePaymentEnabled(String params) {
        googlePay.checkNativePayment(params);
    }

    @JavascriptInterface
    public void VKWebAppOpenCodeReader(String params) {
        nativeActions.openCodeReader(params);
    }

    @JavascriptInterface
    public void VKWebAppOpenContacts(String params) {
        nativeActions.openContacts(params);
    }

    @JavascriptInterface
    public void VKWebAppSetLocation(String params) {
        features.setLocation(params);
    }

    @JavascriptInterface
    public void VKWebAppStorageGet(String params) throws JSONException {
        features.storageGet(params);
    }

    @JavascriptInterface
    public void VKWebAppStorageGetKeys(String params) throws JSONException {
        features.storageGetKeys(params);
    }

    @JavascriptInterface
    public void VKWebAppStorageSet(String params) throws JSONException {
        features.storageSet(params);
    }

    @JavascriptInterface
    public void VKWebAppVoiceAssistantPerformEvent(String params) {
        voiceAssistant.performEvent(params);
    }

    @JavascriptInterface
    public void VKWebAppVmojiUploadPhoto(String params) {
        nativeActions.openVmojiUpload(params);
    }

    @Override
    public SuperAppView.SuperAppPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

    @Override
    public boolean isMethodDisabled(BridgeMethod method) {
        return false;
    }

    @Override
    public boolean checkAccess(BridgeMethod method) {
        boolean allowed = WebAppBridge.super.checkAccess(method);
        if (allowed) {
            pending.add(method);
        }
        return allowed;
    }

    @Override
    public boolean isInProgress(BridgeMethod method) {
        return pending.contains(method);
    }

    @Override
    public void sendEvent(JSONObject event) {
        String type = event.optString("type");
        pending.removeIf(method -> method.getResultEvent().equals(type) || method.getFailedEvent().equals(type));
        sendJson(event.toString());
    }

    @Override
    public void sendJson(String json) {
        JsEventBridge.JsEventBridgeHelpers.postEventToView(this, "{\"detail\": " + json + "}");
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void evaluateScript(String json) {
        JsEventBridge.JsEventBridgeHelpers.evaluateEventScript(this, json);
    }
}
