/*
 * Builds the JSON body of the PUT "instance" request, which reports this installation to the
 * server: user ids, application credentials, device and OS details, location, SIM operator data,
 * granted permission groups and the push environment. The request's own values (user ids, push
 * token, install id, referrer, secret) live in an InstanceRequestData. The first constructor
 * builds that from preferences, and the second parses it back from a saved RequestBody.
 * prepareRequestBody assembles the body once through the put helpers and caches the UTF-8 bytes.
 * In debug mode with saved DeviceParams it uses the Stored variants instead, several of which fall
 * back to the live helpers when a saved value is empty.
 */
package ru.pelraro.libnotify.requests;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.notify.NotifyPreferences;
import app.notify.PlatformManager;

import app.session2.AppInfo2;

import storage.AppConfig;

import device.DeviceInfo2;
import device.DeviceInfoKey;
import storage.DeviceParams;
import device.LocationSource;
import device.WifiInfoSource;

import sim.SimCardData;
import sim.SimCardSource;

import notify.internal.NotifyCore;
import notify.internal.PushService;

import javax.inject.Provider;

import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.BundleUtils;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpResponse;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import ru.pelraro.notify.core.requests.RequestBody;

public class InstanceRequest extends NotifyApiRequestBase {
    public static class Marker2 {
    }

    /**
     * Supplies application, applicationId and secret. Which of them the base-params methods treat
     * as required depends on whether application is empty.
     */
    public final AppInfo2 appInfo;
    /**
     * Held as a Provider, so get() is called each time putLocation runs.
     */
    public final Provider<LocationSource> locationProvider;
    /**
     * get() is called only when the preferences contain the "notify_device_id_tracking" key and
     * SIM data is being gathered live.
     */
    public final Provider<SimCardSource> simCardProvider;
    /**
     * Source of the user ids and times, and of the "notify_device_id_tracking" key whose presence
     * gates system_id, wifi and the SIM fields.
     */
    public final NotifyPreferences userPrefs;
    /**
     * Holds the PlatformManager passed as notifyConfig, not the AppConfig parameter of the same
     * name. putEnvironment reads its name.
     */
    public final PlatformManager configStorage;
    public final Marker2 lock;
    /**
     * Built from the component's context and asked for wifi info only when the tracking key is
     * present.
     */
    public final WifiInfoSource network;
    /**
     * Holds the cached UTF-8 body. It stays null until prepareRequestBody succeeds, and every later call
     * returns these bytes.
     */
    public byte[] requestBody;

    /**
     * Builds fresh request data from preferences: the cached and last user id, the push token from
     * AppConfig, and the install id only when isFirstLaunch is true, otherwise null. The AppConfig
     * is used only here. The field called configStorage gets the PlatformManager instead.
     */
    public InstanceRequest(final PushService gcmService,
                           final AppInfo2 appInfo,
                           final DeviceInfo2 appComponent,
                           final Provider<LocationSource> locationProvider,
                           final Provider<SimCardSource> simCardProvider,
                           final AppConfig configStorage,
                           final NotifyPreferences userPrefs,
                           final PlatformManager notifyConfig,
                           final NotifyCore.LibraryState libraryState) {
        super(appComponent, gcmService, libraryState,
                new InstanceRequestData(userPrefs.getCachedUserId(), userPrefs.getLastUserId(), configStorage.getPushToken(),
                        userPrefs.isFirstLaunch() ? userPrefs.getInstallId() : null));
        this.appInfo = appInfo;
        this.locationProvider = locationProvider;
        this.simCardProvider = simCardProvider;
        this.userPrefs = userPrefs;
        this.configStorage = notifyConfig;
        this.lock = new Marker2();
        this.network = new WifiInfoSource(appComponent.getContext());
    }

    /**
     * Restores a request from a saved body by parsing its content as InstanceRequestData. A
     * malformed body throws JsonParseException from the super call, before any field here is set.
     */
    public InstanceRequest(final PushService gcmService,
                           final AppInfo2 appInfo,
                           final DeviceInfo2 appComponent,
                           final Provider<LocationSource> locationProvider,
                           final Provider<SimCardSource> simCardProvider,
                           final NotifyPreferences userPrefs,
                           final NotifyCore.LibraryState libraryState,
                           final PlatformManager notifyConfig,
                           final RequestBody requestBody) throws JsonParseException {
        super(appComponent, gcmService, libraryState, JsonParser.fromJson(requestBody.content,
                InstanceRequestData.class));
        this.appInfo = appInfo;
        this.locationProvider = locationProvider;
        this.simCardProvider = simCardProvider;
        this.userPrefs = userPrefs;
        this.configStorage = notifyConfig;
        this.lock = new Marker2();
        this.network = new WifiInfoSource(appComponent.getContext());
    }

    /**
     * Returns null only when both the referrer and the install timestamp are null. Otherwise
     * either member may still be null: a referrer "r" with no timestamp gives Pair("r", null).
     */
    public Pair<String, Long> getInstallReferrer() {
        // The cast holds because both constructors hand the base class an InstanceRequestData. The
        // same holds for getInstanceSecret and getPushToken.
        final InstanceRequestData requestData = (InstanceRequestData) this.requestData;
        if (requestData.installTimestamp == null && requestData.referrer == null) {
            return null;
        } else {
            return new Pair<String, Long>(requestData.referrer, requestData.installTimestamp);
        }
    }

    /**
     * Static, so it fills any JSONObject it is given. With no last user, last_user_id is sent as
     * an empty string and no login time is added. When application is null or empty, application
     * is optional and application_id and secret are required. Otherwise application is required
     * and the other two are optional.
     */
    public static void putBaseParams(final JSONObject requestBody, final DeviceInfo2 appComponent,
                                     final NotifyPreferences userPrefs, final AppInfo2 appInfo) throws JSONException {
        final Pair<String, Long> lastUserId = userPrefs.getLastUserId();
        if (lastUserId != null) {
            putOptional(requestBody, "last_user_id", lastUserId.first);
            putOptional(requestBody, "last_user_login_time", lastUserId.second);
        } else {
            putOptional(requestBody, "last_user_id", "");
        }
        // Only the presence of this key matters. Its stored value is never read here.
        if (userPrefs.containsKey("notify_device_id_tracking")) {
            putRequired(requestBody, "system_id", appComponent.getStringValue(DeviceInfoKey.SYSTEM_ID));
        }
        appInfo.load();
        if (TextUtils.isEmpty(appInfo.application)) {
            appInfo.load();
            putOptional(requestBody, "application", appInfo.application);
            appInfo.load();
            putRequired(requestBody, "application_id", appInfo.applicationId);
            appInfo.load();
            putRequired(requestBody, "secret", appInfo.secret);
        } else {
            appInfo.load();
            putRequired(requestBody, "application", appInfo.application);
            appInfo.load();
            putOptional(requestBody, "application_id", appInfo.applicationId);
            appInfo.load();
            putOptional(requestBody, "secret", appInfo.secret);
        }
        // These four fields are added whichever application branch ran. language is only the bare
        // language code of the current locale.
        putRequired(requestBody, "os_version", appComponent.getStringValue(DeviceInfoKey.OS_VERSION));
        putRequired(requestBody, "application_version", appComponent.getStringValue(DeviceInfoKey.APP_VERSION));
        putRequired(requestBody, "language", appComponent.getCurrentLocale().getLanguage());
        putRequired(requestBody, "platform", "android");
    }

    /**
     * Mirrors putBaseParams field for field and branch for branch, but each value goes through the
     * OrStored helpers with its expected type and the saved DeviceParams. The two methods must
     * therefore change together, or debug replays will send a different field set.
     */
    public static void putStoredBaseParams(final JSONObject requestBody, final DeviceInfo2 appComponent,
                                           final NotifyPreferences userPrefs,
                                           final AppInfo2 appInfo, final DeviceParams deviceParams)
            throws JSONException {
        final Pair<String, Long> lastUserId = userPrefs.getLastUserId();
        if (lastUserId != null) {
            putOptionalOrStored(requestBody, "last_user_id", lastUserId.first, String.class, deviceParams);
            putOptionalOrStored(requestBody, "last_user_login_time", lastUserId.second, Long.class, deviceParams);
        } else {
            putOptionalOrStored(requestBody, "last_user_id", "", String.class, deviceParams);
        }
        if (userPrefs.containsKey("notify_device_id_tracking")) {
            putRequiredOrStored(requestBody, "system_id", appComponent.getStringValue(DeviceInfoKey.SYSTEM_ID),
                    String.class, deviceParams);
        }
        appInfo.load();
        if (TextUtils.isEmpty(appInfo.application)) {
            appInfo.load();
            putOptionalOrStored(requestBody, "application", appInfo.application, String.class, deviceParams);
            appInfo.load();
            putRequiredOrStored(requestBody, "application_id", appInfo.applicationId, String.class, deviceParams);
            appInfo.load();
            putRequiredOrStored(requestBody, "secret", appInfo.secret, String.class, deviceParams);
        } else {
            appInfo.load();
            putRequiredOrStored(requestBody, "application", appInfo.application, String.class, deviceParams);
            appInfo.load();
            putOptionalOrStored(requestBody, "application_id", appInfo.applicationId, String.class, deviceParams);
            appInfo.load();
            putOptionalOrStored(requestBody, "secret", appInfo.secret, String.class, deviceParams);
        }
        putRequiredOrStored(requestBody, "os_version", appComponent.getStringValue(DeviceInfoKey.OS_VERSION),
                String.class, deviceParams);
        putRequiredOrStored(requestBody, "application_version", appComponent.getStringValue(DeviceInfoKey.APP_VERSION),
                String.class, deviceParams);
        putRequiredOrStored(requestBody, "language", appComponent.getCurrentLocale().getLanguage(),
                String.class, deviceParams);
        putRequiredOrStored(requestBody, "platform", "android", String.class, deviceParams);
    }

    /**
     * The install referrer, install time, instance secret and push token come from the request
     * data. The activity and sync times come from preferences, and the hardware figures come as
     * ints from DeviceInfo2.
     */
    public final void putDeviceParams(final JSONObject requestBody, final InstanceRequestData requestData)
            throws JSONException {
        putOptional(requestBody, "install_referrer", requestData.referrer);
        putOptional(requestBody, "install_time", requestData.installTimestamp);
        putOptional(requestBody, "instance_secret", requestData.instanceSecret);
        putOptional(requestBody, "push_token", requestData.pushToken);
        putOptional(requestBody, "last_user_active_time", userPrefs.getUserIdTime());
        putOptional(requestBody, "config_time", userPrefs.getLastSyncTime());
        putOptional(requestBody, "adv_id", appComponent.getStringValue(DeviceInfoKey.ADVERTISING_ID));
        putOptional(requestBody, "device_core_count", appComponent.getIntValue(DeviceInfoKey.CORE_COUNT));
        putOptional(requestBody, "device_ram_size", appComponent.getIntValue(DeviceInfoKey.RAM_SIZE));
        putOptional(requestBody, "device_screen_width", appComponent.getIntValue(DeviceInfoKey.SCREEN_WIDTH));
        putOptional(requestBody, "device_screen_height", appComponent.getIntValue(DeviceInfoKey.SCREEN_HEIGHT));
        // wifi is added only with the tracking key, like system_id and the SIM fields.
        if (userPrefs.containsKey("notify_device_id_tracking")) {
            putOptional(requestBody, "wifi", network.getWifiInfo());
        }
        putRequired(requestBody, "device_type", appComponent.getStringValue(DeviceInfoKey.DEVICE_TYPE));
        lock.getClass();
        putRequired(requestBody, "notify_sdk_version", "0.2.12");
        putRequired(requestBody, "device_model", appComponent.getStringValue(DeviceInfoKey.DEVICE_NAME));
        putRequired(requestBody, "device_vendor", appComponent.getStringValue(DeviceInfoKey.DEVICE_VENDOR));
        putRequired(requestBody, "timezone", appComponent.getStringValue(DeviceInfoKey.TIME_ZONE));
        // locale is the whole locale formatted by BundleUtils, while putBaseParams sends only its
        // language.
        putRequired(requestBody, "locale", BundleUtils.formatLocale(appComponent.getCurrentLocale()));
    }

    /**
     * Same fields, order and tracking-key gate as putDeviceParams, routed through the OrStored
     * helpers. Hardware values are typed Integer, times Long and everything else String.
     */
    public final void putStoredDeviceParams(final JSONObject requestBody, final InstanceRequestData requestData,
                                            final DeviceParams deviceParams)
            throws JSONException {
        putOptionalOrStored(requestBody, "install_referrer", requestData.referrer, String.class, deviceParams);
        putOptionalOrStored(requestBody, "install_time", requestData.installTimestamp, Long.class, deviceParams);
        putOptionalOrStored(requestBody, "instance_secret", requestData.instanceSecret, String.class, deviceParams);
        putOptionalOrStored(requestBody, "push_token", requestData.pushToken, String.class, deviceParams);
        putOptionalOrStored(requestBody, "last_user_active_time", userPrefs.getUserIdTime(), Long.class, deviceParams);
        putOptionalOrStored(requestBody, "config_time", userPrefs.getLastSyncTime(), Long.class, deviceParams);
        putOptionalOrStored(requestBody, "adv_id", appComponent.getStringValue(DeviceInfoKey.ADVERTISING_ID),
                String.class, deviceParams);
        putOptionalOrStored(requestBody, "device_core_count", appComponent.getIntValue(DeviceInfoKey.CORE_COUNT),
                Integer.class, deviceParams);
        putOptionalOrStored(requestBody, "device_ram_size", appComponent.getIntValue(DeviceInfoKey.RAM_SIZE),
                Integer.class, deviceParams);
        putOptionalOrStored(requestBody, "device_screen_width", appComponent.getIntValue(DeviceInfoKey.SCREEN_WIDTH),
                Integer.class, deviceParams);
        putOptionalOrStored(requestBody, "device_screen_height", appComponent.getIntValue(DeviceInfoKey.SCREEN_HEIGHT),
                Integer.class, deviceParams);
        if (userPrefs.containsKey("notify_device_id_tracking")) {
            putOptionalOrStored(requestBody, "wifi", network.getWifiInfo(), String.class, deviceParams);
        }
        putRequiredOrStored(requestBody, "device_type", appComponent.getStringValue(DeviceInfoKey.DEVICE_TYPE),
                String.class, deviceParams);
        lock.getClass();
        putRequiredOrStored(requestBody, "notify_sdk_version", "0.2.12", String.class, deviceParams);
        putRequiredOrStored(requestBody, "device_model", appComponent.getStringValue(DeviceInfoKey.DEVICE_NAME),
                String.class, deviceParams);
        putRequiredOrStored(requestBody, "device_vendor", appComponent.getStringValue(DeviceInfoKey.DEVICE_VENDOR),
                String.class, deviceParams);
        putRequiredOrStored(requestBody, "timezone", appComponent.getStringValue(DeviceInfoKey.TIME_ZONE),
                String.class, deviceParams);
        putRequiredOrStored(requestBody, "locale", BundleUtils.formatLocale(appComponent.getCurrentLocale()),
                String.class, deviceParams);
    }

    /**
     * Returns the secret held in the request data, as built or parsed at construction.
     */
    public String getInstanceSecret() {
        final InstanceRequestData requestData = (InstanceRequestData) this.requestData;
        return requestData.instanceSecret;
    }

    /**
     * Adds nothing when the source has no last location. Otherwise it adds latitude and longitude
     * as doubles and accuracy as a float, read from android.location.Location.
     */
    public final void putLocation(final JSONObject requestBody) throws JSONException {
        final LocationSource locationSource = locationProvider.get();
        final Location location = locationSource.getLastLocation();
        if (location != null) {
            putOptional(requestBody, "latitude", location.getLatitude());
            putOptional(requestBody, "longitude", location.getLongitude());
            putOptional(requestBody, "accuracy", location.getAccuracy());
        }
    }

    /**
     * The saved operator names and country code are used only when all three are non-empty. If any
     * one is missing, all three are rebuilt live by putSimCardInfo, which still needs the tracking
     * key. The userPrefs parameter, not the field, is passed on.
     */
    public final void putStoredSimCardInfo(final JSONObject requestBody, final DeviceParams deviceParams,
                                           final NotifyPreferences userPrefs)
            throws JSONException {
        final String simOperatorName = deviceParams.getString("sim_operator_name");
        final String cellularNetworkOperator = deviceParams.getString("cellular_network_operator");
        final String simCountryCode = deviceParams.getString("sim_country_code");
        if (TextUtils.isEmpty(simOperatorName) || TextUtils.isEmpty(simCountryCode) ||
                TextUtils.isEmpty(cellularNetworkOperator)) {
            putSimCardInfo(requestBody, userPrefs);
        } else {
            putOptional(requestBody, "cellular_network_operator", cellularNetworkOperator);
            putOptional(requestBody, "sim_operator_name", simOperatorName);
            putOptional(requestBody, "sim_country_code", simCountryCode);
        }
    }

    /**
     * Adds the three SIM fields only when the tracking key is present and the source returns
     * non-null, non-empty data. cellular_network_operator comes from NETWORK_OPERATOR_NAMES; the
     * other two come from the SIM fields.
     */
    public final void putSimCardInfo(final JSONObject requestBody, final NotifyPreferences notifyPreferences)
            throws JSONException {
        if (notifyPreferences.containsKey("notify_device_id_tracking")) {
            final SimCardSource simCardSource = this.simCardProvider.get();
            final SimCardData simCardData = simCardSource.getSimCardData();
            if (simCardData != null && !simCardData.isEmpty()) {
                putOptional(requestBody, "sim_operator_name",
                        simCardData.getFieldValue(SimCardData.SimCardField.SIM_OPERATOR_NAMES));
                putOptional(requestBody, "sim_country_code",
                        simCardData.getFieldValue(SimCardData.SimCardField.SIM_ISO_COUNTRY_CODES));
                putOptional(requestBody, "cellular_network_operator",
                        simCardData.getFieldValue(SimCardData.SimCardField.NETWORK_OPERATOR_NAMES));
            }
        }
    }

    /**
     * The saved value is a comma-separated list: "camera,location" becomes ["camera","location"].
     * An empty or missing value falls back to the live check in putPermissions.
     */
    public final void putStoredPermissions(final JSONObject requestBody, final DeviceParams deviceParams)
            throws JSONException {
        final String permissionsString = deviceParams.getString("has_permissions");
        if (TextUtils.isEmpty(permissionsString)) {
            putPermissions(requestBody);
        } else {
            if (permissionsString == null) {
                throw new IllegalArgumentException();
            }
            final String[] permissionsArray = permissionsString.split(",");
            // split drops trailing empty strings, so a value made only of commas, such as ",,",
            // yields no elements and lands here. The IllegalArgumentException is unchecked and is
            // not wrapped by prepareRequestBody, whose catches cover only JSONException and
            // UnsupportedEncodingException.
            if (permissionsArray.length == 0) {
                throw new IllegalArgumentException();
            }
            final JSONArray permissionsJson = new JSONArray();
            for (String permission : permissionsArray) {
                permissionsJson.put(permission);
            }
            putRequired(requestBody, "has_permissions", permissionsJson);
        }
    }

    /**
     * Returns the token captured at construction or parsed from the saved body, not a current one
     * from AppConfig.
     */
    public String getPushToken() {
        final InstanceRequestData requestData = (InstanceRequestData) this.requestData;
        return requestData.pushToken;
    }

    /**
     * Maps granted Android permissions to group names. A group counts when either of its listed
     * permissions is held. Groups appear in a fixed order, so holding only ACCESS_FINE_LOCATION
     * and CAMERA gives ["camera","location"].
     */
    public final void putPermissions(final JSONObject requestBody) throws JSONException {
        final JSONArray permissionsArray = new JSONArray();
        final Context context = this.context;
        if (BundleUtils.hasPermission(context, "android.permission.READ_CALENDAR") ||
                BundleUtils.hasPermission(context, "android.permission.WRITE_CALENDAR")) {
            permissionsArray.put("calendar");
        }
        if (BundleUtils.hasPermission(context, "android.permission.CAMERA")) {
            permissionsArray.put("camera");
        }
        if (BundleUtils.hasPermission(context, "android.permission.READ_CONTACTS") ||
                BundleUtils.hasPermission(context, "android.permission.WRITE_CONTACTS")) {
            permissionsArray.put("contacts");
        }
        if (BundleUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") ||
                BundleUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            permissionsArray.put("location");
        }
        if (BundleUtils.hasPermission(context, "android.permission.RECORD_AUDIO")) {
            permissionsArray.put("microphone");
        }
        if (BundleUtils.hasPermission(context, "android.permission.CALL_PHONE") ||
                BundleUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            permissionsArray.put("phone");
        }
        if (BundleUtils.hasPermission(context, "android.permission.READ_SMS") ||
                BundleUtils.hasPermission(context, "android.permission.RECEIVE_SMS")) {
            permissionsArray.put("sms");
        }
        if (BundleUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE") ||
                BundleUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionsArray.put("storage");
        }
        // When no group matches, has_permissions is left out entirely rather than sent as an empty
        // array.
        if (permissionsArray.length() != 0) {
            putRequired(requestBody, "has_permissions", permissionsArray);
        }
    }

    public final void putEnvironment(final JSONObject requestBody) throws JSONException {
        // only the Huawei platform reports "hms", every other vendor reports "gps"
        final String vendor = this.configStorage.getName();
        String env = "gps";
        switch (vendor) {
            case "huawei":
                env = "hms";
                break;
            case "firebase":
                break;
            case "unknown":
                break;
            default:
                break;
        }
        putRequired(requestBody, "env", env);
    }

    /**
     * Builds the body at most once. The bytes are stored only after every put succeeds, so a
     * failed call leaves the cache null and the next call rebuilds from scratch. Once cached,
     * later changes to preferences, location, SIM data or permissions are not reflected.
     */
    @Override
    public byte[] prepareRequestBody() throws ClientException {
        if (requestBody == null) {
            final InstanceRequestData requestData = (InstanceRequestData) this.requestData;
            // This local JSONObject shadows the cached byte array field until the final
            // assignment.
            final JSONObject requestBody = new JSONObject();
            try {
                final DeviceParams deviceParams = state.getDeviceParams();
                // Saved params are replayed only in debug mode and only when the state has some.
                // Debug mode without them builds every field live.
                final boolean reuseParams = state.debugMode && deviceParams != null;

                // debug_mode is added whenever debug mode is on, in either branch.
                if (state.debugMode) {
                    requestBody.put("debug_mode", 1);
                }

                if (reuseParams) {
                    // Используем параметры так, как они были отправлены ранее
                    putStoredBaseParams(requestBody, appComponent, userPrefs, appInfo, deviceParams);
                    putStoredDeviceParams(requestBody, requestData, deviceParams);
                    // capabilities is the one-element array ["signature"] in both branches.
                    putRequiredOrStored(requestBody, "capabilities", new JSONArray(Collections.singletonList(
                            "signature")), JSONArray.class, deviceParams);
                    putStoredLocation(requestBody, deviceParams);
                    putStoredSimCardInfo(requestBody, deviceParams, userPrefs);
                    putStoredPermissions(requestBody, deviceParams);
                    // A saved non-empty env is sent unchanged. Otherwise the live platform name
                    // decides, as in the other branch.
                    final String vendor = deviceParams.getString("env");
                    if (TextUtils.isEmpty(vendor)) {
                        putEnvironment(requestBody);
                    } else {
                        putRequired(requestBody, "env", vendor);
                    }
                } else {
                    putBaseParams(requestBody, appComponent, userPrefs, appInfo);
                    putDeviceParams(requestBody, requestData);
                    putRequired(requestBody, "capabilities", new JSONArray(Collections.singletonList("signature")));
                    putLocation(requestBody);
                    putSimCardInfo(requestBody, userPrefs);
                    putPermissions(requestBody);
                    putEnvironment(requestBody);
                }
                this.requestBody = requestBody.toString().getBytes("UTF-8");
            } catch (final JSONException ex) {
                // A JSONException from any put is wrapped whole as the cause.
                throw new ClientException(ex);
            } catch (final UnsupportedEncodingException ex) {
                // Java requires every platform to support UTF-8, but the checked exception must
                // still be handled. Here it is reported by its text with the DEFAULT error type.
                throw new ClientException(ex.toString(), ClientException.ErrorType.DEFAULT);
            }
        }
        return requestBody;
    }

    /**
     * Saved latitude, longitude and accuracy are used only when all three are non-empty, and they
     * are sent as the strings they were saved as, not as numbers. If any is empty, the live
     * location is taken instead.
     */
    public final void putStoredLocation(final JSONObject requestBody, final DeviceParams params) throws JSONException {
        final String latitude = params.getString("latitude");
        final String longitude = params.getString("longitude");
        final String accuracy = params.getString("accuracy");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(accuracy)) {
            putLocation(requestBody);
        } else {
            putOptional(requestBody, "latitude", latitude);
            putOptional(requestBody, "longitude", longitude);
            putOptional(requestBody, "accuracy", accuracy);
        }
    }

    @Override
    public String getRequestName() {
        return "instance";
    }

    @Override
    public HttpResponse.HttpMethod getHttpMethod() {
        return HttpResponse.HttpMethod.PUT;
    }

    /**
     * Maps the reply into InstanceApiResponse. A malformed body throws JsonParseException.
     */
    @Override
    public ResponseBase parseResponse(final String responseBody) throws JsonParseException {
        return JsonParser.fromJson(responseBody, InstanceApiResponse.class);
    }

    /**
     * For example, an id of "abc" gives "instance/abc", full path "api/instance/abc".
     */
    @Override
    public String getUrlPath() {
        return String.format(Locale.US, "%s/%s", "instance", appComponent.getId());
    }
}
