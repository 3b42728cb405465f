/*
 * Answers the web bridge's GET_GEODATA call by checking location services and permissions, then
 * fetching a device fix and returning it as JSON. handleParams is the entry point: it sets
 * fromWelleZa from the raw parameter string, and that flag shapes every later reply. It then
 * either fetches directly, replies unavailable, or starts a runtime permission request.
 * requestLocation subscribes to the location bridge and sends each fix to sendLocation and each
 * failure to sendUnavailable. The public static helpers let callbacks such as
 * GeoPermissionCallback re-enter the flow, and checkGeoPermission opens an in-app consent dialog
 * when geo access is not yet granted.
 */
package app.bridge3;

import app.analytics.AppAnalytics;

import android.app.Activity;
import android.location.Location;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.device.PermissionChecker;

import errors.ApiErrors;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission.request.PermissionRequester;

import resources.StringIds;

import app.superapp.api.AppServices;
import app.superapp.api.DialogRequest;
import app.superapp.api.LocationBridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.webbridge.WebAppBridge;

import app.webview.BridgeMethod;

/**
 * Bridge command for GET_GEODATA. The success payload encodes "available" as 1/0 when fromWelleZa is
 * set and as true/false otherwise.
 */
public final class GeoDataCommand extends BaseBridgeFeature {

    /**
     * The activity is read from this fragment on each request, so it is null while the fragment is
     * detached; requestLocation asserts it, and the other entry points check it.
     */
    private final Fragment fragment;
    /**
     * Only read back through getRequestId; nothing else in this class uses it.
     */
    private final long requestId;
    private final String appName;
    /**
     * Overwritten on every handleParams call and read by both reply builders.
     */
    private boolean fromWelleZa;

    public GeoDataCommand(Fragment fragment, long requestId, String appName) {
        super();

        this.fragment = fragment;
        this.requestId = requestId;
        this.appName = appName;
    }

    /**
     * Used for disabled location services, missing permission, a (0, 0) fix and any location
     * error; the reply carries only the available key. Nothing is sent when the bridge is null.
     */
    private void sendUnavailable() {
        try {
            if (fromWelleZa) {
                WebAppBridge bridge = getBridge();

                if (bridge != null) {
                    BridgeMethod bridgeMethod = BridgeMethod.GET_GEODATA;

                    JSONObject params = new JSONObject();
                    params.put("available", 0);

                    bridge.sendResult(bridgeMethod, params);
                }
            } else {
                WebAppBridge bridge = getBridge();

                if (bridge != null) {
                    BridgeMethod bridgeMethod = BridgeMethod.GET_GEODATA;

                    JSONObject params = new JSONObject();
                    params.put("available", false);

                    bridge.sendResult(bridgeMethod, params);
                }
            }
        } catch (Throwable throwable) {
            // Rethrows whatever put or sendResult threw, with its type unchanged, so the method
            // needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * With the flag set, a fix at 55.75, 37.62 with accuracy 12.5 becomes
     * {"available":1,"lat":55.75,"long":37.62,"accuracy":12.5}.
     */
    private static void sendLocation(GeoDataCommand command, Location location) throws JSONException {
        // A (0, 0) fix is treated as no location
        if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
            command.sendUnavailable();
            return;
        }

        WebAppBridge bridge = command.getBridge();

        if (bridge != null) {
            BridgeMethod bridgeMethod = BridgeMethod.GET_GEODATA;

            JSONObject params = new JSONObject();

            if (command.fromWelleZa) {
                params.put("available", 1);
            } else {
                params.put("available", true);
            }

            params.put("lat", location.getLatitude());
            params.put("long", location.getLongitude());
            params.put("accuracy", Float.valueOf(location.getAccuracy()));

            bridge.sendResult(bridgeMethod, params);
        }
    }

    /**
     * The throwable is dropped, so the page sees every stream failure the same way as a missing
     * location.
     */
    private static void onLocationError(GeoDataCommand command, Throwable throwable) {
        command.sendUnavailable();
    }

    /**
     * true asks for a current fix, and false uses the bounded lookup with a 3000 ms timeout.
     * checkNotNull throws NullPointerException on a detached fragment before anything is
     * subscribed.
     */
    private void requestLocation(boolean requestFreshLocation) {
        FragmentActivity activity = fragment.getActivity();
        Observable<Location> observable;

        if (requestFreshLocation) {
            LocationBridge provider = AppServices.getLocationBridge();
            Intrinsics.checkNotNull(activity);
            observable = provider.getCurrentLocation(activity);
        } else {
            LocationBridge provider = AppServices.getLocationBridge();
            Intrinsics.checkNotNull(activity);
            observable = provider.getLocationWithTimeout(activity, 3000L);
        }

        CompositeDisposable compositeDisposable = getCompositeDisposable();

        // Without a composite disposable the observable is never subscribed here, so this request
        // gets no reply.
        if (compositeDisposable != null) {
            compositeDisposable.add(observable.subscribe(location -> sendLocation(this, location), throwable -> onLocationError(this, throwable)));
        }
    }

    public static final long getRequestId(GeoDataCommand geoDataCommand) {
        return geoDataCommand.requestId;
    }

    public static final void failWithUnavailable(GeoDataCommand geoDataCommand) {
        geoDataCommand.sendUnavailable();
    }

    /**
     * The boolean goes straight through as requestLocation's fresh-fix flag, not as the
     * fromWelleZa setting.
     */
    public static final void requestLocationFor(GeoDataCommand geoDataCommand, boolean fromWelleZa) {
        geoDataCommand.requestLocation(fromWelleZa);
    }

    // Requests the location if already granted, otherwise asks the user first
    public static final void checkGeoPermission(GeoDataCommand geoDataCommand, boolean showDialog, boolean freshLocation) {
        Activity activity = geoDataCommand.fragment.getActivity();

        // A missing, finishing or destroyed activity cannot host the dialog, so the page gets
        // UNKNOWN_ERROR instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            WebAppBridge bridge = geoDataCommand.getBridge();

            if (bridge != null) {
                bridge.sendError(BridgeMethod.GET_GEODATA, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
            }

        } else {
            PermissionChecker permissionChecker = geoDataCommand.getPermissionsHandler();

            // A null permission checker counts as not granted and falls through to the dialog.
            if (permissionChecker != null && permissionChecker.isGranted(PermissionChecker.PermissionType.GEO)) {
                geoDataCommand.requestLocation(freshLocation);
            } else {
                // With showDialog true, the dialog opens only if the bridge exists and grants
                // access to GET_GEODATA; otherwise the call ends with no reply. With false, the
                // dialog opens without that check.
                if (showDialog) {
                    WebAppBridge bridge = geoDataCommand.getBridge();

                    if (bridge == null || !bridge.checkAccess(BridgeMethod.GET_GEODATA)) {
                        return;
                    }
                }

                DialogRequest.Permission.Geo action = DialogRequest.Permission.Geo.INSTANCE;

                // freshLocation is carried in the callback so an accepted dialog resumes with the
                // same fetch mode.
                AppServices.getUi().showPermissionDialog(action, new GeoPermissionCallback(geoDataCommand, freshLocation));

                AppAnalytics tracker = geoDataCommand.getTracker();

                if (tracker != null) {
                    tracker.track("get_geodata", "show");
                }
            }
        }
    }

    @Override
    public void handleParams(String params) {
        try {
            // A plain string comparison against a fixed marker; null params yield false.
            fromWelleZa = Intrinsics.areEqual(params, "from_vk_pay");
            boolean waitForResult = false;

            // Only strings other than the marker are parsed. Malformed JSON throws, and the catch
            // below rethrows it; a missing wait_for_result defaults to false.
            if (params != null && !fromWelleZa) {
                JSONObject json = new JSONObject(params);
                waitForResult = json.optBoolean("wait_for_result", false);
            }

            // This path never prompts: with location permission held it fetches, and otherwise it
            // replies unavailable. waitForResult is still false here, so the 3000 ms lookup is
            // used.
            if (fromWelleZa) {
                FragmentActivity activity = fragment.getActivity();
                boolean hasPermissions = false;
                if (activity != null) {
                    hasPermissions = PermissionRequester.instance.hasPermissions(activity, PermissionRequester.instance.getLocationPermissions());
                }

                if (hasPermissions) {
                    requestLocation(waitForResult);
                } else {
                    sendUnavailable();
                }

                return;
            }

            FragmentActivity activity = fragment.getActivity();

            if (activity == null) {
                WebAppBridge bridge = getBridge();
                if (bridge != null) {
                    bridge.sendError(BridgeMethod.GET_GEODATA, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
                }

            } else if (!AppServices.getLocationBridge().isLocationEnabled(activity)) {
                // Disabled location services are reported before any permission prompt.
                sendUnavailable();
            } else {
                // Whether permission was already held is captured before the request and handed to
                // LocationAccessAction along with waitForResult.
                boolean hasPermissions = PermissionRequester.instance.hasPermissions(activity, PermissionRequester.instance.getLocationPermissions());

                PermissionRequester.instance.requestPermissions(
                        activity,
                        PermissionRequester.instance.getLocationPermissions(),
                        StringIds.location_permission,
                        new LocationAccessAction(this, hasPermissions, waitForResult),
                        new LocationDeniedAction(this)
                );
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and never fails. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...) so the compiler treats the branch as
        // ended.
        throw (T) thrown;
    }
}
