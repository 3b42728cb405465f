/*
 * Each @JavascriptInterface method hands the page's raw params string to one handler field, or in
 * the scroll case to a static helper, and each handler is built with this bridge. Answers sent
 * through sendResult, sendError and the other ActionReporter defaults all end in sendEvent here,
 * which clears the call from the pending set before sendJson wraps the event as {"detail": ...}
 * and posts it into the web view. The pending set is filled by checkAccess and read by
 * isInProgress, so a method counts as in progress from a passed access check until its Result or
 * Failed event goes out.
 */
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

import auth.base.CheckoutSdk;

import superapp.bridge.AccessTokenHandler;
import superapp.bridge.AppFeatureBridge;
import superapp.bridge.ArticleHandler;
import superapp.bridge.ClipBoxHandler;
import superapp.bridge.CommunityHandler;
import superapp.bridge.CustomMessageHandler;
import superapp.bridge.GooglePayHandler;
import superapp.bridge.NativeActionsHandler;
import superapp.bridge.SensorStreamer;
import superapp.bridge.PixelTracker;
import superapp.bridge.StoryBoxHandler;
import superapp.bridge.SuperAppMethodHandler;
import superapp.bridge.VoiceAssistantBridge;
import superapp.bridge.WalletBridge;

import webview.bridge.JsEventBridge;
import webview.bridge.VkWebAppBridge;

/**
 * The object a mini app's page calls as window.<name>.VKWebApp...(params): each call goes to the
 * SDK's dispatcher, and each answer goes back to the page as a VKWebAppEvent.
 */
public class WebAppJsBridge extends AuthBridgeBase implements WebAppBridge, JsEventBridge, VkWebAppBridge {

    private final WebView webView;
    private final SuperAppView.SuperAppPresenter presenter;
    /**
     * Field initializers run after super(presenter) but before the constructor body, so every
     * handler built here receives this while webView and presenter are still null.
     */
    private final AppFeatureBridge features = new AppFeatureBridge(this);
    private final CustomMessageHandler customMessages = new CustomMessageHandler(this);
    private final NativeActionsHandler nativeActions = new NativeActionsHandler(this);
    private final GooglePayHandler googlePay = new GooglePayHandler(this);
    private final VoiceAssistantBridge voiceAssistant = new VoiceAssistantBridge(this);
    /**
     * Three streamers from one factory; each Start and Stop pair of page calls drives its own
     * instance.
     */
    private final SensorStreamer<?> accelerometer = SensorStreamer.SensorFactory.createAccelerometer(this);
    private final SensorStreamer<?> deviceMotion = SensorStreamer.SensorFactory.createDeviceMotion(this);
    private final SensorStreamer<?> gyroscope = SensorStreamer.SensorFactory.createGyroscope(this);
    /**
     * Built in the constructor rather than inline because it takes presenter, which is only
     * assigned there.
     */
    private final WalletBridge wallet;
    /**
     * One shared instance: VKWebAppCheckAllowedScopes uses it directly, and methods and community
     * are given the same object.
     */
    private final AccessTokenHandler accessTokens = new AccessTokenHandler(this);
    /**
     * Conversion hits and retargeting pixels use separate instances of the same type, both reached
     * through handlePixel.
     */
    private final PixelTracker conversionHits = PixelTracker.PixelFactory.createConversion(this);
    private final PixelTracker retargetingPixels = PixelTracker.PixelFactory.createRetargeting(this);
    private final ArticleHandler articles = new ArticleHandler(this);
    private final StoryBoxHandler storyBox = new StoryBoxHandler(this);
    private final ClipBoxHandler clipBox = new ClipBoxHandler(this);
    private final SuperAppMethodHandler methods = new SuperAppMethodHandler(this, accessTokens);
    private final CommunityHandler community = new CommunityHandler(this, accessTokens);
    private final PayFormBridge payForm = new PayFormBridge(this, CheckoutSdk.instance);
    private final Set<BridgeMethod> pending = ConcurrentHashMap.newKeySet();

    public WebAppJsBridge(WebView webView, SuperAppView.SuperAppPresenter presenter) {
        super(presenter);
        this.webView = webView;
        this.presenter = presenter;
        this.wallet = new WalletBridge(this, presenter);
    }

    /**
     * The only call not routed to a field: the shared helper takes this bridge and the raw json.
     */
    @JavascriptInterface
    public void VKWebAppScroll(String json) {
        VkWebAppBridge.VkWebAppBridgeHelpers.VKWebAppScroll(this, json);
    }

    @JavascriptInterface
    public void VKWebAppAccelerometerStart(String params) {
        accelerometer.start(params);
    }

    /**
     * Stop calls ignore params and only acknowledge, through stopAck on the streamer that Start
     * used.
     */
    @JavascriptInterface
    public void VKWebAppAccelerometerStop(String params) {
        accelerometer.stopAck();
    }

    /**
     * Card, virtual card, tracker id and all SecureToken calls go to the one wallet handler.
     */
    @JavascriptInterface
    public void VKWebAppAddCard(String params) {
        wallet.addCard(params);
    }

    @JavascriptInterface
    public void VKWebAppAddToCommunity(String params) {
        community.addToCommunity(params);
    }

    /**
     * Allow and Deny go to separate methods of the same features handler, as do the flash,
     * geodata, location and storage calls.
     */
    @JavascriptInterface
    public void VKWebAppAllowNotifications(String params) {
        features.allowNotifications(params);
    }

    @JavascriptInterface
    public void VKWebAppDenyNotifications(String params) {
        features.denyNotifications(params);
    }

    @JavascriptInterface
    public void VKWebAppCanAddVirtualCard(String params) {
        wallet.canAddVirtualCard(params);
    }

    @JavascriptInterface
    public void VKWebAppCheckAllowedScopes(String params) {
        accessTokens.checkAllowedScopes(params);
    }

    /**
     * Same entry point as VKWebAppRetargetingPixel, on the conversion instance.
     */
    @JavascriptInterface
    public void VKWebAppConversionHit(String params) {
        conversionHits.handlePixel(params);
    }

    @JavascriptInterface
    public void VKWebAppCreateHash(String params) {
        methods.createHash(params);
    }

    @JavascriptInterface
    public void VKWebAppCustomMessage(String params) {
        customMessages.handleMessage(params);
    }

    @JavascriptInterface
    public void VKWebAppDeviceMotionStart(String params) {
        deviceMotion.start(params);
    }

    @JavascriptInterface
    public void VKWebAppDeviceMotionStop(String params) {
        deviceMotion.stopAck();
    }

    @JavascriptInterface
    public void VKWebAppFlashGetInfo(String params) {
        features.getFlashInfo(params);
    }

    @JavascriptInterface
    public void VKWebAppFlashSetLevel(String params) {
        features.setFlashLevel(params);
    }

    /**
     * Token, e-mail, phone, user info, hash and purchase calls all go through methods, which
     * shares accessTokens.
     */
    @JavascriptInterface
    public void VKWebAppGetAuthToken(String params) {
        methods.getAuthToken(params);
    }

    /**
     * Community and group calls go to community, built with the same accessTokens.
     */
    @JavascriptInterface
    public void VKWebAppGetCommunityAuthToken(String params) {
        community.getCommunityAuthToken(params);
    }

    @JavascriptInterface
    public void VKWebAppGetCommunityToken(String params) {
        community.getCommunityToken(params);
    }

    @JavascriptInterface
    public void VKWebAppGetEmail(String params) {
        methods.getEmail(params);
    }

    @JavascriptInterface
    public void VKWebAppGetGeodata(String params) {
        features.getGeodata(params);
    }

    @JavascriptInterface
    public void VKWebAppGetGroupInfo(String params) {
        community.getGroupInfo(params);
    }

    @JavascriptInterface
    public void VKWebAppGetMyTrackerId(String params) {
        wallet.getTrackerId(params);
    }

    @JavascriptInterface
    public void VKWebAppGyroscopeStart(String params) {
        gyroscope.start(params);
    }

    @JavascriptInterface
    public void VKWebAppGyroscopeStop(String params) {
        gyroscope.stopAck();
    }

    @JavascriptInterface
    public void VKWebAppGetPhoneNumber(String params) {
        methods.getPhoneNumber(params);
    }

    @JavascriptInterface
    public void VKWebAppGetSilentToken(String params) {
        methods.getSilentToken(params);
    }

    @JavascriptInterface
    public void VKWebAppGetUserInfo(String params) {
        methods.getUserInfo(params);
    }

    @JavascriptInterface
    public void VKWebAppInAppPurchase(String params) {
        methods.purchase(params);
    }

    @JavascriptInterface
    public void VKWebAppIsNativePaymentEnabled(String params) {
        googlePay.checkNativePayment(params);
    }

    @JavascriptInterface
    public void VKWebAppJoinGroup(String params) {
        community.joinGroup(params);
    }

    @JavascriptInterface
    public void VKWebAppOpenArticle(String params) {
        articles.openArticle(params);
    }

    @JavascriptInterface
    public void VKWebAppOpenCodeReader(String params) {
        // The code reader, contacts and vmoji photo upload calls all go to nativeActions.
        nativeActions.openCodeReader(params);
    }

    @JavascriptInterface
    public void VKWebAppOpenContacts(String params) {
        nativeActions.openContacts(params);
    }

    @JavascriptInterface
    public void VKWebAppOpenPayForm(String params) {
        payForm.openPayForm(params);
    }

    @JavascriptInterface
    public void VKWebAppSecureTokenGet(String params) {
        wallet.secureTokenGet(params);
    }

    @JavascriptInterface
    public void VKWebAppSecureTokenGetInfo(String params) {
        wallet.secureTokenGetInfo(params);
    }

    @JavascriptInterface
    public void VKWebAppSecureTokenRemove(String params) {
        wallet.secureTokenRemove(params);
    }

    @JavascriptInterface
    public void VKWebAppSecureTokenRequestAccess(String params) {
        wallet.secureTokenRequestAccess(params);
    }

    @JavascriptInterface
    public void VKWebAppSecureTokenSet(String params) {
        wallet.secureTokenSet(params);
    }

    @JavascriptInterface
    public void VKWebAppRetargetingPixel(String params) {
        retargetingPixels.handlePixel(params);
    }

    @JavascriptInterface
    public void VKWebAppSetLocation(String params) {
        features.setLocation(params);
    }

    @JavascriptInterface
    public void VKWebAppShowClipBox(String params) {
        clipBox.showClipBox(params);
    }

    /**
     * A JSONException from the handler is not caught here; it propagates out of the JavaScript
     * interface call, as with the storage calls.
     */
    @JavascriptInterface
    public void VKWebAppShowCommunityWidgetPreviewBox(String params) throws JSONException {
        community.showWidgetPreview(params);
    }

    @JavascriptInterface
    public void VKWebAppShowStoryBox(String params) {
        storyBox.showStoryBox(params);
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
        // Read from the web view on each call, so a handler calling this before the constructor
        // body has run finds webView null.
        return webView.getContext();
    }

    @Override
    public JsEventBridge getWebViewHolder() {
        // The bridge is its own JsEventBridge, so holders reach getWebView and evaluateScript
        // below.
        return this;
    }

    @Override
    public boolean isMethodDisabled(BridgeMethod method) {
        // No method is disabled, so ActionReporter.checkAccess never answers UNSUPPORTED_PLATFORM
        // for this class.
        return false;
    }

    @Override
    public boolean checkAccess(BridgeMethod method) {
        // The ActionReporter default, which returns true here because isMethodDisabled is false;
        // the method then stays in pending until sendEvent sees its Result or Failed event.
        boolean allowed = WebAppBridge.super.checkAccess(method);
        if (allowed) {
            pending.add(method);
        }
        return allowed;
    }

    @Override
    public boolean isInProgress(BridgeMethod method) {
        // True from a passed checkAccess until an answer of either kind is sent: checkAccess(m)
        // followed by sendEvent with type m.getFailedEvent() leaves it false.
        return pending.contains(method);
    }

    @Override
    public void sendEvent(JSONObject event) {
        String type = event.optString("type");
        // Each sent event's type is compared with every pending method's result and failed event
        // names; a match of either kind ends that method's in-progress state before delivery.
        pending.removeIf(method -> method.getResultEvent().equals(type) || method.getFailedEvent().equals(type));
        sendJson(event.toString());
    }

    @Override
    public void sendJson(String json) {
        // Plain string concatenation: json {"type":"X"} becomes {"detail": {"type":"X"}}, so json
        // must already be valid JSON text; calling sendJson directly skips the pending cleanup in
        // sendEvent.
        JsEventBridge.JsEventBridgeHelpers.postEventToView(this, "{\"detail\": " + json + "}");
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void evaluateScript(String json) {
        // Script evaluation is left to the shared JsEventBridge helper, with this bridge as the
        // holder.
        JsEventBridge.JsEventBridgeHelpers.evaluateEventScript(this, json);
    }
}
