/*
 * Sends a batch of user properties to "api/properties". The API extends NotifyApiRequestBase
 * directly, so no signature is added to the URL; instead the app's application id and secret go in
 * the JSON body. The body is rebuilt on every prepareRequestBody call, with no cache. It holds a
 * "properties" array with one object per property, each carrying the instance id, optional user
 * id, name, value and an optional "value_map" of attribute name/value pairs.
 */
package ru.pelraro.libnotify.requests;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo2;
import notify.internal.NotifyCore.LibraryState;
import notify.internal.PushService;
import app.notify.NotifyPreferences;
import app.notify.UserProperty;

import ru.pelraro.libnotify.requests.response.NotifyUserPropertiesResponse;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import app.session2.AppInfo2;

public class NotifyUserPropertiesRequest extends NotifyApiRequestBase {

    /**
     * Read on each body build for the last user id.
     */
    public final NotifyPreferences userProfile;
    /**
     * Loaded on each body build for the application id and secret.
     */
    public final AppInfo2 instanceConfig;

    public NotifyUserPropertiesRequest(@NonNull DeviceInfo2 appComponent,
                                       @NonNull PushService networkService,
                                       @NonNull LibraryState requestSettings,
                                       @NonNull NotifyPreferences userProfile,
                                       @NonNull AppInfo2 instanceConfig,
                                       @NonNull NotifyUserPropertiesRequestData data) {
        super(appComponent, networkService, requestSettings, data);
        this.userProfile = userProfile;
        this.instanceConfig = instanceConfig;
    }

    @NonNull
    @Override
    public byte[] prepareRequestBody() throws ClientException {
        List<UserProperty> userProperties = ((NotifyUserPropertiesRequestData) getRequestData()).properties;
        // An empty list fails with a ClientException before any config is loaded.
        if (userProperties.isEmpty()) {
            throw new ClientException("no properties provided", ClientException.ErrorType.DEFAULT);
        }
        AppInfo2 config = instanceConfig;
        // load() runs before secret is read, and again below before applicationId is read, so both
        // come from freshly loaded config.
        config.load();
        String secret = config.secret;
        // Read once, so every property in the batch carries the same user_id.
        Pair lastUserId = userProfile.getLastUserId();

        JSONObject body = new JSONObject();
        try {
            config.load();
            body.put("application_id", config.applicationId);
            body.put("secret", secret);
            JSONArray properties = new JSONArray();
            body.put("properties", properties);
            for (UserProperty userProperty : userProperties) {
                JSONObject property = new JSONObject();
                property.put("instance_id", appComponent.getId());
                // Without a last user the key is left out instead of being sent as null.
                if (lastUserId != null) {
                    property.put("user_id", lastUserId.first);
                }
                property.put("name", userProperty.getName());
                property.put("value", userProperty.getValue());
                Map<String, String> valueMap = userProperty.getAttributes();
                // Attributes that are null or empty produce no "value_map" key at all.
                if (valueMap != null && !valueMap.isEmpty()) {
                    JSONArray keyValues = new JSONArray();
                    for (Map.Entry<String, String> keyValue : valueMap.entrySet()) {
                        JSONObject element = new JSONObject();
                        element.put("name", keyValue.getKey());
                        // A null attribute value leaves an element with only "name".
                        if (keyValue.getValue() != null) {
                            element.put("value", keyValue.getValue());
                        }
                        keyValues.put(element);
                    }
                    property.put("value_map", keyValues);
                }
                properties.put(property);
            }
            return body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // JSON errors are wrapped first in IOException and then in ClientException.
            throw new ClientException(new IOException(e));
        }
    }

    @NonNull
    @Override
    public ResponseBase parseResponse(@NonNull String jsonString) throws JsonParseException {
        return JsonParser.fromJson(jsonString, NotifyUserPropertiesResponse.class);
    }

    @Nullable
    @Override
    public String getUrlPath() {
        // Unlike the instance-scoped requests, this path holds no instance id; the id goes in each
        // property object instead.
        return "properties";
    }
}
