/*
 * Handles web-app bridge calls for notification permission, the flashlight, geodata, location and
 * key-value storage, forwarding each to the presenter reached through the wrapped WebAppBridge.
 * The notification, flashlight, geodata and location handlers first record the call with the
 * presenter's call tracker and then return silently when checkAccess refuses the method; the
 * storage handlers skip the tracking. Notification, geodata and location work is wrapped in a
 * Function0 and handed to TaskDispatcher.execute, so the presenter and view are looked up again
 * when the task runs. Storage calls re-serialize their JSON parameters with an app_id added before
 * passing them to the matching feature.
 */
package superapp.bridge;

import android.text.TextUtils;

import app.bridge3.BaseBridgeFeature;

import app.logging.TaskDispatcher;

import app.superapp.SuperAppView;

import app.webbridge.WebAppBridge;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import errors.ApiErrors;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

import stats.MethodCallTracker;

import app.analytics.AppAnalytics;
import features.FeatureType;

import kotlin.jvm.internal.Lambda;

public class AppFeatureBridge {

    /**
     * Supplies the presenter, the access checks and the result and error delivery for every
     * handler. It is set once in the constructor and read only through getBridge.
     */
    private final WebAppBridge bridge;

    public AppFeatureBridge(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    /**
     * Parses params into a JSONObject, using a new empty object when params is null or empty, then
     * adds app_id from the presenter. Example: {"key":"a"} with app id 42 becomes
     * {"key":"a","app_id":42}. Malformed JSON throws JSONException out to the storage method that
     * called it.
     */
    private final JSONObject buildParams(String params) throws JSONException {
        JSONObject json;
        if (TextUtils.isEmpty(params)) {
            json = new JSONObject();
        } else {
            json = new JSONObject(params);
        }
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        // With no presenter the value is null, and org.json's put removes the key for a null
        // value, so the result has no app_id key at all.
        json.put("app_id", superAppPresenter != null ? Long.valueOf(superAppPresenter.getAppId()) : null);
        return json;
    }

    /**
     * Asks the view to allow notifications on the dispatcher; params is not read, and this method
     * sends no result or error itself.
     */
    public final void allowNotifications(final String params) {
        getBridge().getPresenter();
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            MethodCallTracker analytics = superAppPresenter.getCallTracker();
            if (analytics != null) {
                analytics.trackMethodCall(BridgeMethod.ALLOW_NOTIFICATIONS.getMethodName());
            }
        }
        // Tracking runs before the access check, so refused calls are still counted.
        if (!getBridge().checkAccess(BridgeMethod.ALLOW_NOTIFICATIONS)) {
            return;
        }
        final class AllowNotificationsTask extends Lambda implements Function0 {
            AllowNotificationsTask() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                SuperAppView.SuperAppPresenter superAppPresenter2;
                SuperAppView view;
                // Presenter and view are read at run time; if either is null by then, the task
                // does nothing and still returns normally.
                superAppPresenter2 = AppFeatureBridge.this.getBridge().getPresenter();
                if (superAppPresenter2 != null && (view = superAppPresenter2.getView()) != null) {
                    view.allowNotifications();
                }
                return Unit.INSTANCE;
            }
        }
        TaskDispatcher.execute(new AllowNotificationsTask());
    }

    /**
     * Same flow as allowNotifications, ending in view.denyNotifications; params is not read.
     */
    public final void denyNotifications(final String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            MethodCallTracker analytics = superAppPresenter.getCallTracker();
            if (analytics != null) {
                analytics.trackMethodCall(BridgeMethod.DENY_NOTIFICATIONS.getMethodName());
            }
        }
        if (!getBridge().checkAccess(BridgeMethod.DENY_NOTIFICATIONS)) {
            return;
        }
        final class DenyNotificationsTask extends Lambda implements Function0 {
            DenyNotificationsTask() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                SuperAppView.SuperAppPresenter superAppPresenter2;
                SuperAppView view;
                superAppPresenter2 = AppFeatureBridge.this.getBridge().getPresenter();
                if (superAppPresenter2 != null && (view = superAppPresenter2.getView()) != null) {
                    view.denyNotifications();
                }
                return Unit.INSTANCE;
            }
        }
        TaskDispatcher.execute(new DenyNotificationsTask());
    }

    /**
     * Runs on the calling thread with no dispatcher, and params is not read. Any Throwable from
     * the view, runtime errors included, is reported as UNSUPPORTED_PLATFORM.
     */
    public final void getFlashInfo(String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            MethodCallTracker analytics = superAppPresenter.getCallTracker();
            if (analytics != null) {
                analytics.trackMethodCall(BridgeMethod.FLASH_GET_INFO.getMethodName());
            }
        }
        if (!getBridge().checkAccess(BridgeMethod.FLASH_GET_INFO)) {
            return;
        }
        try {
            SuperAppView.SuperAppPresenter superAppPresenter2 = getBridge().getPresenter();
            if (superAppPresenter2 != null) {
                SuperAppView view = superAppPresenter2.getView();
                if (view != null) {
                    view.getFlashlightInfo();
                }
            }
        } catch (Throwable unused) {
            getBridge().sendError(BridgeMethod.FLASH_GET_INFO, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
        }
    }

    /**
     * A missing level key gives MISSING_PARAMS. Params that do not parse as a JSON object, or a
     * level that is not a number, throw inside the try and are reported as UNSUPPORTED_PLATFORM
     * rather than INVALID_PARAMS.
     */
    public final void setFlashLevel(final String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            MethodCallTracker analytics = superAppPresenter.getCallTracker();
            if (analytics != null) {
                analytics.trackMethodCall(BridgeMethod.FLASH_SET_LEVEL.getMethodName());
            }
        }
        BridgeMethod method = BridgeMethod.FLASH_SET_LEVEL;
        if (!getBridge().checkAccess(BridgeMethod.FLASH_SET_LEVEL)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            if (!json.has("level")) {
                getBridge().sendError(method, ApiErrors.ApiErrorCode.MISSING_PARAMS);
                return;
            }
            // Any positive level turns the flash on
            boolean enabled = json.getDouble("level") > 0.0d;
            SuperAppView.SuperAppPresenter superAppPresenter2 = getBridge().getPresenter();
            if (superAppPresenter2 != null) {
                SuperAppView view = superAppPresenter2.getView();
                if (view != null) {
                    final class NoPermissionsCallback extends Lambda implements Function0 {
                        NoPermissionsCallback() {
                            super(0);
                        }

                        @Override
                        public final Unit invoke() {
                            AppFeatureBridge.this.getBridge().sendError(BridgeMethod.FLASH_SET_LEVEL, ApiErrors.ApiErrorCode.NO_PERMISSIONS);
                            return Unit.INSTANCE;
                        }
                    }
                    // Only on or off reaches the view: levels 0.5 and 1.0 both give enabled=true,
                    // while 0 gives false. The callback sends NO_PERMISSIONS when the view invokes
                    // it; this method sends no success result.
                    view.setFlashlight(enabled, true, new NoPermissionsCallback());
                }
            }
        } catch (Throwable unused) {
            getBridge().sendError(BridgeMethod.FLASH_SET_LEVEL, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
        }
    }

    /**
     * Passes the raw params string to the GEO feature on the dispatcher, unparsed and without an
     * app_id, so no JSON validation or error reporting happens here.
     */
    public final void getGeodata(final String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            MethodCallTracker analytics = superAppPresenter.getCallTracker();
            if (analytics != null) {
                analytics.trackMethodCall(BridgeMethod.GET_GEODATA.getMethodName());
            }
        }
        if (!getBridge().checkAccess(BridgeMethod.GET_GEODATA)) {
            return;
        }
        final class GeodataTask extends Lambda implements Function0 {
            GeodataTask() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                AppAnalytics analytics2;
                SuperAppView.SuperAppPresenter superAppPresenter2 = AppFeatureBridge.this.getBridge().getPresenter();
                if (superAppPresenter2 != null && (analytics2 = superAppPresenter2.getAnalytics()) != null) {
                    BaseBridgeFeature feature = analytics2.getFeature(FeatureType.GEO);
                    if (feature != null) {
                        feature.handleParams(params);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        TaskDispatcher.execute(new GeodataTask());
    }

    /**
     * Validates params on the calling thread and applies the location later on the dispatcher.
     */
    public final void setLocation(final String params) {
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            MethodCallTracker analytics = superAppPresenter.getCallTracker();
            if (analytics != null) {
                analytics.trackMethodCall(BridgeMethod.SET_LOCATION.getMethodName());
            }
        }
        final BridgeMethod method = BridgeMethod.SET_LOCATION;
        if (!getBridge().checkAccess(BridgeMethod.SET_LOCATION)) {
            return;
        }
        try {
            // Malformed JSON is caught below and reported as INVALID_PARAMS.
            JSONObject json = new JSONObject(params);
            if (!json.has("location")) {
                getBridge().sendError(method, ApiErrors.ApiErrorCode.MISSING_PARAMS);
                return;
            }
            // Read before dispatch, so the task works only from this captured string.
            final String optString = json.optString("location");
            final class SetLocationTask extends Lambda implements Function0 {
                SetLocationTask() {
                    super(0);
                }

                @Override
                public final Unit invoke() {
                    SuperAppView.SuperAppPresenter superAppPresenter2;
                    superAppPresenter2 = AppFeatureBridge.this.getBridge().getPresenter();
                    if (superAppPresenter2 != null) {
                        // Example: "   " is blank and becomes null, while " a " is passed
                        // unchanged, spaces included.
                        String str = optString;
                        // A blank location is passed on as null
                        String str2 = str != null && !StringsKt.isBlank(str) ? optString : null;
                        superAppPresenter2.setLocation(str2);
                    }
                    // Success is sent whether or not a presenter was found to take the location.
                    AppFeatureBridge.this.getBridge().sendResult(BridgeMethod.SET_LOCATION, ActionReporter.BridgeResults.successResult());
                    return Unit.INSTANCE;
                }
            }
            TaskDispatcher.execute(new SetLocationTask());
        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception from parsing or dispatch goes
            // to the caller.
            getBridge().sendError(BridgeMethod.SET_LOCATION, ApiErrors.ApiErrorCode.INVALID_PARAMS);
        }
    }

    /**
     * Unlike the handlers above, this one does no call tracking, and a JSONException from
     * buildParams propagates to the caller instead of being sent as a bridge error.
     */
    public final void storageGet(String params) throws JSONException {
        if (!getBridge().checkAccess(BridgeMethod.STORAGE_GET)) {
            return;
        }
        JSONObject buildParams = buildParams(params);
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            AppAnalytics analytics = superAppPresenter.getAnalytics();
            if (analytics != null) {
                BaseBridgeFeature feature = analytics.getFeature(FeatureType.STORAGE_GET);
                if (feature != null) {
                    feature.handleParams(buildParams.toString());
                }
            }
        }
    }

    /**
     * Same flow as storageGet, sent to the STORAGE_GET_KEYS feature.
     */
    public final void storageGetKeys(String params) throws JSONException {
        if (!getBridge().checkAccess(BridgeMethod.STORAGE_GET_KEYS)) {
            return;
        }
        JSONObject buildParams = buildParams(params);
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            AppAnalytics analytics = superAppPresenter.getAnalytics();
            if (analytics != null) {
                BaseBridgeFeature feature = analytics.getFeature(FeatureType.STORAGE_GET_KEYS);
                if (feature != null) {
                    feature.handleParams(buildParams.toString());
                }
            }
        }
    }

    /**
     * Same flow as storageGet, sent to the STORAGE_SET feature.
     */
    public final void storageSet(String params) throws JSONException {
        if (!getBridge().checkAccess(BridgeMethod.STORAGE_SET)) {
            return;
        }
        JSONObject buildParams = buildParams(params);
        SuperAppView.SuperAppPresenter superAppPresenter = getBridge().getPresenter();
        if (superAppPresenter != null) {
            AppAnalytics analytics = superAppPresenter.getAnalytics();
            if (analytics != null) {
                BaseBridgeFeature feature = analytics.getFeature(FeatureType.STORAGE_SET);
                if (feature != null) {
                    feature.handleParams(buildParams.toString());
                }
            }
        }
    }

    /**
     * Every bridge access in this class goes through this getter, so an override changes the
     * bridge that all of the handlers use.
     */
    protected WebAppBridge getBridge() {
        return this.bridge;
    }
}
